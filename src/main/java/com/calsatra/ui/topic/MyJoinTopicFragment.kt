/*
 * Shows the hashtags returned by CircleVM.loadHashTagsSince as a vertical list, each row holding
 * its own horizontal strip of items. Each time the fragment becomes visible it empties the adapter
 * and reloads from page 0. Paging runs through the shared pageTag: onLoad sends it, and the
 * observer fills it from the first response's lastPostTime after a refresh. onBind gives every row
 * a fresh TopicSubAdapter built from that row's data and the lazily created PostVM. Tapping a row
 * opens TopicDetailsTabFragment for that hashtag.
 */
package com.calsatra.ui.topic

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityTopicListBinding
import com.calsatra.databinding.ItemTopicBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.HashTagBo
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyJoinTopicFragment: OwohListFragment<HashTagBo, ActivityTopicListBinding, CircleVM, ItemTopicBinding>() {
	/**
	 * A refresh clears pageTag so the next result can store a fresh cursor in it. Later pages
	 * reuse that value.
	 */
	override fun onLoad(refresh: Boolean, page: Int) {
		if (refresh) {
			pageTag = ""
		}
		viewModel.loadHashTagsSince(refresh, page, pageTag)
	}

	override fun onVisible(){
		super.onVisible()
		// Dropping the old rows first stops a stale list from showing while the refresh is in
		// flight.
		adapter.setItems(null)
		onLoad(true, 0)
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_topic_list
	}

	override fun getItemLayoutId(): Int {
		return R.layout.item_topic
	}

	override fun observeViewModel(vm: CircleVM) {
		vm.stateLiveData.observe(this, Observer { state ->
			when (state) {
				is ErrorToastState -> ToastUtils.showShort(state.resId)
				is FailToastState -> ToastUtils.showShort(state.resId)
				is SuccessToastState -> ToastUtils.showShort(state.resId)
				is DismissToastState -> hostActivity.showLoading()
				is IdleToastState -> hostActivity.hideLoading()
				is CircleVM.GetUserHashTagListResult-> {
					// The cursor is written only while it is empty, so later pages keep the value
					// from the first response after a refresh; a null lastPostTime leaves it
					// empty, and the next response gets another chance to set it.
					if (pageTag.isEmpty()){
						pageTag = state.response.lastPostTime ?: ""
					}
					setData(state.response.hashtags)
				}
			}
		})
	}

	override fun onBind(binding: ItemTopicBinding, model: HashTagBo, position: Int) {
		val recyclerView: RecyclerView = binding.rv
		// Only a row's first bind adds the decoration and layout manager, so recycled rows do not
		// stack extra dividers on each rebind.
		if (recyclerView.adapter == null) {
			recyclerView.adapter = TopicSubAdapter(hostActivity, model.data, postVm)
			recyclerView.addItemDecoration(DividerDecoration())
			recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }

		// The adapter is replaced on every bind, so a recycled row shows the current model's items
		// and not those of its previous row.
		recyclerView.adapter = TopicSubAdapter(hostActivity, model.data, postVm)
		recyclerView.adapter?.notifyDataSetChanged()
		binding.row.binding.title.text ="#"+ model.hashtag
		// The label is the "all" string with the total appended directly, with no separator.
		binding.row.binding.content.text = "${AppProviders.resourceProvider.getString(R.string.all)}${model.total}"
		binding.row.setSafeOnClickListener {
			PageRouter.launchFragment(TopicDetailsTabFragment::class.java, OwohDto(id = model.id, hashTag = model.hashtag, pageFrom = "GROUP", imageUrl = model.coverImage))
		}
	}

	/**
	 * The first item gets a 16dp left inset and 6dp on its right. Every other item gets 6dp on
	 * both sides. All items get 16dp below.
	 */
	inner class DividerDecoration : RecyclerView.ItemDecoration() {
		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			if (parent.getChildAdapterPosition(view) == 0){
				outRect.left = SizeUtils.dp2px(16f)
				outRect.right = SizeUtils.dp2px(6f)
			}
			else {
				outRect.left = SizeUtils.dp2px(6f)
				outRect.right = SizeUtils.dp2px(6f)
			}
			outRect.bottom = SizeUtils.dp2px(16f)
		}
	}

	/**
	 * Resolved through Koin on first use and shared by every row's TopicSubAdapter.
	 */
	private val postVm: PostVM by lazy { getViewModel(PostVM::class, null, null) }
}
