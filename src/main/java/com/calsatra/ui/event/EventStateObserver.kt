/*
 * Reacts to emitted state objects by updating the event details screen. Toast states show a
 * message or toggle the loading indicator. CircleVM result states refresh event data, rebuild the
 * member grid, show blocking dialogs, close the page or open a chat. onChanged casts each value to
 * ToastState and hands it to handleState, which works only through the OwohFragment and
 * EventDetailsFragment given to the constructor. States matching no branch are ignored.
 */
package com.calsatra.ui.event

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.di.vm.CircleVM
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.decoration.GroupAlbumGridDecoration
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener

@Suppress("UNCHECKED_CAST")
class EventStateObserver<T>(private val owohFragment: OwohFragment, private val eventFragment: EventDetailsFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        // A non-null value that is not a ToastState throws ClassCastException here. Null passes
        // the cast and matches no branch in handleState, so nothing happens.
        handleState(t as ToastState<*>?)
    }

    fun handleState(state: ToastState<*>?) {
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
                owohFragment.showLoading()
            }
            is IdleToastState -> {
                owohFragment.hideLoading()
            }
            is CircleVM.GetEventInfoSuccess -> {
                // The adapter built below reads eventData, so the event is stored before the views
                // are bound and the buttons updated.
                eventFragment.setEventData(state.eventBo)
                eventFragment.bindEventData()
                eventFragment.updateStateButtons()
                // A new adapter is built on each success. It gets false as the author flag and an
                // empty string as the id when eventData is null.
                eventFragment.memberAdapter = EventMemberAdapter(eventFragment.hostActivity(), eventFragment.memberList, eventFragment.itemWidth, eventFragment.eventData?.isCurrentUserAuthor
                        ?: false, eventFragment.circleVM, eventFragment.eventData?.id
                        ?: "")
                eventFragment.binding?.memberList?.let {
                    it.layoutManager = GridLayoutManager(it.context, eventFragment.spanCount, RecyclerView.VERTICAL, false)
                    // The decoration is added only once. Repeated successes reuse the same
                    // RecyclerView, where each extra decoration would add its offsets again.
                    if (it.itemDecorationCount == 0) {
                        it.addItemDecoration(GroupAlbumGridDecoration(eventFragment.spacing, eventFragment.spanCount))
                    }
                    it.adapter = eventFragment.memberAdapter
                }
                // Expanding hides the toggle and tells the adapter to show every member.
                eventFragment.binding?.openMemberLayout?.setSafeOnClickListener {
                    eventFragment.binding?.openMemberLayout?.visibility = View.GONE
                    eventFragment.memberAdapter?.setShowAll(true)
                }
                // Each refresh starts collapsed, and the toggle is shown only when the adapter
                // then reports it is collapsed.
                eventFragment.memberAdapter?.setShowAll(false)
                if (eventFragment.memberAdapter?.isCollapsed() == true) {
                    eventFragment.binding?.openMemberLayout?.visibility = View.VISIBLE
                } else {
                    eventFragment.binding?.openMemberLayout?.visibility = View.GONE
                }
                // Rebinds the whole grid after the showAll change and the new adapter.
                eventFragment.memberAdapter?.notifyDataSetChanged()
                eventFragment.binding4.barView.setRightImage1Visibility(true)
                // For any release value other than -99, the detail area is sized after layout.
                // post defers this work until closeFrame's next layout pass, so flowLayout has a
                // measured height by then.
                if (eventFragment.eventData?.release != -99) {
                    eventFragment.binding?.closeFrame?.let {
                        it.post {
                            // Fixes flowLayout to its current measured height with 16dp side
                            // padding. This is skipped while the height is still 0.
                            if ((eventFragment.binding?.flowLayout?.height ?: 0) > 0) {
                                eventFragment.binding?.flowLayout?.let { flowLayout ->
                                    flowLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, eventFragment.binding?.flowLayout?.height
                                            ?: 0)
                                    flowLayout.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
                                }
                            }

                            // The collapsed height is the app screen height minus the status bar
                            // and 50+100+98 dp. For example, a 2000px screen at density 3 with a
                            // 72px status bar gives 2000-72-150-300-294 = 1184px.
                            eventFragment.binding?.closeFrame?.let { closeFrame ->
                                val h = ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(100f) - SizeUtils.dp2px(98f)
                                closeFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h, 0f)
                            }

                            // Tapping the mask records a view-more stat, hides the mask and lets
                            // closeFrame wrap its content with weight 1.
                            eventFragment.binding?.maskFrame?.setSafeOnClickListener {
                                StatsManager.trackEventViewMore(eventFragment.hostActivity(), eventFragment.eventData?.id
                                        ?: "")
                                eventFragment.binding?.maskFrame?.visibility = View.GONE
                                eventFragment.binding?.closeFrame?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                            }
                        }

                    }
                }
                when {
                    // Status 1 is checked before release 2, so a blocked event never reaches the
                    // button hiding. The dialog is not cancelable, and either button closes the
                    // page.
                    eventFragment.eventData?.status == 1 -> {
                        //封鎖狀態
                        OwohDialog()
                                .showDialog(eventFragment.getString(R.string.owoh_samecity_disabled), positiveListener = View.OnClickListener {
                                    eventFragment.finishPage()
                                }, negativeListener = View.OnClickListener {
                                    eventFragment.finishPage()
                                }, cancelable = false)
                                ?.show(eventFragment.hostActivity())
                    }
                    // Release 2 hides all action buttons and the bar's right image, which was set
                    // visible above.
                    eventFragment.eventData?.release == 2 -> {
                        eventFragment.binding?.btnLayout1?.visibility = View.GONE
                        eventFragment.binding?.btnLayout3?.visibility = View.GONE
                        eventFragment.binding?.btnLayout4?.visibility = View.GONE
                        eventFragment.binding?.btn2Button?.visibility = View.GONE
                        eventFragment.binding?.btnPanel?.visibility = View.GONE
                        eventFragment.binding4.barView.setRightImage1Visibility(false)
                    }
                }
            }
            is CircleVM.GetEventInfoFailed -> {
                // A failed load shows a non-cancelable dialog whose two buttons both close the
                // page.
                OwohDialog()
                        .showDialog(eventFragment.getString(R.string.city_event_not_exist_state), positiveListener = View.OnClickListener {
                            eventFragment.finishPage()
                        }, negativeListener = View.OnClickListener {
                            eventFragment.finishPage()
                        }, cancelable = false)
                        ?.show(eventFragment.hostActivity())
            }
            is CircleVM.CreateEventResult -> {
                state.let {
                    // Only success reports RESULT_OK and closes the page. A failure leaves the
                    // page open with no action here.
                    if (it.isSuccess) {
                        eventFragment.setResult(Activity.RESULT_OK)
                        eventFragment.finishPage()
                    }
                }
            }
            is CircleVM.ExitEventsResult -> {
                eventFragment.finishPage()
            }
            is CircleVM.CancelEvent -> {
                // Release 1 becomes 3 and the buttons refresh in place, while release 0 closes the
                // page. Any other value, or null eventData, does nothing.
                when (eventFragment.eventData?.release) {
                    1 -> {
                        eventFragment.eventData?.setRelease(3)
                        eventFragment.updateStateButtons()
                    }
                    0 -> {
                        eventFragment.finishPage()
                    }
                }
            }
            is CircleVM.JoinGroupResult -> {
                state.let {
                    if (it.isSuccess) {
                        // The chat id and name default to empty strings when eventData is null.
                        // The room is passed as JSON under the "bo" extra.
                        val bo = RoomBo(
                                eventFragment.eventData?.groupChatId ?: "",
                                name = eventFragment.eventData?.groupChatName ?: "",
                                isGroup = true,
                                isEvent = true)
                        val intent = Intent(eventFragment.hostActivity(), ChatFragment::class.java)
                        intent.putExtra("bo", GsonUtils.toJson(bo))
                        eventFragment.startActivity(intent)
                    }
                }
            }
            is CircleVM.CancelVerify -> {
                // Cancelling verification resets release to 1, then redraws the buttons.
                eventFragment.eventData?.setRelease(1)
                eventFragment.updateStateButtons()
            }
            is CircleVM.LoginIMState -> {
                // The stat is recorded whatever the login result. Only a successful login goes on,
                // opening the chat when joinGroupState is true and otherwise starting a share.
                StatsManager.trackEventGroup(App.appContext, eventFragment.eventData?.id ?: "")
                if (state.loginSuccess) {
                    if (eventFragment.eventData?.joinGroupState == true) {
                        eventFragment.openChat()
                    } else {
                        eventFragment.callShare()
                    }
                }
            }

            is CircleVM.KickActivityUsersState -> {
                if (state.kickUserIsSuccess) {
                    // Shows the joined count minus the kicked users, so 12 entries in userJoinList
                    // with 3 kicked gives 9. The list itself is not changed here, so the count is
                    // always taken from its current size.
                    eventFragment.binding?.rowMember?.binding?.content?.text = AppProviders.resourceProvider.context.getString(R.string.total_people, (eventFragment.eventData?.userJoinList?.size
                            ?: 0) - state.kickUserNum)
                }
            }
        }

    }



}
