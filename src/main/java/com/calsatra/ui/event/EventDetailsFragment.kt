/*
 * Shows one event's details above a list of posts tied to that event. The event starts as
 * dto.eventBo and, unless its release is -99, is fetched again through circleVM; each
 * GetEventInfoSuccess replaces eventData, rebinds the header in setupEventInfo, then runs
 * updateStatusViews to pick the visible panels and buttons from release and authorship. Posts come
 * from PostVM.getPostsWithEvent into adapterStyle's list, paged through pageTag. The join, exit,
 * end and chat buttons call circleVM, and the observer turns its result states into a fresh fetch
 * or the group chat flow. On back, the current eventData goes to the caller.
 */
package com.calsatra.ui.event

import com.calsatra.ui.basenew.OwohFragmentStateObserver
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.appbar.AppBarLayout
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.EventDetailsBinding
import com.calsatra.databinding.FragmentNewEventDetailBinding
import com.calsatra.databinding.ViewHashTagBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.EventVM
import com.calsatra.di.vm.Group2VM
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.post.image.PostAdapterStyle
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.VisibilityManager
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base viewModel is the PostVM that feeds the post list; the other four view models are
 * injected by Koin and drive the event, sharing and group data.
 */
class EventDetailsFragment : OwohFragment<FragmentNewEventDetailBinding, PostVM>() {
    private val eventVM: EventVM by viewModel()
    private val shareVM: ShareVM by viewModel()
    private val circleVM: CircleVM by viewModel()
    private val group2VM: Group2VM by viewModel()
    /**
     * Column count of the member grid, used both for its GridLayoutManager and for the itemWidth
     * split.
     */
    private val spanCount = 7
    private val spacing = 10
    private val imageHeight = SizeUtils.dp2px(250f).toFloat()
    /**
     * This is what remains of ScreenUtils.getScreenWidth() after the fixed inset and the gaps of all columns (7 * 10 =
     * 70), split evenly over spanCount columns.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f) - SizeUtils.dp2px((spanCount * spacing).toFloat())) / spanCount
    /**
     * The included event header layout, taken from binding.eventDetails in onViewCreated; it is
     * null before that, so every use goes through a safe call.
     */
    var detailBinding: EventDetailsBinding? = null
        private set
    /**
     * This same list object is handed to EventMemberAdapter, so setupEventInfo clears and refills
     * it in place rather than replacing it, and the adapter sees new members after
     * notifyDataSetChanged.
     */
    private var memberList: MutableList<JoinEventUserBo> = mutableListOf()
    private var memberAdapter: EventMemberAdapter? = null
    var eventData: Event? = null
    var adapterStyle: PostAdapterStyle? = null
        private set
    /**
     * Shared with dragAdapter in the same way: setupEventInfo refills it in place before notifying
     * the adapter.
     */
    val eventList = arrayListOf<EventContentData>()
    /**
     * Created on first access, which is the first setupEventInfo call where the event has content.
     */
    val dragAdapter: EventDragAdapter by lazy {
        EventDragAdapter(owohActivity, eventList, false, eventVM, shareVM)
    }
    /**
     * Backing list of tagAdapter, refilled in place by setupEventInfo.
     */
    private val tagList = mutableListOf<Topic>()
    /**
     * Kept so updateStatusViews can detach the previous listener before it adds one, since that
     * method runs after every successful fetch.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private val tagAdapter: TagAdapter<Topic> by lazy {
        object : TagAdapter<Topic>(tagList) {
            override fun getView(parent: FlowLayout?, position: Int, item: Topic?): View {
                val binding = DataBindingUtil.inflate<ViewHashTagBinding>(
                    LayoutInflater.from(
                        owohActivity
                    ), R.layout.view_hash_tag, null, false
                )
                binding.tv.text = item?.name
                binding.tv.setSafeOnClickListener {
                    // Tapping a tag opens the topic page with the tag name minus its leading "#",
                    // and the event cover as the page image.
                    PageRouter.startFragment(
                        TopicDetailsTabFragment::class.java,
                        OwohDto(
                            id = item?.id.toString(), hashTag = item?.name?.removePrefix("#"),
                            pageFrom = "GROUP", imageUrl = eventData?.coverImg
                        )
                    )
                }
                return binding.root
            }
        }
    }

    /** The post list's paging cursor (the lastPostTime of the first page), for StateObserver to read and set. */
    var lastPostTime: String
        get() = pageTag
        set(value) { pageTag = value }

    override fun getLayoutId() = R.layout.fragment_new_event_detail

    override fun observeViewModel(vm: PostVM) {
        vm.stateLiveData.observe(viewLifecycleOwner, StateObserver<ToastState>(this, this))
        // Chat opens in steps: a chat button asks for IM login, LoginIMState joins the group, and
        // JoinGroupResult opens the chat.
        circleVM.stateLiveData.observe(viewLifecycleOwner, OwohFragmentStateObserver(this) { state ->
            when (state) {
                is CircleVM.GetEventInfoSuccess -> {
                    // The server copy replaces the whole object, so values set locally, such as
                    // startTime or a rewritten release, are dropped until set up again.
                    eventData = state.eventBo
                    setupEventInfo()
                    // The adapter is built once, on the first success, with the authorship flag
                    // and event id of that moment; later fetches only notify, as memberList was
                    // already refilled by setupEventInfo.
                    if (memberAdapter == null) {
                        memberAdapter = EventMemberAdapter(owohActivity, memberList, itemWidth, eventData?.isCurrentUserAuthor == true, circleVM, eventData?.id ?: "")
                        detailBinding?.member?.layoutManager = GridLayoutManager(owohActivity, spanCount)
                        detailBinding?.member?.adapter = memberAdapter
                    } else {
                        memberAdapter?.notifyDataSetChanged()
                    }
                    // Runs only after a fetch, never for the dto event alone, so a release -99
                    // event keeps its default views.
                    updateStatusViews()
                }
                is CircleVM.LoginIMState -> joinGroupChat()
                is CircleVM.JoinGroupResult -> openGroupChat()
                // Leaving, ending, reopening and removing members change the event: it is shown again as the server has it.
                is CircleVM.ExitEventsResult, is CircleVM.CancelEvent, is CircleVM.CancelVerify,
                is CircleVM.kickActivityUsersState -> circleVM.getEventInfo(eventData?.id)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterStyle = PostAdapterStyle(
            viewModel,
            shareVM,
            isWaterfall = false
        )
        // An empty Event stands in when the dto carries none, so later reads give defaults instead
        // of nulls.
        eventData = dto.eventBo ?: Event()
        detailBinding = binding.eventDetails
        adapterStyle?.bindToRecyclerView(binding.recyclerView)
        // Load-more is off, so pull-to-refresh is the only way further posts are requested; it
        // sends the current list size as offset and pageTag as cursor.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getPostsWithEvent(
                dto.eventBo?.id ?: "",
                adapterStyle?.data?.size ?: 0,
                lastPostTime = pageTag
            )
        }
        group2VM.loadData()
        initClickListeners()
        // An event with release -99 is shown only from the passed data: neither the event info nor
        // its posts are fetched.
        if (eventData?.release != -99) {
            circleVM.getEventInfo(eventData?.id ?: "")
        }
        binding.barView.setRightImage1Visibility(false)
        // Binds the dto data at once, so the header is filled before the server copy arrives.
        if (detailBinding != null) {
            setupEventInfo()
        }
        binding.recyclerView.addItemDecoration(DividerDecoration())
        if (eventData?.release != -99) {
            // First page of posts, at offset 0.
            viewModel.getPostsWithEvent(dto.eventBo?.id ?: "", 0, lastPostTime = pageTag)
            // Posted so it runs after layout, when tagLayout has a measured height that can be
            // pinned. The panel height is the app screen height less the status bar and 248dp;
            // with a 2000px screen, an 80px status bar and density 3 that is 2000 - 80 - 744 =
            // 1176px.
            detailBinding?.contentPanel?.post {
                if ((detailBinding?.tagLayout?.height ?: 0) > 0) {
                    detailBinding?.tagLayout?.layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, detailBinding?.tagLayout?.height ?: 0)
                    detailBinding?.tagLayout?.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
                }
                // Content is collapsed to the screen height until the mask is tapped
                detailBinding?.contentPanel?.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getAppScreenHeight() - BarUtils.getStatusBarHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(100f) - SizeUtils.dp2px(98f),
                    0f
                )
                // Tapping the mask switches the panel from the fixed height to wrap content
                // with weight 1, then hides the mask for good.
                detailBinding?.mask?.setSafeOnClickListener {
                    // The mask is gone after the first tap, so this is tracked at most once per
                    // view.
                    StatsManager.trackEventViewMore(owohActivity, eventData?.id ?: "")
                    detailBinding?.mask?.visibility = View.GONE
                    detailBinding?.contentPanel?.layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                }
                // The mask is shown only once the collapsed height is in place.
                detailBinding?.mask?.visibility = View.VISIBLE
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Posts hidden from other screens are dropped here by id each time the page becomes
        // visible, and then the whole list is redrawn.
        adapterStyle?.let { style ->
            for (hidden in VisibilityManager.hiddenPosts) {
                style.data.removeAll { it.id == hidden.id }
            }
            style.notifyDataSetChanged()
        }
    }

    private fun setupEventInfo() {
        // Pushes the current eventData into the header's data binding before the manual view
        // updates below.
        detailBinding?.setVariable(2, eventData)
        ImageBindingAdapters.loadWhatSticker(
            detailBinding?.ivCover,
            eventData?.coverImg, null
        )
        // The bottom bar buttons and the header buttons all take state 1 when the flag is true and
        // 0 otherwise; a null flag gives 0.
        binding.btn12.setNowState(if (eventData?.isJoinActivity == true) 1 else 0)
        binding.btn11.setNowState(if (eventData?.isJoinGroup == true) 1 else 0)
        detailBinding?.btnJoin?.setNowState(if (eventData?.isJoinActivity == true) 1 else 0)
        detailBinding?.btnChat?.setNowState(if (eventData?.isJoinGroup == true) 1 else 0)
        detailBinding?.btnChat2?.setNowState(if (eventData?.isJoinGroup == true) 1 else 0)
        detailBinding?.btnChat3?.setNowState(if (eventData?.isJoinGroup == true) 1 else 0)
        // Only an explicit false hides the time rows; startTime is overwritten in eventData
        // itself, so the caller gets the placeholder text on back.
        if (eventData?.isTime == false) {
            detailBinding?.llTime?.visibility = View.GONE
            detailBinding?.tvTime?.visibility = View.GONE
            eventData?.startTime = AppProviders.string(R.string.no_limit_time)
        }
        // The fee row is hidden when the event costs nothing.
        if ((eventData?.cost ?: 0) == 0) {
            detailBinding?.llFee?.visibility = View.GONE
        }
        // Member count comes from userJoinList, 0 when it is null.
        detailBinding?.rowMember?.binding?.content?.text = AppProviders.context()
            .getString(R.string.total_people, eventData?.userJoinList?.size ?: 0)
        memberList.clear()
        if (eventData?.userJoinList != null) {
            memberList.addAll(eventData?.userJoinList ?: emptyList())
        }
        // The share click is set again on every rebind, and does nothing while the event has no
        // id.
        binding.barView.binding.rightIv1.setSafeOnClickListener {
            eventData?.id?.let {
                StatsManager.setCurrentPage("DETAIL")
                shareVM.loadEventShare(owohActivity, it)
            }
        }
        eventList.clear()
        if (eventData?.content != null) {
            // Blocks are ordered by ascending sort; sort values 3, 1, 2 come out as 1, 2, 3.
            eventList.addAll(
                eventData?.content?.sortedWith(Comparator<EventContentData> { first, second ->
                    first.sort - second.sort
                }) ?: emptyList()
            )
        }
        detailBinding?.rowMember?.setRightDrawableVisible(false)
        if (eventList.size <= 0) {
            detailBinding?.rvContents?.visibility = View.GONE
            detailBinding?.llContents?.visibility = View.GONE
        } else {
            detailBinding?.rvContents?.visibility = View.VISIBLE
            detailBinding?.llContents?.visibility = View.VISIBLE
            detailBinding?.rvContents?.layoutManager = LinearLayoutManager(owohActivity)
            detailBinding?.rvContents?.adapter = dragAdapter
            dragAdapter.notifyDataSetChanged()
        }
        if (eventData?.attention.isNullOrEmpty()) {
            detailBinding?.tvDesc?.visibility = View.GONE
            detailBinding?.llDesc?.visibility = View.GONE
        }
        // Release -99 hides the member rows and takes tags from topicArr; any other release builds
        // them from hashtag, using the tag id and text.
        if (eventData?.release == -99) {
            detailBinding?.rowMember?.visibility = View.GONE
            detailBinding?.member?.visibility = View.GONE
            tagList.clear()
            if (eventData?.topicArr != null) {
                tagList.addAll(eventData?.topicArr ?: emptyList())
            }
        } else {
            tagList.clear()
            if (eventData?.hashtag != null) {
                tagList.addAll(eventData?.hashtag?.map {
                    Topic(it.id.toInt(), it.topicTag)
                } ?: emptyList())
            }
        }
        // The adapter is set again on every rebind, so the flow layout redraws from the refilled
        // tagList.
        if (tagList.size > 0) {
            detailBinding?.tagLayout?.visibility = View.VISIBLE
            detailBinding?.tagLayout?.adapter = tagAdapter
        } else {
            detailBinding?.tagLayout?.visibility = View.GONE
        }
    }

    private fun updateStatusViews() {
        // For a viewer who is not the author, any release other than -99 and 2 is rewritten to -98
        // in eventData, so a non-author seeing release 0 gets the -98 layout; a null authorship
        // flag leaves release as it is.
        if (eventData?.isCurrentUserAuthor == false) {
            if (eventData?.release != -99 && eventData?.release != 2) {
                eventData?.release = -98
            }
        }
        detailBinding?.let {
            // Each branch first hides, then shows, a fixed set of views; views a branch does not
            // name keep whatever state they had.
            when (eventData?.release) {
                -99 -> {
                    setViewsVisible(
                        false,
                        it.divider, it.openMember, it.rowMember, it.member, it.sameEvent, it.auditState,
                        it.mask, it.btnLl1, it.btn2, it.btnLl3, it.btnLl4
                    )
                    setViewsVisible(true, it.sureSend)
                }
                -98 -> {
                    // A -98 sent by the server for the author shows btnLl3 instead of btnLl1.
                    if (eventData?.isCurrentUserAuthor == false) {
                        setViewsVisible(
                            false,
                            it.sureSend, it.sameEvent, it.auditState, it.btn2, it.btnLl3, it.btnLl4
                        )
                        setViewsVisible(true, it.mask, it.divider, it.member, it.rowMember, it.btnLl1)
                    } else {
                        setViewsVisible(
                            false,
                            it.sureSend, it.sameEvent, it.auditState, it.btn2, it.btnLl1, it.btnLl4
                        )
                        setViewsVisible(true, it.mask, it.divider, it.member, it.rowMember, it.btnLl3)
                    }
                }
                // Both states show btn2, whose click ends the event at 0 and cancels verification
                // at 3; only 3 also shows the members.
                0, 3 -> {
                    it.auditState.setNowState(0)
                    setViewsVisible(
                        false,
                        it.divider, it.sureSend, it.member, it.sameEvent, it.btnLl1, it.btnLl3, it.btnLl4,
                        it.rowMember
                    )
                    setViewsVisible(true, it.mask, it.btn2, it.auditState)
                    if (eventData?.release == 3) {
                        setViewsVisible(true, it.rowMember, it.member, it.divider)
                    }

                }
                -1 -> {
                    // The reason text is shown under the audit state only when the event has one.
                    it.auditState.setNowState(2)
                    setViewsVisible(
                        false,
                        it.divider, it.sureSend, it.member, it.btnPanel, it.rowMember
                    )
                    setViewsVisible(true, it.mask, it.auditState)
                    it.sameEvent.visibility = if (eventData?.reason
                            .isNullOrEmpty()
                    ) View.GONE else View.VISIBLE
                    it.sameEvent.setText(eventData?.reason ?: "")
                }
                2, 4 -> {
                    it.auditState.setNowState(3)
                    setViewsVisible(
                        false,
                        it.sureSend, it.sameEvent, it.btnLl1, it.btn2, it.btnLl3
                    )
                    setViewsVisible(true, it.mask, it.divider, it.btnLl4, it.auditState, it.member, it.rowMember)
                }
                1, -2 -> {
                    it.auditState.setNowState(1)
                    setViewsVisible(
                        false,
                        it.sureSend, it.sameEvent, it.btnLl1, it.btn2, it.btnLl4
                    )
                    setViewsVisible(true, it.mask, it.divider, it.btnLl3, it.auditState, it.member, it.rowMember)
                }
            }
        }
        // The old listener is removed every time, and a new one is added only for release -98.
        offsetListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        offsetListener = null
        if (eventData?.release == -98) {
            offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (verticalOffset < -10) {
                    binding.btnLl1.visibility = View.VISIBLE
                    detailBinding?.btnPanel?.visibility = View.GONE
                } else {
                    binding.btnLl1.visibility = View.GONE
                    detailBinding?.btnPanel?.visibility = View.VISIBLE
                }
            }
            binding.appBar.addOnOffsetChangedListener(offsetListener)
        }

    }

    private fun initClickListeners() {
        detailBinding?.btnJoin?.setSafeOnClickListener {
            // Only an explicit false joins; true or null opens the exit confirmation instead.
            if (eventData?.isJoinActivity == false) {
                StatsManager.trackEventJoin(owohActivity, eventData?.id ?: "")
                circleVM.joinEvent(
                    eventData?.id ?: "", AppProviders.prefs.account.userId ?: "",
                    eventData?.id ?: ""
                )
            } else {
                val confirmDel =
                    OwohDialog().showDialog(
                        getString(R.string.ask_exit_event)
                            ?: getString(R.string.del_post),
                        positiveListener = View.OnClickListener {
                            // A successful exit comes back as ExitEventsResult, which fetches the
                            // event again.
                            circleVM.exitEvent(eventData?.id ?: "")
                        },
                        cancelable = false
                    )
                confirmDel?.show(owohActivity)
            }
        }
        // Only release 0 and 3 have an action here; any other value makes the click do nothing.
        detailBinding?.btn2?.setSafeOnClickListener {
            when (eventData?.release) {
                0 -> {
                    endEvent()
                }
                3 -> {
                    circleVM.cancelVerify(
                        eventData?.id ?: ""
                    )
                }
            }
        }
        detailBinding?.btnExit?.setSafeOnClickListener {
            endEvent()
        }
        // Every chat button starts the same login, join and open chain handled in the observer.
        detailBinding?.btnChat?.setSafeOnClickListener {
            circleVM.ensureImLogin()
        }
        detailBinding?.btnChat2?.setSafeOnClickListener {
            circleVM.ensureImLogin()
        }
        detailBinding?.btnChat3?.setSafeOnClickListener {
            circleVM.ensureImLogin()
        }
        binding.btn11.setSafeOnClickListener {
            circleVM.ensureImLogin()
        }
        // Same behavior as btnJoin, for the copy of the button in the bottom bar.
        binding.btn12.setSafeOnClickListener {
            if (eventData?.isJoinActivity == false) {
                StatsManager.trackEventJoin(owohActivity, eventData?.id ?: "")
                circleVM.joinEvent(
                    eventData?.id ?: "", AppProviders.prefs.account.userId ?: "",
                    eventData?.id ?: ""
                )
            } else {
                val confirmDel =
                    OwohDialog().showDialog(
                        getString(R.string.ask_exit_event)
                            ?: getString(R.string.del_post),
                        positiveListener = View.OnClickListener {
                            circleVM.exitEvent(eventData?.id ?: "")
                        },
                        cancelable = false
                    )
                confirmDel?.show(owohActivity)
            }
        }
    }

    private fun endEvent() {
        // The result arrives as CancelEvent, which fetches the event again.
        circleVM.endEvent(eventData?.id ?: "")
    }

    private fun joinGroupChat() {
        // An empty group id or user id is sent when either is missing.
        circleVM.joinGroup(
            eventData?.groupChatId ?: "",
            AppProviders.prefs.account.userId ?: ""
        )
    }

    private fun openGroupChat() {
        val data = RoomBo(
            eventData?.groupChatId ?: "",
            name = eventData?.groupChatName ?: "",
            isGroup = true
        )
        // The room is passed as JSON under "bo".
        startActivity(Intent(owohActivity, ChatFragment::class.java).apply {
            putExtra("bo", GsonUtils.toJson(data))
        })
    }


    override fun onBackPressed(): Boolean {
        // Handed back under "bo" with RESULT_OK, so the caller sees the latest fetched event along
        // with the local changes made here.
        val intent = Intent()
        // The caller receives eventData with any changes made here.
        intent.putExtra("bo", eventData)
        setResult(Activity.RESULT_OK, intent)
        finishPage()
        return super.onBackPressed()
    }


    /**
     * Adds 8dp above the first post and 134dp below the last one; with five posts, position 4 gets
     * the bottom space, and a single post gets only the top space, as the first branch wins.
     */
    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            when {
                position == 0 -> {
                    outRect.top = SizeUtils.dp2px(8f)
                }
                !adapterStyle?.data.isNullOrEmpty() &&
                        position == (adapterStyle?.data?.size
                    ?: 0) - 1 -> {
                    outRect.bottom = SizeUtils.dp2px(134f)
                }
                else -> {
                }
            }
        }

    }

    companion object
}
