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
 * Routes ToastState changes to the event detail screen. Feed results are appended to the adapter,
 * never replacing what it already holds.
 */
class StateObserver<T>(private val fragment: OwohFragment<*, *>, private val eventFragment: EventDetailsFragment) :
    Observer<ToastState?> {

    override fun onChanged(o: ToastState?) {
        handleState(o)
    }

    private fun handleState(g: ToastState?) {
            when (g) {
                is ErrorToastState -> {
                    ToastUtils.showShort(g.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(g.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(g.resId)
                }
                is DismissToastState -> {
                    fragment.showLoading()

                }
                is IdleToastState -> {
                    fragment.hideLoading()
                }
                is PostVM.PostWithEventResult -> {

                    val length = eventFragment.lastPostTime.length
                    if (length == 0) {
                        eventFragment.lastPostTime = g.lastPostTime
                    }
                    eventFragment.binding.refreshLayout.finishLoadMore(100)
                    // A null or empty list adds nothing, and the empty view then shows only if the
                    // adapter holds no items.
                    if (g.list?.isNotEmpty() == true) {
                        eventFragment.binding.rlEmpty.visibility = View.GONE
                        // With no adapter, the new items are dropped and nothing is redrawn.
                        // Posts without pictures (displayType 9999) have no row layout; the feed drops them too.
                        eventFragment.adapterStyle?.items?.addAll(g.list.filter { it.displayType != 9999 })
                        eventFragment.adapterStyle?.notifyDataSetChanged()
                    } else {
                        if (eventFragment.adapterStyle?.items?.size == 0) {
                            eventFragment.binding.rlEmpty.visibility = View.VISIBLE
                        } else {
                            eventFragment.binding.rlEmpty.visibility =
                                View.GONE
                        }
                    }

                }
                is PostVM.HidePostResult -> {

                    // Every hidden post is removed each time, not only the latest one, so stale
                    // items from earlier hides also go.
                    eventFragment.adapterStyle?.let { adapter ->
                        VisibilityManager.hiddenPosts.forEach { post ->
                            adapter.items.removeAll(
                                SameUserFilter(
                                    post
                                )
                            )
                        }
                        // A full redraw is needed because the removals can sit anywhere in the
                        // list.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
    }

}
