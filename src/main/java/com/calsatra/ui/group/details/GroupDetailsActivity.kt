/*
 * Shows one group's post feed under a header with the group avatar, member count, member avatars
 * and buttons for the group chat, the album and posting. The group ID, name, avatar and optional
 * topic come from the launching intent and are re-read wherever they are needed. Two view models
 * feed the screen: PostVM states go to StateObserver, which pages posts, updates likes, stores the
 * chat room ID and opens the chat, while GroupVM states go to HeaderObserver, which fills in the
 * member data. EventBus comment events patch single posts in the list, and a VideoPlayHelper
 * follows scrolling and is reset on refresh and released on destroy.
 */
package com.calsatra.ui.group.details

import androidx.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.data.model.Post
import com.calsatra.data.model.launch
import com.calsatra.databinding.HeaderCircleDetailsBinding
import com.calsatra.databinding.ListCircleDetailsBinding
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.ChatRoomInfo
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.base.list.ListActivity
import com.calsatra.ui.base.list.adapter.HeaderViewHolder
import com.calsatra.ui.base.list.adapter.RecyclerViewAdapter
import com.calsatra.ui.community.post.PostAdapter
import com.calsatra.ui.community.post.PostHelper
import com.calsatra.ui.community.post.PostType
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.community.publish.PublishActivity
import com.calsatra.ui.community.video.VideoPlayHelper
import com.calsatra.ui.group.GroupVM
import com.calsatra.ui.group.album.GroupAlbumActivity
import com.calsatra.ui.profile.personal.otherpersonal.OtherPersonalDetailsActivity
import com.calsatra.ui.share.ShareHelper
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.AnalyticsUtil2
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.ImageLoader
import com.calsatra.util.dialog.ConfirmDialog
import com.calsatra.util.ext.onClicks
import com.calsatra.view.ShowLikerTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.common.constant.Variables
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupDetailsActivity : ListActivity<ListCircleDetailsBinding, PostVM, Post>() {
    /**
     * Koin view model for group members, kept apart from the screen's PostVM and only created when
     * groupVM is first read.
     */
    private val groupVMLazy = viewModel<GroupVM>()
    private val groupVM: GroupVM
        get() = groupVMLazy.value

    /**
     * Set only when the adapter binds its header, so HeaderObserver and the header click handlers
     * need the header to be bound before they use it.
     */
    lateinit var headbinding: HeaderCircleDetailsBinding

    private val headImageViews = arrayListOf<ImageView>()
    /**
     * Filled in by a GetGroupInfoResult with a non-empty room ID, and read when the header is
     * bound to decide whether the chat button is clickable.
     */
    private var roomId: String? = null
    /**
     * Uses the same event name that onPause passes to AnalyticsUtil.trackVideoEvent.
     */
    private val videoHelper: VideoPlayHelper = VideoPlayHelper(this@GroupDetailsActivity, "EVENT_VIDEO_VIEW")
    private lateinit var adapter: PostAdapter
    /**
     * Parsed from ChatPreferences().deleteGroup when the activity is constructed and cast to
     * HashMap, because entries are removed from it when the user re-enters a group.
     */
    val hashMapGroupDelete: HashMap<String, String> = MapStringUtils.getStringToMap(ChatPreferences().deleteGroup) as HashMap<String, String>

    /**
     * Starts the member load and the group-info request, then turns on the list header so that
     * list positions are offset by one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val groupId = intent.getStringExtra(Variables.ID)
        AnalyticsUtil.trackGroupView(this@GroupDetailsActivity, groupId)
        groupVM.loadGroup(intent.getStringExtra(Variables.ID))
        viewModel.getGroupInfo(intent.getStringExtra(Variables.NAME))
        binding.listLayout.setHasHeader(true)
        binding.barView.setTitleContent(intent.getStringExtra(Variables.NAME))
        recyclerView.a(object : RecyclerView.OnScrollListener() {
            // Each scroll state change goes to the video helper along with the current posts, and
            // an open soft keyboard is closed.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                videoHelper.onScrollStateChanged(recyclerView, newState, dataList)
                if (KeyboardUtils.isSoftInputVisible(this@GroupDetailsActivity)) {
                    KeyboardUtils.hideSoftInput(this@GroupDetailsActivity)
                }
            }
        })

    }

    /**
     * A cleared load resets the video helper first, and every page fetch also asks again for group
     * info by name.
     */
    override fun loadPage(clear: Boolean, page: Int) {
        if (clear) videoHelper.reset()
        viewModel.getGroupInfo(intent.getStringExtra(Variables.NAME))
        viewModel.loadPostsByType(
                PostType.GROUP,
                clear,
                dataList.size,
                lastId = if (dataList.size < 2) "" else dataList[dataList.size - 1].id,
                topicId = intent.getStringExtra(Variables.TOPIC) ?: "-1",
                groupId = intent.getStringExtra(Variables.ID)
        )

    }

    override fun onResume() {
        super.onResume()
        // The key joins PostType.GROUP's string form, the topic (or "-1") and the group ID with
        // commas. It has to match the fields loadPage sends, or the cached changes for this feed
        // are not found.
        val pair = PostHelper.applyCachedChanges(dataList, PostType.GROUP.toString() + "," + (intent.getStringExtra(Variables.TOPIC) ?: "-1") + "," + intent.getStringExtra(Variables.ID))
        if (pair) {
            // The adapter is lateinit and set in getAdapter, so this assumes the list was built
            // before the first resume.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds a PostAdapter with the header layout and keeps it in the field so that the observers
     * and event handlers can notify rows.
     */
    override fun getAdapter(): RecyclerViewAdapter<Post> {
        adapter = object : PostAdapter(this@GroupDetailsActivity
                , viewModel
                , placeholderView
                , R.layout.header_circle_details
                , pageType = "GROUP") {
            override fun bindHeader(vh: HeaderViewHolder<Post>) {
                super.bindHeader(vh)
                headbinding = vh.binding as HeaderCircleDetailsBinding
                // The avatar comes from the intent extra and not from the loaded group info.
                ImageLoader.loadHead(headbinding.head, intent.getStringExtra(Variables.AVATAR))

                headbinding.head.onClicks {
                    startActivity(Intent(this@GroupDetailsActivity, GroupAlbumActivity::class.java)
                            .putExtra(Variables.ID, intent.getStringExtra(Variables.ID))
                            .putExtra(Variables.NAME, intent.getStringExtra(Variables.NAME))
                            .putExtra("PAGE", "GROUP")
                    )
                }
                // roomId is checked at bind time. While it is null or empty, the chat button gets
                // the alternate background and no click handler.
                if (roomId.isNullOrEmpty()) {
                    headbinding.goChat.setBackgroundResource(R.drawable.fillet_video_personal)
                } else {
                    headbinding.goChat.setBackgroundResource(R.drawable.fillet_positive_unselect_bg)
                    headbinding.goChat.onClicks {
                        launch(App2.getInstance().getSession()) {
                            ConfirmDialog().create(getString(R.string.if_enter_group), confirmListener = View.OnClickListener {
                                // The result comes back as AddUserToGroupResult in StateObserver,
                                // which opens the chat using the same roomId.
                                postVM.addUserToGroup(roomId!!)
                                // Rejoining a group drops its entry from the deleted-groups map,
                                // and the map is then serialized again under
                                // "record_delete_group".
                                if (hashMapGroupDelete.containsKey(roomId!!)) {
                                    hashMapGroupDelete.remove(roomId!!)
                                    AnalyticsUtil2.put("record_delete_group", MapStringUtils.getMapToString(hashMapGroupDelete))
                                }
                                AnalyticsUtil.trackEnterChat(this@GroupDetailsActivity, "GROUP", roomId!!)
                            })?.show(this@GroupDetailsActivity)
                        }

                    }
                }


                // Opens the publisher with the group name as the topic to join.
                headbinding.joinHashtag.onClicks {
                    launch(App2.getInstance().getSession()) {
                        startActivity(Intent(this@GroupDetailsActivity, PublishActivity::class.java).putExtra("join_topic", intent.getStringExtra(Variables.NAME)))
                    }

                }
            }

        }
        return adapter
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, so any earlier registration is removed
        // before onStart registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        videoHelper.release()
        GSYVideoManager.releaseAllVideos()
        // Unregistered only here, so the subscription stays active while the activity is stopped.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        // A video view is reported with the false flag only when both the playing post ID and the
        // playing video ID are set.
        if (!AnalyticsUtil.playingPostId.isNullOrEmpty() && !AnalyticsUtil.playingVideoId.isNullOrEmpty()) {
            Log.e("VideoLog", "PostListFragment onPause() \u53bb\u6682\u505cpostID = " + AnalyticsUtil.playingPostId)
            AnalyticsUtil.trackVideoEvent(this@GroupDetailsActivity, "EVENT_VIDEO_VIEW", false, AnalyticsUtil.playingPostId, AnalyticsUtil.playingVideoId)
        }
    }

    /**
     * Supplies the base class's PostVM through Koin.
     */
    override fun createViewModelLazy(): Lazy<PostVM> {
        return viewModel()
    }

    override fun bindViewModel(viewModel: PostVM) {
        // States drive the list, and events only handle GoToDetailsResult by opening that user's
        // profile page.
        viewModel.states.observe(this@GroupDetailsActivity, StateObserver(this@GroupDetailsActivity, this@GroupDetailsActivity, viewModel))
        viewModel.events.observe(this@GroupDetailsActivity, Observer<BaseEvent> {
            when (it) {
                is PostVM.GoToDetailsResult -> {
                    // 个人主页
                    ActivityLauncher.start(this@GroupDetailsActivity, OtherPersonalDetailsActivity::class.java, Bundle().apply {
                        putString("userID", it.id)
                        putBoolean("is_show_otherpersonal_details", true)
                    })
                }
            }
        })
        // Member data from GroupVM goes to HeaderObserver, which writes into headbinding.
        groupVM.states.observe(this@GroupDetailsActivity, HeaderObserver(this@GroupDetailsActivity, this@GroupDetailsActivity))
    }

    override fun getLayoutId() = R.layout.list_activity_circle_details

    override fun getVariableId() = 6

    /**
     * Finds the post and then the comment by ID and sets the like state from isReply. The count is
     * derived from pos: with pos 3, a like gives 4 and an unlike gives 2. A missing comment skips
     * the row without notifying it.
     */
    @Subscribe
    fun onEvents(event: PostVM.PostCommentKey) {
        dataList.forEachIndexed { index, post ->
            if (post.id == event.postId) {
                post.comments?.find { it.id == event.commentId }?.apply {
                    liked = event.isReply
                    if (liked) {
                        likeCount = event.pos + 1
                    } else {
                        likeCount = event.pos - 1
                    }
                } ?: return@forEachIndexed
                // offset by the header item
                adapter.notifyItemChanged(index + 1)
            }
        }
    }


    @Subscribe
    fun onEvents(event: PostVM.PostCommentPair) {
        // A non-null comment is put first in the post's list, and a null comment clears the list.
        // A post with no comments list is left unchanged but is still notified.
        dataList.forEachIndexed { index, post ->
            if (post.id == event.postId) {
                val turn = post.comments
                if (event.comment != null) {
                    turn?.add(0, event.comment!!)
                } else {
                    turn?.clear()
                }

                adapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * Takes the same activity both as a BaseActivity for the dialog and context calls and as a
     * GroupDetailsActivity for its list, adapter and roomId.
     */
    class StateObserver(private val baseActivity: BaseActivity, private val groupActivity: GroupDetailsActivity, private val vm: PostVM) : Observer<ViewState> {
        override fun onChanged(t: ViewState?) {
            if (t != null) {
                when (t) {
                    is ErrorState -> ToastUtils.showShort(t.message)
                    is ErrorState2 -> ToastUtils.showShort(t.message)
                    is MessageState -> ToastUtils.showShort(t.message)
                    is LoadingState2 -> baseActivity.resetAppContext()
                    is LoadingState -> baseActivity.dismissDialog()
                    is PostVM.PostLikeClick -> {
                        // The loop does not break, so pos ends at the last post with a matching
                        // ID, and -1 means the post is not loaded.
                        var pos = -1
                        for ((index, post) in groupActivity.dataList.withIndex()) {
                            if (t.post.id == post.id) pos = index
                        }
                        if (pos < 0) {
                            return
                        } else {
                            // Swaps in the updated post object at the same index.
                            groupActivity.dataList.removeAt(pos)
                            groupActivity.dataList.add(pos, t.post)
                            // For video posts only the like button and the liker text are updated
                            // on the row found at pos + 1, and the adapter is not notified. Other
                            // posts are rebound through the adapter.
                            if (t.post.isVideo) {
                                val layoutMgr = (groupActivity.binding.listLayout.recyclerView.layoutManager
                                        ?: return)
                                val headerView = (layoutMgr.c(pos + 1) ?: return)

                                headerView.findViewById<View>(R.id.like)?.isSelected = t.post.isLiked
                                headerView.findViewById<ShowLikerTextView>(R.id.who_like).setPostData(t.post)
                            } else {
                                groupActivity.adapter.notifyItemChanged(pos + 1)
                            }
                        }

                    }
                    is PostVM.PostResult -> {
                        // Each successful page raises the page counter by one before the results
                        // are merged, replacing the list when isRefresh is set.
                        groupActivity.setPageCount(groupActivity.getPageCount() + 1)
                        groupActivity.loadList(t.isRefresh, t.result, t.isLoadFinish, true)
                    }
                    is PostVM.PostResultFail -> {
                        groupActivity.refreshData()
                    }
                    is PostVM.GetGroupInfoResult -> {
                        // A click result with a group name that differs from this screen's name
                        // opens a new screen for that group. A result for the same group, or a
                        // null result, does nothing.
                        if (t.click!!) {
                            if (t.result != null && t.result!!.name != groupActivity.intent.getStringExtra(Variables.NAME)) {
                                groupActivity.startActivity(Intent(groupActivity, GroupDetailsActivity::class.java)
                                        .putExtra(Variables.ID, t.result!!.id)
                                        .putExtra(Variables.NAME, t.result!!.name)
                                        .putExtra(Variables.AVATAR, t.result!!.avatar)
                                )
                            }

                        } else {
                            if (t.result != null) {
                                // An empty room ID leaves any earlier roomId in place.
                                if (!t.result!!.roomId.isNullOrEmpty()) {
                                    groupActivity.roomId = t.result!!.roomId
                                }
                            } else {
                                ToastUtils.showShort(R.string.group_chat_load_fail)
                            }

                        }

                    }
                    is PostVM.AddUserToGroupResult -> {
                        if (t.result != null) {
                            t.run {
                                // The chat room is built from the stored roomId and the intent's
                                // group name, marked as a group that the user is a member of.
                                val roomInfo = ChatRoomInfo(groupActivity.roomId!!, topic = groupActivity.intent.getStringExtra(Variables.NAME), isGroup = true, isMember = true)
                                // With API_STICKER enabled the chat opens at once. Otherwise the
                                // intent goes to loadStickers and comes back in GetStickerResult,
                                // which starts it.
                                if (CountryCodeRepository.isEnabled("API_STICKER")) {
                                    groupActivity.startActivity(Intent(groupActivity, ChatFragment::class.java)
                                            .putExtra(Variables.DATA, roomInfo))

                                } else {
                                    vm.loadStickers(Intent(groupActivity, ChatFragment::class.java)
                                            .putExtra(Variables.DATA, roomInfo))
                                }

                            }
                        } else {
                            ToastUtils.showShort(R.string.group_chat_load_fail)
                        }
                    }
                    is PostVM.ShareUrlSuccess -> {
                        ShareHelper.share(t.shareData, groupActivity)
                    }
                    is PostVM.GetStickerResult -> {
                        if (t.intent != null) {
                            groupActivity.startActivity(t.intent!!)
                        }

                    }
                }
            }

        }
    }

    /**
     * Handles the shared toast, dialog and context states in the same way as StateObserver, and
     * fills the header from MembersLoaded.
     */
    class HeaderObserver(private val baseActivity: BaseActivity, private val groupActivity: GroupDetailsActivity) : Observer<ViewState> {
        override fun onChanged(t: ViewState?) {
            when (t) {
                is ErrorState -> ToastUtils.showShort(t.message)
                is ErrorState2 -> ToastUtils.showShort(t.message)
                is MessageState -> ToastUtils.showShort(t.message)
                is LoadingState2 -> baseActivity.resetAppContext()
                is LoadingState -> baseActivity.dismissDialog()
                is GroupVM.MembersLoaded -> {
                    // The member count is followed directly by the localized member label.
                    groupActivity.headbinding.num.text = t.count.toString() + groupActivity.getString(R.string.owoh_group_mumber)
                    // The four header avatar views are appended to headImageViews each time
                    // MembersLoaded arrives.
                    groupActivity.headImageViews.add(groupActivity.headbinding.memberAvatar1)
                    groupActivity.headImageViews.add(groupActivity.headbinding.memberAvatar2)
                    groupActivity.headImageViews.add(groupActivity.headbinding.memberAvatar3)
                    groupActivity.headImageViews.add(groupActivity.headbinding.memberAvatar4)
                    // Only members whose index falls inside headImageViews get an avatar. After
                    // the first event there are four views, so of six members only indexes 0 to 3
                    // are shown.
                    t.members.forEachIndexed { index, followUserData ->
                        if (index < groupActivity.headImageViews.size) {
                            groupActivity.headImageViews[index]?.apply { ImageLoader.loadAvatar(this, followUserData.avatarUrl) }
                        }
                    }
                }
            }
        }

    }

}
