/*
 * Applies RecommendVM states to RecommendUserActivity. Toasts and loading states are handled as in
 * the post observer. A loaded state refills the list, and a follow result is forwarded on the
 * default EventBus. The activity subscribes to that bus, so the follow result comes back to it as
 * a UserStateChangedEvent.
 */
package com.calsatra.ui.recommend

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.model.FollowersItem
import com.calsatra.owohim.event.UserStateChangedEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class RecommendStateObserver(private val activity: BaseActivity<*, *>, private val recommendActivity: RecommendUserActivity) : Observer<ViewState> {

    override fun onChanged(it: ViewState?) {
        when (it) {
            is MessageState -> ToastUtils.showShort(it.message)
            is ErrorState -> ToastUtils.showShort(it.message)
            is ErrorState2 -> ToastUtils.showShort(it.message)
            is LoadingState -> activity.dismissDialog()
            is LoadingState2 -> activity.resetAppContext()
            is RecommendVM.RecommendLoadedState -> {
                recommendActivity.recyclerRefreshView.setRefresh(true)
                // A null response fills the list with an empty list and a total of 0. Otherwise
                // the response items are loaded with a total of 20, which matches the page size
                // the activity requests.
                if (it.response == null) {
                    RecommendUserActivity.populateList(recommendActivity, ArrayList<FollowersItem>(), 0)
                } else {
                    it.response?.let { result ->
                        RecommendUserActivity.populateList(recommendActivity,
                                result.items(),
                                20)
                    }
                }

            }
            is RecommendVM.FollowResultState -> {
                // This flag must be set before posting, because the activity's event handler
                // checks it. When it is set, only the matching rows are updated and the list is
                // not reloaded.
                recommendActivity.isFollowing = true
                val foo = recommendActivity.recyclerRefreshView.rrAdapter.getData().get(it.pos)
                EventBus.getDefault().post(UserStateChangedEvent(it.pos, it.str, foo))
            }
        }
    }
}
