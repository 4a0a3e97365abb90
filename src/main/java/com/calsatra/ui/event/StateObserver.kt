/*
 * Applies each ToastState from a view model to the event details screen. Message states show a
 * short toast from their string resource, two states toggle the loading indicator, and post
 * results update the feed adapter and empty view. The observer keeps no state of its own and only
 * reads and writes the two fragments it is given.
 */
package com.calsatra.ui.event

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.post.image.PostAdapterStyle
import com.calsatra.util.cache.VisibilityManager

/**
 * fragment drives the loading indicator, while eventFragment owns the feed binding, adapter and
 * paging time.
 */
class StateObserver<T>(private val fragment: OwohFragment<*, *>, private val eventFragment: EventDetailsFragment) :
    Observer<ToastState?> {

    override fun onChanged(state: ToastState?) {
        handleState(state)
    }

    private fun handleState(state: ToastState?) {
            // A null state or any subtype not listed matches no branch and is ignored.
            when (state) {
                is ErrorToastState -> {
                    ToastUtils.showShort(state.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(state.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(state.resId)
                }
                is DismissToastState -> {
                    fragment.showLoading()

                }
                is IdleToastState -> {
                    fragment.hideLoading()
                }
                is PostVM.PostWithEventResult -> {

                    // lastPostTime is written only while it is empty, so the first post result
                    // sets it and later results leave it unchanged.
                    val length = eventFragment.lastPostTime.length
                    if (length == 0) {
                        eventFragment.lastPostTime = state.lastPostTime
                    }
                    // Runs for every post result, empty or not, so a load-more request always
                    // ends.
                    eventFragment.binding.refreshLayout.finishLoadMore(100)
                    // A null list and an empty list both fall through to the else branch.
                    if (state.list?.isNotEmpty() == true) {
                        eventFragment.binding.rlEmpty.visibility = View.GONE
                        // With no adapter, the new items are dropped and nothing is redrawn.
                        // Posts without pictures (displayType 9999) have no row layout; the feed drops them too.
                        eventFragment.adapterStyle?.items?.addAll(state.list.filter { it.displayType != 9999 })
                        eventFragment.adapterStyle?.notifyDataSetChanged()
                    } else {
                        // With no adapter this compares null with 0, which is false, so the empty
                        // view is hidden.
                        if (eventFragment.adapterStyle?.items?.size == 0) {
                            eventFragment.binding.rlEmpty.visibility = View.VISIBLE
                        } else {
                            eventFragment.binding.rlEmpty.visibility =
                                View.GONE
                        }
                    }

                }
                is PostVM.HidePostResult -> {

                    // Removes every post in hiddenPosts, not only the newest, then redraws once;
                    // with no adapter nothing changes.
                    eventFragment.adapterStyle?.let { adapter ->
                        VisibilityManager.hiddenPosts.forEach { post ->
                            adapter.items.removeAll(
                                SameUserFilter(
                                    post
                                )
                            )
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
    }

}
