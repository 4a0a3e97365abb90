/*
 * Turns PostVM view states into feedback on the recommend screen. Message and error states show a
 * short toast, and the two loading states call back into the host activity. A follow-or-unfollow
 * result redraws the list row of the user it names.
 */
package com.calsatra.ui.recommend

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

class PostStateObserver(private val activity: BaseActivity<*, *>, private val recommendActivity: RecommendUserActivity) : Observer<ViewState> {

    override fun onChanged(it: ViewState?) {
        when (it) {
            is MessageState -> ToastUtils.showShort(it.message)
            is ErrorState -> ToastUtils.showShort(it.message)
            is ErrorState2 -> ToastUtils.showShort(it.message)
            is LoadingState -> activity.dismissDialog()
            is LoadingState2 -> activity.resetAppContext()
            is PostVM.DetailFollowOrUnFollowUserResult -> {
                var index = -1
                // Every row is scanned without stopping, so if several rows share the user ID,
                // only the last match is redrawn.
                for ((i, foo) in recommendActivity.recyclerRefreshView.rrAdapter.getData().withIndex()) {
                    if (it.item?.userId == foo.userId) {
                        index = i
                    }
                }
                recommendActivity.recyclerRefreshView.rrAdapter.notifyItemChanged(index)
            }
        }
    }
}
