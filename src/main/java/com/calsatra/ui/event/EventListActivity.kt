/*
 * Shows a paged list of events on top of OwohListFragment, with args.type choosing both the bar
 * title and which view-model loader onLoad calls. The view model's stateLiveData feeds
 * StateObserver, which shows toasts, switches the host activity's loading indicator and hands
 * loaded lists to setData. Each row is filled by bindEventRow, which sets the text, the status or
 * index button and up to ten hashtag views, and opens EventDetailsFragment when tapped. An empty
 * list shows a mask whose button, once the user is logged in, opens the first event-creation step.
 */
package com.calsatra.ui.event

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemEventBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.ui.ToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.create.NewOrEditEventStep1
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState
import kotlin.math.min

class EventListActivity :
    OwohListFragment<Event, OwohListFragmentBinding, CircleVM, ItemEventBinding>(),
    View.OnClickListener {
    override fun getItemLayoutId() = R.layout.item_event
    override fun observeViewModel(vm: CircleVM) {
        // The fragment is the lifecycle owner, so updates stop with its lifecycle; the same
        // instance is passed as both the fragment and the activity of the observer.
        vm.stateLiveData.observe(this, StateObserver(this, this))
    }

    class StateObserver(
        private val fragment: OwohListFragment<*, *, *, *>,
        private val activity: EventListActivity
    ) : Observer<ToastState> {
        override fun onChanged(t: ToastState?) {
            dispatchState(t)
        }

        /**
         * A null state and any state type not listed below are ignored.
         */
        private fun dispatchState(state: ToastState?) {
            state?.let {
                when (state) {
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> fragment.hostActivity.showLoading()
                    is IdleToastState -> fragment.hostActivity.hideLoading()

                    is CircleVM.GetMyEventsResult -> {
                        // The two result types carry their lists in different fields, so each is
                        // unwrapped separately before reaching setData.
                        activity.setData(state.data.list)
                    }
                    is CircleVM.GetEventResult -> {
                        activity.setData(state.eventListResponse.activityList)
                    }
                    else -> {
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.coordinatorLayout.recyclerView
            .addItemDecoration(DividerDecoration())

        binding.barView.apply {
            setBarBackgroundColor(Color.WHITE)
            // Type 0 shows joined events, 1 created events, 2 the room's name followed by a
            // related-activities suffix and 3 city events; any other type falls back to the
            // joined-events title.
            setTitleContent(
                when (args.type) {
                    0 -> AppProviders.resourceProvider.getString(R.string.event_i_join)
                    1 -> AppProviders.resourceProvider.getString(R.string.event_i_create)
                    2 -> args.roomBo?.name + getString(R.string.hashtag_related_activities)
                    3 -> {
                        getString(R.string.city_event)
                    }
                    else -> AppProviders.resourceProvider.getString(R.string.event_i_join)
                }
                , leftIcon1Res = R.drawable.svg_arrow_left_black,
                titleColor = AppProviders.resourceProvider.getColor(R.color.color_black)
            )
        }
        // Replaces the empty-state mask so that an empty list offers a button to create an event.
        stateMap[ViewState.EMPTY] = MaskStyle(
            marginTop = SizeUtils.dp2px(24f), // under a tab row the default (half the screen) put the words and button below the window
            iconRes = R.drawable.svg_empty_event,
            tvText = getString(R.string.no_event_this_city),
            btnText = getString(R.string.create_event),
            btnTextColor = Color.WHITE,
            btnBgRes = R.drawable.fillet_primary_full_22,
            btnClick = {
                AppProviders.prefs.userAccount.checkLoginBeforeAction {
                    PageRouter.launchFragment(NewOrEditEventStep1::class.java)
                }
            }
        )


    }

    /**
     * Type 2 filters by cityId when args.id is present and otherwise by the room's id as
     * groupChatId, using an empty string when there is no room; type 3 loads with no filter, and
     * any other type loads nothing.
     */
    override fun onLoad(isRefresh: Boolean, lastId: Int) {
        when (args.type) {
            0 -> viewModel.loadMyEvents(isRefresh, lastId)
            1 -> viewModel.loadMyCreatedEvents(isRefresh, lastId)
            2 -> {
                if (args.id.isNullOrEmpty()) {
                    viewModel.loadEventsByLocation(isRefresh, lastId, groupChatId = args.roomBo?.roomId ?: "")
                } else {
                    viewModel.loadEventsByLocation(isRefresh, lastId, cityId = args.id ?: "")
                }
            }
            3 -> {
                viewModel.loadEventsByLocation(isRefresh, lastId)
            }
        }
    }

    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.getChildAdapterPosition(view)
            // Every row, including the first, gets an 8dp gap above it.
            outRect.top = SizeUtils.dp2px(8f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The status button is used only for type 1, the events the user created.
     */
    override fun onBind(itemRoot: ItemEventBinding, t: Event, position: Int) = bindEventRow(itemRoot, t, args.type == 1)

    override fun onClick(v: View?) {
        // Only a view whose id is btn starts event creation, and only after the login check
        // passes.
        if (v?.id == R.id.btn) {
            AppProviders.prefs.userAccount.checkLoginBeforeAction {
                PageRouter.launchFragment(NewOrEditEventStep1::class.java)
            }
        }
    }
}

/** An event row, as the event lists show it; [statusButton] shows the event's status (my events) in place of its index name. */
internal fun bindEventRow(itemRoot: ItemEventBinding, t: Event, statusButton: Boolean) {
    // The row's title, time and place (its binding binds none of the event's fields).
    itemRoot.tv1.text = t.title
    itemRoot.tv2.text = t.startTime
    itemRoot.tv3.text = t.address
    itemRoot.root.setSafeOnClickListener {
        PageRouter.launchFragment(
            EventDetailsFragment::class.java,
            dto = OwohDto(eventBo = t)
        )
    }
    // For example, status -1 gives state 2, 1 gives 3, 2 gives 4, and 0 or any other value gives
    // 1; state 0 is kept for the index-name mode below.
    if (statusButton) {
        // map the event status to the button's display state
        itemRoot.iconBtn4.setNowState(
            when (t.status) {
                -1 -> 2
                1 -> 3
                2 -> 4
                else -> 1
            }
        )
    } else {
        // The index name falls back to empty text, and the button is shown only when
        // hasSyIndexName is true.
        itemRoot.iconBtn4.setNowState(0)
        itemRoot.iconBtn4.setText(t.syIndexName ?: "")
        itemRoot.iconBtn4.visibility = if (t.hasSyIndexName) View.VISIBLE else View.GONE
    }
    val tagViews = listOf(
        itemRoot.tvHashtag1, itemRoot.tvHashtag2, itemRoot.tvHashtag3,
        itemRoot.tvHashtag4, itemRoot.tvHashtag5
        , itemRoot.tvHashtag6, itemRoot.tvHashtag7
        , itemRoot.tvHashtag8, itemRoot.tvHashtag9, itemRoot.tvHashtag10
    )
    // Rows are recycled, so all ten tag views are hidden first to keep an earlier event's tags
    // from showing.
    tagViews.forEach {
        it.visibility = View.GONE
    }
    // At most ten tags are used, so 12 tags become subList(0, 10). A tag shows its topicTag only
    // when its topicName is non-empty; a skipped tag leaves its slot hidden rather than shifting
    // later tags forward.
    t.hashtag?.subList(0, min(t.hashtag?.size ?: 0, 10))
        ?.forEachIndexed { index, topic ->
            if (topic.topicName.isNotEmpty()) {
                tagViews[index].text = topic.topicTag
                tagViews[index].visibility = View.VISIBLE
            }
        }
    // The tag container is hidden only when the list is null or empty; it stays visible even if
    // every tag was skipped above.
    if ((t.hashtag?.size ?: 0) == 0) {
        itemRoot.ns.visibility = View.GONE
    } else {
        itemRoot.ns.visibility = View.VISIBLE
    }
}
