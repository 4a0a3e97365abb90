/*
 * Shows hashtags 20 per request in a three-column spanned grid, where chosen positions become 2x2
 * tiles with a larger title. topicIds is filled once per instance at construction. The span lookup
 * and onBind test the same rule, so a tile's size and its text size agree. The bar's right text
 * opens MyJoinTopicFragment. An item tap records a stat and then opens TopicDetailsTabFragment.
 * Load-more is turned off, and pull-to-refresh is turned off after an empty non-refresh result.
 */
package com.calsatra.ui.topic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.databinding.FragmentTopicSquareBinding
import com.calsatra.databinding.ItemTopicSquareBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.decoration.GroupAlbumGridDecoration
import com.calsatra.ui.event.HashTagBo
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.CountFormatter
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.ralvotro.arch.App

class TopicSquareFragment : OwohListFragment<HashTagBo, FragmentTopicSquareBinding, CircleVM, ItemTopicSquareBinding>() {
	// Positions (modulo 147) that are laid out as large 2x2 tiles
	val topicIds: MutableList<Int> = mutableListOf()
	/**
	 * The loop adds 21 values, one in each block of five: i=0 gives 5–9 and i=20 gives 105–109.
	 * Every value is below 147, so positions 110–146 of each 147-item cycle are never large. The
	 * random offset makes the layout differ between instances.
	 */
	init {
		for (i in 0..20) {
			topicIds.add((Math.random() * 5).toInt() + (i + 1) * 5)
		}
	}
	override fun onLoad(refresh: Boolean, page: Int) {
		if (refresh) pageTag = ""
		viewModel.loadHashTags(refresh, page,20, pageTag)
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_topic_square
	}

	override fun getItemLayoutId(): Int {
		return R.layout.item_topic_square
	}

	override fun observeViewModel(vm: CircleVM) {
		super.observeViewModel(vm)
		vm.stateLiveData.observe(this, Observer { state ->
			when (state) {
				is ErrorToastState -> ToastUtils.showShort(state.resId)
				is FailToastState -> ToastUtils.showShort(state.resId)
				is SuccessToastState -> ToastUtils.showShort(state.resId)
				is DismissToastState -> hostActivity.showLoading()
				is IdleToastState -> hostActivity.hideLoading()
				is CircleVM.GetHashTagListResult -> {
					setData(state.list)
					// An empty result that is not from a refresh turns off pull-to-refresh.
					if (!state.isRef && state.list.isEmpty()) {
						binding.bcl.smartRefreshLayout.setEnableRefresh(false)
					}
					if (pageTag.isEmpty()) {
					}
				}
			}
		})
	}



	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ImmersionBar.with(this).apply {
			statusBarDarkFont(true, 1f)
			init()
		}
		binding.barView.binding.rightTv.setTextSize(16f)
		binding.barView.binding.rightTv.setTextColor(Color.parseColor("#000000"))
		binding.barView.setTitleContent(rightTextBackgroundRes = R.drawable.fillet_black_stroke)
		var spannedGridLayoutManager = SpannedGridLayoutManager(
			SpannedGridLayoutManager.Orientation.VERTICAL,
			3)
		// A listed position is 2x2 unless it is greater than size-5, so the last four items stay
		// 1x1. For example, with 20 items, position 8 is 2x2 if listed, but 17 is always 1x1.
		spannedGridLayoutManager.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup {
			if (topicIds.contains(it%147)){
				if (it>adapter.items.size-5)SpanSize(1,1)
				else SpanSize(2,2)
			}
			else
				SpanSize(1,1)
		}
		val recyclerView = binding.bcl.recyclerView
		recyclerView.layoutManager = spannedGridLayoutManager.apply {
			this.isItemPrefetchEnabled=true
		}
		// The layout manager must be set before the decoration, since both act on the same
		// recyclerView.
		binding.bcl.recyclerView.addItemDecoration(GroupAlbumGridDecoration(4, 3))
		setOnClickListeners(binding.barView.binding.rightTv)

	}

	override fun onClick(v: View?) {
		super.onClick(v)
		when (v?.id) {
			R.id.right_tv -> PageRouter.launchFragment(MyJoinTopicFragment::class.java)
		}
	}

	override fun onBind(binding: ItemTopicSquareBinding, model: HashTagBo, position: Int) {
		ImageBindingAdapters.loadWhatSticker(binding.image,model.coverImage, null)
		binding.tvHashTagName.text = "#"+model.hashtag
        binding.tvViewNum.text = CountFormatter.formatCount(model.readCount)
		// This repeats the span lookup's rule, so 2x2 tiles get a 28sp title and all other tiles
		// get 14sp. A change to one must be made in the other.
		if (topicIds.contains(position%147)) if (position>adapter.items.size-5) binding.tvHashTagName.textSize=14f else binding.tvHashTagName.textSize=28f
		else binding.tvHashTagName.textSize=14f
		binding.root.setOnClickListener {
			// The stat is sent before navigation, with the same "GROUP" source passed to the
			// details page.
			StatsManager.trackGroupDetail(App.context, model.hashtag, "GROUP")
			PageRouter.launchFragment(TopicDetailsTabFragment::class.java, OwohDto(id = model.id, hashTag = model.hashtag, pageFrom = "GROUP", imageUrl = model.coverImage))
		}
	}

	/**
	 * The base list never asks for further pages here.
	 */
	override fun isLoadMoreEnabled(): Boolean {
		return false
	}

	companion object
}
