package com.calsatra.ui.search.innerfmt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ItemEventBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.SearchVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment
import com.calsatra.ui.event.bindEventRow
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * The events tab of the search results: the events matching the keyword; a tap opens the event.
 */
class SearchEventFragment : OwohListFragment<Event, OwohListFragmentBinding, SearchVM, ItemEventBinding>() {

    private var keyword = ""

    override fun getItemLayoutId() = R.layout.item_event

    override fun observeViewModel(vm: SearchVM) {
        vm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is SearchVM.SearchAllResult -> if (state.type == "event") setData(state.resp.event)
            }
        })
    }

    override fun onBind(binding: ItemEventBinding, item: Event, position: Int) {
        bindEventRow(binding, item, statusButton = false)
        binding.root.setSafeOnClickListener {
            PageRouter.startFragment(EventDetailsFragment::class.java, OwohDto(eventBo = item))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barView.visibility = View.GONE
    }

    /** Results come from search only. */
    override fun isLoadMoreEnabled(): Boolean = false

    /** The first page is asked for by search, not by the list's own first load. */
    override fun onLoad(refresh: Boolean, offset: Int) {
        if (!refresh) {
            viewModel.search("event", keyword, offset)
        }
    }

    /** A new keyword clears the rows and searches from the start; the same keyword does nothing. */
    fun search(keyword: String) {
        if (keyword != this.keyword) {
            adapter.items.clear()
            viewModel.search("event", keyword, 0)
        }
        this.keyword = keyword
    }
}
