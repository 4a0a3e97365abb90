/*
 * Handles the states from PostVM for FollowListActivity. Error and message states show a short
 * toast, and the two loading states call methods on the base activity. A user or pet follow result
 * redraws the adapter row whose id matches the result's item.
 */
package com.calsatra.ui.follow.following

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.community.post.PostVM

/**
 * FollowListActivity passes itself as both arguments.
 */
class PostStateObserver(private val baseActivity: BaseActivity,
                         private val followActivity: FollowListActivity) : Observer<ViewState> {

    override fun onChanged(state: ViewState?) {
        state?.let {
            if (it is ErrorState) {
                ToastUtils.showShort(it.message)
            } else if (it is ErrorState2) {
                ToastUtils.showShort(it.message)
            } else if (it is MessageState) {
                ToastUtils.showShort(it.message)
            } else if (it is LoadingState2) {
                baseActivity.resetAppContext()
            } else if (it is LoadingState) {
                baseActivity.dismissDialog()
            } else if (it is PostVM.DetailFollowOrUnFollowUserResult) {
                var index = -1
                // The scan keeps the index of the last row whose id matches. The index stays -1
                // when no row matches or the result's item is null.
                followActivity.recyclerRefreshView.rrAdapter.data.forEachIndexed { idx, item ->
                    if (it.item?.id == item.id) {
                        index = idx
                    }
                }
                followActivity.recyclerRefreshView.rrAdapter.notifyItemChanged(index)
            } else if (it is PostVM.DetailFollowOrUnFollowPetResult) {
                var index = -1
                followActivity.recyclerRefreshView.rrAdapter.data.forEachIndexed { idx, item ->
                    if (it.item?.id == item.id) {
                        index = idx
                    }
                }
                followActivity.recyclerRefreshView.rrAdapter.notifyItemChanged(index)
            }
        }
    }
}
