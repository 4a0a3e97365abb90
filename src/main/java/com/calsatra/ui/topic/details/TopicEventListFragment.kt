package com.calsatra.ui.topic.details

import androidx.lifecycle.Observer
import com.calsatra.R
import com.calsatra.databinding.ItemEventBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * The events tab of a topic: the events tagged with the topic whose id comes as the "id" argument.
 * A tap opens the event.
 */
class TopicEventListFragment : OwohListFragment<Event, OwohListFragmentBinding, CircleVM, ItemEventBinding>() {

    private val hashtagId by lazy { arguments?.getString("id") ?: "" }

    override fun getItemLayoutId() = R.layout.item_event

    override fun observeViewModel(vm: CircleVM) {
        vm.stateLiveData.observe(viewLifecycleOwner, Observer {
            if (it is CircleVM.TopicEventResult) setData(it.res?.activityList)
        })
    }

    override fun onLoad(refresh: Boolean, offset: Int) {
        viewModel.searchEventsByHashtag(refresh, offset, hashtagId)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.barView.visibility = android.view.View.GONE // a tab of the topic's page, under its bar
    }

    override fun onBind(binding: ItemEventBinding, item: Event, position: Int) {
        // The row's title, time and place, as the event list sets them (the row's binding binds none).
        binding.tv1.text = item.title
        binding.tv2.text = item.startTime
        binding.tv3.text = item.address
        binding.iconBtn4.visibility = android.view.View.GONE
        binding.root.setSafeOnClickListener {
            PageRouter.startFragment(EventDetailsFragment::class.java, OwohDto(eventBo = item))
        }
    }
}
