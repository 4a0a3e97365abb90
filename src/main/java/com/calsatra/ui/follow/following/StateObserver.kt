/*
 * Drives the follow list from FollowListVM states. Following pages and suggested users reach the
 * adapter through showList, and showFollowActions is set first so that bindItem lays out the rows
 * to match. When the signed-in account follows no one, the empty-state group is shown and
 * suggestions are loaded instead. Follow results update the row's flags and broadcast a
 * UserStateChangedEvent. While suggestions are shown, a follow instead reloads the account's
 * following list from page 0.
 */
package com.calsatra.ui.follow.following

import androidx.lifecycle.Observer
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.owohim.event.UserStateChangedEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * FollowListActivity passes itself as both activity arguments.
 */
class StateObserver(private val baseActivity: BaseActivity, private val followActivity: FollowListActivity, private val vm: FollowListVM) : Observer<ViewState> {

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
            } else if (it is LoadingState2) {
                followActivity.resetAppContext()
            } else if (it is LoadingState) {
                followActivity.dismissDialog()
            } else if (it is FollowListVM.SuggestedUsersResult) {
                followActivity.showFollowActions = false
                followActivity.items.clear()
                followActivity.items.addAll(it.list!!)
                followActivity.showList(followActivity.items, 3)
            } else if (it is FollowListVM.FollowingUsersResult) {
                if (it.res != null) {
                    if (followActivity.isMySelf) {
                        // 自己还没关注别人
                        if (it.res?.list.isNullOrEmpty() && followActivity.recyclerRefreshView.rrAdapter.data.isEmpty()) {
                            followActivity.showFollowActions = false
                            followActivity.mainBinding.group.visibility = View.VISIBLE
                            vm.loadFollowing()
                        } else {
                            followActivity.showFollowActions = true
                            followActivity.mainBinding.group.visibility = View.GONE
                            // total must be non-null here.
                            followActivity.showList(it.res?.list, it.res?.total!!)
                        }
                    } else {
                        // For another user's list, the group stays hidden, and showFollowActions
                        // only records whether this page had entries.
                        if (it.res?.list.isNullOrEmpty()) {
                            followActivity.showFollowActions = false
                            followActivity.mainBinding.group.visibility = View.GONE
                        } else {
                            followActivity.showFollowActions = true
                            followActivity.mainBinding.group.visibility = View.GONE
                        }
                        followActivity.showList(it.res?.list, it.res?.total!!)
                    }
                } else { // 没数据
                    // A null response shows the buffered items with count 0.
                    followActivity.showList(followActivity.items, 0)
                }
            } else if (it is FollowListVM.FollowOrUnFollowUserResult) {
                followActivity.isLoaded = true
                if (followActivity.isMySelf) {
                    if (followActivity.showFollowActions) {
                        // position must be non-null and inside the adapter data. isFollowed is
                        // true only when str is "Followed", and isMutual follows from it. For
                        // example, "Followed" with isFollower true makes both flags true, and any
                        // other str makes both false.
                        val item = followActivity.recyclerRefreshView.rrAdapter.data[it.position!!]
                        item.isFollowed = it.str == "Followed"
                        item.isMutual = item.isFollowed && item.isFollower
                        EventBus.getDefault().post(UserStateChangedEvent(it.position, it.str, item))
                    } else {
                        // While suggestions are shown, following someone clears the buffer and
                        // requests page 0 of the account's following list. showFollowActions is
                        // set to true right after the request.
                        followActivity.items.clear()
                        vm.followUser(App.inst().account().userId, 0)
                        followActivity.showFollowActions = true
                    }
                } else {
                    val item = followActivity.recyclerRefreshView.rrAdapter.data[it.position!!]
                    item.isFollowed = it.str == "Followed"
                    item.isMutual = item.isFollowed && item.isFollower
                    EventBus.getDefault().post(UserStateChangedEvent(it.position, it.str, item))
                }
            } else if (it is FollowListVM.FollowOrUnFollowPetResult) {
                // A pet result marks the screen so that closing it posts ComposeOptions.
                followActivity.isFollowChanged = true
                if (followActivity.isMySelf) {
                    if (followActivity.showFollowActions) {
                        val item = followActivity.recyclerRefreshView.rrAdapter.data[it.position!!]
                        item.isFollowed = it.str == "Followed"
                        item.isMutual = item.isFollowed && item.isFollower
                        EventBus.getDefault().post(UserStateChangedEvent(it.position, it.str, item))
                    } else {
                        followActivity.items.clear()
                        vm.followUser(App.inst().account().userId, 0)
                        followActivity.showFollowActions = true
                    }
                } else {
                    val item = followActivity.recyclerRefreshView.rrAdapter.data[it.position!!]
                    item.isFollowed = it.str == "Followed"
                    item.isMutual = item.isFollowed && item.isFollower
                    EventBus.getDefault().post(UserStateChangedEvent(it.position, it.str, item))
                }
            }
        }
    }
}
