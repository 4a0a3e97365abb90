/*
 * Shows a read-only preview of an event and lets the user submit it. onViewCreated takes the event
 * from the page dto, or an empty Event if there is none. It then runs applyEventState, which may
 * rewrite the event's release value and hide author-only views. After that, bindData fills the
 * layout, the ordered content list and the hashtag flow layout. The send button passes the event
 * to CircleVM, and observeViewModel turns its state stream into toasts, loading indicators and, on
 * a successful create, an OK result followed by closing the page.
 */
package com.calsatra.ui.event

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.EventDetailsPreviewBinding
import com.calsatra.databinding.ViewHashTagBinding
import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.EventVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.loadWhatSticker
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventDescribeFragment : OwohFragment<EventDetailsPreviewBinding, CircleVM>() {

    private val eventVm: EventVM by viewModel()
    private val shareVm: ShareVM by viewModel()

    private val columnCount = 7
    private val spacing = 10

    /**
     * Seven columns share what is left of ScreenUtils.getScreenWidth() after SizeUtils.dp2px(33f) and one spacing per column. If
     * ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(33f) were 1000, each item gets (1000 - 70) / 7 = 132, with integer division
     * dropping the remainder.
     */
    private val itemWidth =
        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(33f) - spacing * columnCount) / columnCount
    /**
     * Refilled from eventBo.userJoinList on each bindData call. It is cleared first so that
     * binding again never duplicates entries.
     */
    private val members = mutableListOf<JoinEventUserBo>()

    private val maxHeight = SizeUtils.dp2px(250f).toFloat()

    /**
     * Assigned in onViewCreated before bindData runs. The tag click handler also reads it, so it
     * must be set before any tag is shown.
     */
    lateinit var eventBo: Event

    /**
     * dragAdapter holds this same list. bindData therefore refills it in place and then notifies
     * the adapter rather than replacing it.
     */
    val dragItems: ArrayList<EventContentData> = arrayListOf()

    /**
     * Created lazily on first use, which only happens when bindData finds content to show.
     */
    val dragAdapter by lazy {
        EventDragAdapter(owohActivity, dragItems, false, eventVm, shareVm)
    }

    /**
     * bindData fills this from topicArr or from hashtag, depending on release. The TagAdapter
     * reads this same list.
     */
    private val tags = mutableListOf<Topic>()
    private val tagAdapter by lazy {
        object : TagAdapter<Topic>(tags) {
            override fun getView(fl: FlowLayout, position: Int, topic: Topic?): View {

                val view = DataBindingUtil.inflate<ViewHashTagBinding>(
                    LayoutInflater.from(owohActivity), R.layout.view_hash_tag, null, false
                )

                view.tv.text = "#${topic?.name}"

                view.tv.setSafeOnClickListener {
                    // The topic page gets the name with one leading '#' removed, because tags
                    // built from hashtag in bindData carry a '#' prefix.
                    PageRouter.launchFragment(
                        TopicDetailsTabFragment::class.java,
                        OwohDto(
                            pageFrom = "GROUP",
                            id = topic?.id.toString(),
                            hashTag = topic?.name?.removePrefix("#"),
                            imageUrl = eventBo.coverImg
                        )
                    )
                }

                return view.root
            }

        }
    }


    override fun observeViewModel(vm: CircleVM) {
        // Null states are skipped. State types not listed in the when have no effect.
        vm.stateLiveData.observe(this, Observer { toastState ->
            if (toastState == null) return@Observer

            when (toastState) {
                is ErrorToastState -> ToastUtils.showShort(toastState.resId)
                is FailToastState -> ToastUtils.showShort(toastState.resId)
                is SuccessToastState -> ToastUtils.showShort(toastState.resId)

                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()

                is CircleVM.CreateEventResult -> {
                    // Only a successful create closes the page. RESULT_OK is set first so that the
                    // calling page can react to it.
                    if (toastState.isSuccess) {
                        setResult(Activity.RESULT_OK)
                        finishPage()
                    }
                }
            }
        })
    }


    override fun getLayoutId() = R.layout.event_details_preview


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets dark status-bar icons at full alpha, and init() applies the setting.
        ImmersionBar.with(this).let {
            it.statusBarDarkFont(true, 1f)
            it.init()
        }

        // The empty Event fallback lets binding still run when the dto carries no event.
        eventBo =
            dto.eventBo ?: Event()

        // Must run before bindData, because it may rewrite release, and bindData reads release to
        // pick the tag source and the member-row visibility.
        applyEventState()
        bindData()
    }

    private fun bindData() {

        // data-binding variable id of eventBo
        binding.setVariable(2, eventBo)
        // Uses coverImgLocal when it is set, otherwise the remote coverImg.
        binding.picView.loadWhatSticker(
            eventBo.coverImgLocal ?: eventBo.coverImg
        )

        // Besides hiding the time rows, this overwrites startTime with the no-limit text on the
        // same object that createEvent later sends.
        if (!eventBo.isTime) {
            binding.endTimeLl.visibility = View.GONE
            binding.startTimeTv.visibility = View.GONE
            eventBo.startTime = AppProviders.resourceProvider.getString(R.string.no_limit_time)
        }

        val petTypes = eventBo.petType
        // The pet row stays visible only when petType is non-empty and not "0". Null, "" and "0"
        // all hide it.
        if (!petTypes.isNullOrEmpty()) {
            if (petTypes == "0") {
                binding.llPet.visibility = View.GONE
            }
        } else {
            binding.llPet.visibility = View.GONE
        }

        // Shows the number of joined users, or 0 when the list is null.
        binding.rowMember.binding.content.text = AppProviders.resourceProvider.getContext().getString(
            R.string.total_people, eventBo.userJoinList?.size ?: 0
        )

        members.clear()
        eventBo.userJoinList?.let { members.addAll(it) }

        dragItems.clear()
        // Content blocks are shown in ascending sort order.
        eventBo.content?.let { dragItems.addAll(it.sortedWith(EventOrderComparator())) }

        binding.rowMember.setRightDrawableVisible(false)

        // With no content, the list and its header are hidden and no adapter is attached.
        if (dragItems.size <= 0) {
            binding.eventContent.visibility = View.GONE
            binding.contentLl.visibility = View.GONE
        } else {
            binding.eventContent.visibility = View.VISIBLE
            binding.contentLl.visibility = View.VISIBLE
            binding.eventContent.layoutManager = LinearLayoutManager(owohActivity)
            binding.eventContent.adapter = dragAdapter
            dragAdapter.notifyDataSetChanged()
        }

        if (eventBo.attention.isNullOrEmpty()) {
            binding.attention.visibility = View.GONE
            binding.attentionLl.visibility = View.GONE
        }

        // When release is -99, topicArr is used as-is and the member rows are hidden. Otherwise
        // Topics are built from hashtag, so tid 12 with topicName pets becomes Topic(12, "#pets").
        if (eventBo.release == -99) {
            binding.rowMember.visibility = View.GONE
            binding.member.visibility = View.GONE
            tags.clear()
            eventBo.topicArr?.let { tags.addAll(it) }
        } else {
            tags.clear()
            eventBo.hashtag?.let {
                tags.addAll(it.map { topic -> Topic(topic.tid.toInt(), "#${topic.topicName}") })
            }
        }

        if (tags.size > 0) {
            binding.flowLayout.visibility = View.VISIBLE
            binding.flowLayout.adapter = tagAdapter
        } else {
            binding.flowLayout.visibility = View.GONE
        }

        // Sends eventBo as it stands after binding, including any startTime or release rewrites
        // made above.
        binding.sureSend.setSafeOnClickListener {
            viewModel.createEvent(eventBo)
        }
    }

    private var isFirstLoad = true
    private fun applyEventState() {

        // For non-authors, every release other than -99 and 2 becomes -98. For example, 1 becomes
        // -98 while 2 stays 2.
        if (!eventBo.isCurrentUserAuthor) {
            if (eventBo.release != -99 && eventBo.release != 2) {
/* just author can see all state*/
                eventBo.release = -98
            }
        }

        // Only release -99 shows the send button. For any other value its visibility is left as
        // the layout sets it.
        if (eventBo.release == -99) {
            setViewsVisible(
                false,
                binding.divider,
                binding.openMember,
                binding.rowMember,
                binding.member,
                binding.sameEvent,
                binding.auditState,
                binding.mask
            )
            setViewsVisible(true, binding.sureSend)
        }
    }

    /**
     * finishPage runs before the base handling, and the base result is returned unchanged.
     */
    override fun onBackPressed(): Boolean {
        finishPage()
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
