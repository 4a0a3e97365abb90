/*
 * Shows a paged list of notifications with swipe-to-delete rows, choosing the row layout, title,
 * "read all" action and empty text from the "filter" string in the launching intent. Row clicks
 * and deletes ask BannerVM to mark items read, delete them, or fetch a post or reminder.
 * observeViewModel turns the tagged results from the stateLiveData of BannerVM and PostVM into
 * list updates, toasts, loading indicators and page navigation. A delete waits in pendingDeletes,
 * keyed by row position, until the "deleteNoti" result returns that position. createAdapter must
 * assign the lateinit adapter before anything reads it.
 */
package com.calsatra.ui.im.bannerdetails.other

import com.calsatra.ui.IdleToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityBannerBinding
import com.calsatra.databinding.BannerItemDynamicBinding
import com.calsatra.databinding.BannerItemOfficialBinding
import com.calsatra.databinding.BannerItemReminderBinding
import com.calsatra.databinding.ViewItemBelowViewBinding
import com.calsatra.di.vm.BannerVM
import com.calsatra.di.vm.PostVM
import com.calsatra.model.NotificationListItem
import com.calsatra.model.PostData
import com.calsatra.model.RemindersItem
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.SlidingRecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.owohim.event.MessageFilter
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.article.PostArticleFragment
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.post.video.VideoDetailsFragment
import com.calsatra.ui.reminder.ReminderDetailActivity
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.DateUtils
import com.calsatra.util.StatsManager
import com.calsatra.util.loadWhatSticker as setImageByUrl
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BannerActivity : ListActivity<ActivityBannerBinding, BannerVM, NotificationListItem>() {

    /**
     * Read once, on first use, and null when the launching intent has no "filter" extra; every
     * `when` below compares it as a plain string.
     */
    val filter by lazy { intent.getStringExtra("filter") }
    /**
     * Resolved through Koin on first access, which happens in observeViewModel when its
     * stateLiveData is observed.
     */
    private val postVm by lazy { getViewModel<PostVM>() }

    override fun getVariableId(): Int = 9

    override fun getLayoutId(): Int = R.layout.activity_banner
    override fun createViewModelLazy(): Lazy<BannerVM> = lazy { getViewModel<BannerVM>() }

    /**
     * The offset sent to the view model is the number of rows already held. With 20 rows loaded, a
     * load-more asks from offset 20. A refresh clears the list first, so it asks from 0.
     */
    override fun onLoadData(isRefresh: Boolean, page: Int) {
        if (isRefresh) {
            getDataList().clear()
        }
        // A missing filter is sent as "".
        viewModel.loadNotis(isRefresh, getDataList().size, filter ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistering first stops the activity from being registered twice on the default bus,
        // because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        // The title colour is set on every filter, including those whose title text is left as
        // laid out.
        binding.barView.binding.title.setTextColor(Color.BLACK)
        // "general" and "official" get a title plus a right-hand "read all" text. "group" gets
        // only a title. "reminder" and a null filter keep the layout's own title.
        when (filter) {
            "general" -> binding.barView.setTitleContent(
                resources.getString(R.string.social_live),
                rightTitleText = resources.getString(R.string.home_message_readall)
            )
            "official" -> binding.barView.setTitleContent(
                resources.getString(R.string.setting_notification),
                rightTitleText = resources.getString(R.string.home_message_readall)
            )
            "group" -> binding.barView.setTitleContent(resources.getString(R.string.social_group))
        }
        // Only "general" and "official" get a "read all" action, matching the right-hand text set
        // above.
        when (filter) {
            "general" -> binding.barView.setRightTextClickListener {
                // With no rows loaded the click does nothing, so no request is sent for an empty
                // list.
                if (adapter.items.isNullOrEmpty()) return@setRightTextClickListener
                viewModel.markAllRead("general")
            }
            "official" -> binding.barView.setRightTextClickListener {
                if (adapter.items.isNullOrEmpty()) return@setRightTextClickListener
                viewModel.markAllRead("official")
            }
        }

    }

    /**
     * Pairs with the registration in onCreate, so the bus drops its reference to the activity once
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    // Present so that the activity has a subscriber method and can be registered with EventBus.
    @Subscribe
    fun onEvents(event: MessageFilter) {

    }

    override fun createAdapter(): RecyclerViewAdapter<NotificationListItem> {
        // Both the refresh layout and the placeholder must allow load-more for onLoadData to be
        // called with isRefresh false.
        placeholderView.smartRefreshLayout.setEnableLoadMore(true)
        placeholderView.setLoadMoreEnabled(true)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each filter the title knows, and no filter, assigns adapter in this block or the next
        // ("group" and no filter take the general rows). The lateinit adapter must be set before
        // setHasStableIds below reads it.
        when (filter) {
            "general", "group", null -> adapter = object : SlidingRecyclerViewAdapter<NotificationListItem>(this@BannerActivity, recyclerView) {
                // Ids are row positions, so with stable ids on, an id follows the slot, not the
                // notification in it.
                override fun getItemId(position: Int): Long = position.toLong()

                override fun getContentLayoutId() = R.layout.banner_item_dynamic
                override fun bindContent(viewHolder: Vh<NotificationListItem>, itItem: NotificationListItem, position: Int) {
                    super.bindContent(viewHolder, itItem, position)
                    // The holder is reused, so the sliding button background and the content's
                    // width and margins are reset on every bind. The content is made as wide as
                    // the screen, with no left or bottom margin.
                    getParentBinding(viewHolder)!!.slidingButton.getChildAt(0)
                        .setBackgroundColor(ContextCompat.getColor(this@BannerActivity, android.R.color.white))
                    getParentBinding(viewHolder)!!.content.layoutParams?.apply {
                        width = ScreenUtils.getScreenWidth()
                        if (this is ViewGroup.MarginLayoutParams) {
                            leftMargin = 0
                            bottomMargin = 0
                        }
                    }
                    val contentBinding = getContentBinding(viewHolder) as BannerItemDynamicBinding
                    contentBinding.item = itItem
                    // INVISIBLE, unlike GONE, keeps the dot's space, so read and unread rows line
                    // up.
                    contentBinding.isRead.visibility = if (itItem.read) View.INVISIBLE else View.VISIBLE
                    // The literal placeholder text is removed. For example, "{{ name }} liked
                    // this" shows as " liked this", leading space included.
                    contentBinding.message.text = itItem.message.replace("{{ name }}", "")
                    contentBinding.time.text = DateUtils.formatRelativeTime(itItem.createdDate)
                    // The server is told the row was read, and the local flag is flipped and the
                    // row redrawn at once, so the dot disappears without waiting for a reply.
                    contentBinding.bannerItemContainer.setSafeOnClickListener {
                        StatsManager.trackNotification(this@BannerActivity, "INAPP", itItem.itemId)
                        viewModel.markRead(itItem.itemId)
                        itItem.read = true
                        notifyItemChanged(position)
                        // Types other than "post" and "follow" are only tracked and marked read.
                        when (itItem.type) {
                            "post" -> {
                                // The post arrives later as an AnyListResult tagged "getPostData",
                                // and observeViewModel opens the matching page.
                                viewModel.loadPost(itItem.relatedId)
                            }
                            "follow" -> {
                                // the sender's page, shown as another user's unless the sender is the current user
                                val isOtherUser = itItem.user?.id != AppProviders.getPrefs().getLoginUser().userId
                                PageRouter.startFragment(
                                    PersonalPageFragment::class.java,
                                    OwohDto(userId = itItem.user?.id, isShowOther = isOtherUser)
                                )
                            }
                        }
                        return@setSafeOnClickListener
                    }
                    val belowBinding = getBelowBinding(viewHolder) as ViewItemBelowViewBinding
                    belowBinding.delLayout.setSafeOnClickListener {
                        // The position travels with the request and comes back as the result data,
                        // where it is used to look up the row to remove.
                        pendingDeletes[position] = itItem
                        viewModel.deleteNoti(position, itItem.itemId)
                        return@setSafeOnClickListener
                    }
                }
            }
            "reminder" -> adapter = object : SlidingRecyclerViewAdapter<NotificationListItem>(this@BannerActivity, recyclerView) {
                // The reminder rows skip the width and margin reset that the other row kinds apply
                // to the sliding parts.
                override fun getItemId(position: Int): Long = position.toLong()

                override fun getContentLayoutId() = R.layout.banner_item_reminder
                @SuppressLint("SetTextI18n")
                override fun bindContent(viewHolder: Vh<NotificationListItem>, itItem: NotificationListItem, position: Int) {
                    super.bindContent(viewHolder, itItem, position)
                    val contentBinding = getContentBinding(viewHolder) as BannerItemReminderBinding
                    contentBinding.item = itItem
                    contentBinding.isRead.visibility = if (itItem.read) View.INVISIBLE else View.VISIBLE
                    // Characters 0 to 9 show as the date and 11 to 15 as the start and end times.
                    // A null date, or one shorter than the range, throws and is caught, leaving
                    // the text empty. For example, a 10-character value fills the date, but
                    // timeDetail stays empty because substring(11, 16) fails.
                    contentBinding.time.text = try {
                        itItem.expectedStartDate!!.substring(0, 10)
                    } catch (e: Exception) {
                        ""
                    }
                    contentBinding.timeDetail.text = try {
                        itItem.expectedStartDate!!.substring(11, 16) + "~" + itItem.expectedEndDate!!.substring(11, 16)
                    } catch (e: Exception) {
                        ""
                    }
                    // The detail arrives as an AnyListResult tagged "getReminderDetail".
                    contentBinding.reminderContainer.setOnClickListener {
                        // This handler does not set the local read flag, so the dot stays until
                        // the list is reloaded.
                        viewModel.markRead(itItem.itemId)
                        viewModel.loadReminder(itItem.relatedId)
                    }
                    val belowBinding = getBelowBinding(viewHolder) as ViewItemBelowViewBinding
                    belowBinding.delLayout.setSafeOnClickListener {
                        pendingDeletes[position] = itItem
                        viewModel.deleteNoti(position, itItem.itemId)
                        return@setSafeOnClickListener
                    }
                }
            }
        }
        // A separate `when` that assigns the adapter only for "official", after the first block
        // has handled the other filters.
        when (filter) {
            "official" -> adapter = object : SlidingRecyclerViewAdapter<NotificationListItem>(
                this@BannerActivity,
                recyclerView
            ) {
                override fun getItemId(position: Int): Long = position.toLong()

                override fun getContentLayoutId() = R.layout.banner_item_official
                override fun bindContent(viewHolder: Vh<NotificationListItem>, itItem: NotificationListItem, position: Int) {
                    super.bindContent(viewHolder, itItem, position)
                    getParentBinding(viewHolder)!!.slidingButton.getChildAt(0)
                        .setBackgroundColor(ContextCompat.getColor(this@BannerActivity, android.R.color.white))
                    getParentBinding(viewHolder)!!.content.layoutParams?.apply {
                        width = ScreenUtils.getScreenWidth()
                        if (this is ViewGroup.MarginLayoutParams) {
                            leftMargin = 0
                            bottomMargin = 0
                        }
                    }
                    Log.e("qwewq32ewq3", itItem.toString())
                    val contentBinding = getContentBinding(viewHolder) as BannerItemOfficialBinding
                    contentBinding.item = itItem
                    contentBinding.isRead.visibility = if (itItem.read) View.INVISIBLE else View.VISIBLE
                    // Notifications with no user show their own image, with the message as the
                    // name. Otherwise the user's picture is shown, with the detail text.
                    if (itItem.user == null) {
                        contentBinding.avatar.setImageByUrl(itItem.image)
                        contentBinding.name.text = itItem.message
                    } else {
                        contentBinding.avatar.setImageByUrl(itItem.user?.profilePicture)
                        contentBinding.name.text = itItem.detail
                    }

                    contentBinding.officialContainer.setSafeOnClickListener {
                        StatsManager.trackNotification(this@BannerActivity, "INAPP", itItem.itemId)
                        viewModel.markRead(itItem.itemId)
                        itItem.read = true
                        notifyItemChanged(position)
                        // The item's route string decides where the click leads. PageRouter
                        // resolves it, with no type check here.
                        PageRouter.routeUrl((itItem.route))
                        return@setSafeOnClickListener
                    }
                    val belowBinding = getBelowBinding(viewHolder) as ViewItemBelowViewBinding
                    belowBinding.delLayout.setSafeOnClickListener {
                        pendingDeletes[position] = itItem
                        viewModel.deleteNoti(position, itItem.itemId)
                        return@setSafeOnClickListener
                    }
                }
            }
        }

        // RecyclerView.Adapter throws if stable ids are changed while the adapter has observers,
        // so this call must come before the adapter is attached.
        adapter.setHasStableIds(true)
        // "group" and a null filter keep the placeholder's default empty text. The fail and
        // no-network texts below apply to every filter.
        when (filter) {
            "general" -> placeholderView.setEmpty(getString(R.string.home_message_livenodata), R.mipmap.load_fail)
            "reminder" -> placeholderView.setEmpty(getString(R.string.home_message_remindernodata), R.mipmap.load_fail)
            "official" -> placeholderView.setEmpty(getString(R.string.home_message_notinodata), R.mipmap.load_fail)
        }
        placeholderView.setFail(getString(R.string.received_failed))
        placeholderView.setNoNet(getString(R.string.no_net))
        return adapter
    }

    override fun observeViewModel(vm: BannerVM) {
        // PostVM's toast states show their string resource. DismissToastState shows the loading
        // indicator and IdleToastState hides it, the same mapping used for BannerVM below.
        postVm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is PostVM.GetGroupInfoResult -> {
                    // A null result still opens the topic page, with null id, hashtag and cover
                    // image.
                    val info = it.result
                    PageRouter.startFragment(
                        TopicDetailsTabFragment::class.java,
                        OwohDto(
                            id = info?.id,
                            hashTag = info?.hashtag,
                            imageUrl = info?.coverImage,
                            pageFrom = "GROUP"
                        )
                    )
                }
            }
        })
        // BannerVM results arrive as AnyListResult or AnyErrorResult, routed by the apiTag of the
        // request that produced them. Tags not listed are ignored.
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is AnyListResult<*> -> when (it.apiTag) {
                    "markAllRead" -> {
                        // Once the server confirms, every loaded row is marked read locally and
                        // the whole list is redrawn, so all unread dots disappear together.
                        adapter.items?.forEach { item -> item.read = true }
                        adapter.notifyDataSetChanged()
                    }
                    "getPostData" -> {
                        // Articles open the article page. Other posts open a page only when they
                        // carry media: a single video opens the video page, using the first media
                        // entry's url and thumbnail, and anything else opens the image detail
                        // page. A non-article post with no media opens nothing.
                        val postData = it.resultT as PostData
                        if (postData.type == "article") {
                            PageRouter.startFragment(PostArticleFragment::class.java, OwohDto(id = postData.id))
                        } else if ((postData.images?.size ?: 0) > 0) {
                            if (postData.hasSingleVideo()) {
                                PageRouter.startFragment(VideoDetailsFragment::class.java, OwohDto().apply {
                                    this.postData = postData
                                    id = postData.id
                                    videoPath = postData.images?.firstOrNull()?.url
                                    thumbnailPath = postData.images?.firstOrNull()?.thumbnailUrl
                                })
                            } else {
                                PageRouter.startFragment(PostImageDetailsFragment::class.java, OwohDto(postData = postData))
                            }
                        }
                    }
                    // The reminder opens on its detail page; 877 reloads this list when it was deleted there.
                    "getReminderDetail" -> startActivityForResult(Intent(this, ReminderDetailActivity::class.java)
                        .putExtra("item", it.resultT as RemindersItem).putExtra("from_banner", true), 877)
                    "getBannerDetails" -> {
                        @Suppress("UNCHECKED_CAST")
                        showData(it.isRefresh, it.resultList as List<NotificationListItem>?, it.loadFinish, true)
                    }
                    "deleteNoti" -> {
                        // Closes any row whose delete button is slid open before the list changes
                        // under it.
                        adapter.closeMenu()
                        // The position captured when the row was bound and handed to deleteNoti
                        // finds the item that was deleted. The whole list is then redrawn, so later
                        // rows rebind with their new positions.
                        pendingDeletes.remove(it.resultT as Int)?.let { item -> getDataList().remove(item) }
                        adapter.notifyDataSetChanged()
                    }
                }
                is AnyErrorResult -> when (it.apiTag) {
                    "markAllRead" -> ToastUtils.showShort(R.string.read_all_faild)
                    "getPostData" -> ToastUtils.showLong(R.string.load_faild_post)
                    "deleteNoti" -> ToastUtils.showLong(R.string.del_failed)
                }
                is BannerVM.MakeReadResult -> {
                    // A missing "filter" extra is posted as "", the filter the list was loaded with.
                    EventBus.getDefault().post(MessageFilter(filter ?: ""))
                }
            }
        })
    }

    /**
     * Assigned only in createAdapter and read by the row listeners, the "read all" handlers and
     * the result observers, all of which run after createAdapter has set it.
     */
    lateinit var adapter: SlidingRecyclerViewAdapter<NotificationListItem>

    /**
     * Maps the row position captured at bind time to the notification being deleted. Deleting row
     * 3 stores 3 → item, and the "deleteNoti" result carrying 3 removes that item from the data
     * list. A failed delete leaves its entry in place, and a later delete at the same position
     * overwrites it.
     */
    private val pendingDeletes = mutableMapOf<Int, NotificationListItem>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK triggers a reload. Any other result, such as the user backing out,
            // leaves the list as it is.
            877 -> if (resultCode == Activity.RESULT_OK) {
                // 重新加载列表
                viewModel.loadNotis(true, 0, filter!!)
            }
        }
    }

}
