/*
 * Shows one user's profile header above that user's paged post list, built on ListActivity. The
 * user id comes from the intent's "bundle_tag" bundle. OtherPersonalDetailsVM fetches the profile
 * into userInfo, and PostVM loads posts into dataList and handles actions on them. Both publish
 * states that observeViewModel turns into view updates. EventBus events registered in onCreate
 * trigger reloads. The header sits at adapter position 0, so dataList index i is drawn at position
 * i + 1. headerBinding exists only after the adapter has bound the header, and the follow button
 * code depends on it.
 */
package com.calsatra.ui.profile.personal.otherpersonal

import androidx.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.databinding.ActivityOtherPersonalDetailsBinding
import com.calsatra.databinding.HeaderPersonalBinding
import com.calsatra.db.dao.FollowDao
import com.calsatra.model.FollowersItem
import com.calsatra.model.data.Post
import com.calsatra.model.UserInfo
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.ChatRoomInfo
import com.calsatra.owohim.event.ChangeOutfitEvent
import com.calsatra.owohim.event.DeletePetToRefreshEvent
import com.calsatra.owohim.event.ComposeOptions
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.event.UserStateChangedEvent
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.achievement.PersonalAchievementActivity
import com.calsatra.ui.achievement.other.OtherPersonalAchievementActivity
import com.calsatra.ui.base.list.ListActivity
import com.calsatra.ui.base.list.adapter.HeaderViewHolder
import com.calsatra.ui.base.list.adapter.RecyclerViewAdapter
import com.calsatra.ui.community.post.PostAdapter
import com.calsatra.ui.community.post.PostType
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.community.publish.PublishActivity
import com.calsatra.ui.community.video.VideoPlayHelper
import com.calsatra.ui.follow.fans.FansListActivity
import com.calsatra.ui.follow.following.FollowListActivity
import com.calsatra.ui.group.album.GroupAlbumActivity
import com.calsatra.ui.group.details.GroupDetailsActivity
import com.calsatra.ui.profile.personal.PersonalAdapter
import com.calsatra.ui.profile.personal.manage.PersonalDataDetailsActivity
import com.calsatra.ui.setting.SettingAct
import com.calsatra.ui.share.ShareHelper
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.CountFormatter
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.Navigator
import com.calsatra.util.ext.onClick
import com.calsatra.view.ShowLikerTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.core.constant.IntentKeys
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherPersonalDetailsActivity : ListActivity<ActivityOtherPersonalDetailsBinding, OtherPersonalDetailsVM, Post>(), View.OnClickListener {

    /**
     * Assigned in createAdapter. Every notifyItemChanged below goes through it, so post events
     * must not arrive before the adapter has been created.
     */
    lateinit var adapter: PostAdapter
    /**
     * Captured on each header bind and null until then. updateFollowButton dereferences it with
     * !!, so it throws if a follow state is applied before the header is bound.
     */
    private var headerBinding: HeaderPersonalBinding? = null
    /**
     * Created on the first header bind and reused afterwards. Until then refreshPersonalPanel does
     * nothing.
     */
    private var personalAdapter: PersonalAdapter? = null
    /**
     * Copied from userInfo.signTranslation during a header bind, applied once to
     * tvSign.translationX, then zeroed.
     */
    private var translationOffset = 0
    private var pendingRefresh = false
    private var userInfo = UserInfo()
    /**
     * Lets the first onResume pass without fetching. Only later resumes call getOtherPersonal
     * again.
     */
    private var firstResume = true
    private val videoPlayer = VideoPlayHelper(this, "EVENT_VIDEO_VIEW")
    /**
     * All three lazies read the same "bundle_tag" bundle, so the intent must carry it. The flag
     * defaults to true when its key is absent.
     */
    private val showOtherLazy = lazy {
        intent.getBundleExtra("bundle_tag").getBoolean("is_show_otherpersonal_details", true)
    }

    private val userIdLazy = lazy {
        intent.getBundleExtra("bundle_tag").getString("userID")
    }

    private val postIdLazy = lazy {
        intent.getBundleExtra("bundle_tag").getString("POSTID", "")
    }


    /**
     * A second view model, separate from vm, that owns the post list, likes, follows from posts,
     * sharing and sticker loading.
     */
    private val postVMLazy: Lazy<PostVM> = viewModel()

    private fun getUserID() = userIdLazy.value

    private fun getPostVM() = postVMLazy.value

    override fun viewModelLazy(): Lazy<OtherPersonalDetailsVM> = viewModel()
    override fun getLayoutId() = R.layout.activity_other_personal_details

    override fun getVariableId() = 6

    fun isShowOther() = showOtherLazy.value

    /**
     * Ignores the event's content and reloads both the profile and the first page of posts.
     */
    @Subscribe
    fun deletePostToRefresh(event: PostIdHolder) {
        vm.getOtherPersonal(getUserID())
        loadUserPosts(true, getUserID())
    }

    /**
     * Acts only when the shown user id equals the cached userId. For any other user the event is
     * dropped.
     */
    @Subscribe
    fun followToRefresh(event: ComposeOptions) {
        val userId = getUserID()
        if (userId != null && userId == App2.instance.userCache.userId) {
            Log.e("robin", "他人资料页 当用户为本身 接收FollowToRefreshEvent")
            vm.getOtherPersonal(userId)
        }
    }

    /**
     * Skipped only when no user id was passed. Otherwise the profile and the first post page are
     * both refetched.
     */
    @Subscribe
    fun onRefreshEvents(event: ChangeOutfitEvent) {
        val userId = getUserID()
        if (userId != null) {
            Log.e("robin", "他人资料页 当用户为本身 接收战利品更换衣服后刷新")
            vm.getOtherPersonal(userId)
            loadUserPosts(true, userId)
        }
    }

    /**
     * Re-renders the panel from the current userInfo without refetching it, then reloads the first
     * page of posts.
     */
    @Subscribe
    fun onEvents(event: DeletePetToRefreshEvent) {
        Log.e("robin", "PersonalFragment DeletePetToRefreshEvent()")
        refreshPersonalPanel()
        loadUserPosts(true, getUserID())
    }

    /**
     * Also fires for the UserStateChangedEvent that this activity posts itself after a follow
     * result, so a follow toggle here ends in a profile reload.
     */
    @Subscribe
    fun onAllFollowEvent(e: UserStateChangedEvent) {
        vm.getOtherPersonal(getUserID())
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            vm.getOtherPersonal(getUserID())
        }
    }

    override fun observeViewModel(vm: OtherPersonalDetailsVM) {
        vm.states.observe(this, Observer { state ->
            when (state) {
                is ErrorState -> ToastUtils.showShort(state.errorMsgId)
                is ErrorState2 -> ToastUtils.showShort(state.error)
                is MessageState -> ToastUtils.showShort(state.message)
                is LoadingState2 -> resetAppContext()
                is LoadingState -> dismissDialog()
                is OtherPersonalDetailsVM.GetOtherPersonalResult -> {
                    // Pets are attached before the item is cached or shown, so the saved copy and
                    // the panel both include them.
                    state.item.setPets(state.pets)
                    App2.instance.userCache.doAsync {
                        // Caches the profile only when the viewed id is loginUserId; other users'
                        // profiles are never saved.
                        if (getUserID() == App2.instance.userCache.loginUserId) {
                            App2.instance.userCache.saveUserInfo(state.item)
                        }
                    }
                    userInfo = state.item
                    // The full-screen loading layout is hidden on the first result, and also on
                    // GetOtherPersonalFail.
                    if (binding.loadLayout.visibility == View.VISIBLE) {
                        binding.loadLayout.visibility = View.GONE
                    }
                    updateTitleBar()
                    refreshPersonalPanel()
                    notifyAdapter()
                }
                is OtherPersonalDetailsVM.GetOtherPersonalFail -> binding.loadLayout.visibility = View.GONE
                is OtherPersonalDetailsVM.FollowOrUnFollowUserResult -> {
                    // Only the exact string "Followed" counts as followed; any other value sets
                    // and shows the not-followed state.
                    pendingRefresh = true
                    userInfo.setFollowed(state.isFollowed == "Followed")
                    updateFollowButton(state.isFollowed == "Followed")
                    EventBus.getDefault().post(UserStateChangedEvent(null, null, userInfo = userInfo))
                }
            }
        })
        // A GoToDetailsResult opens a new instance of this same activity for that id, with the
        // show flag set to true.
        vm.events.observe(this, Observer { event: BaseEvent? ->
            (event as? PostVM.GoToDetailsResult)?.apply {
                val bundle = Bundle().apply {
                    putString("userID", id)
                    putBoolean("is_show_otherpersonal_details", true)
                }
                Navigator.start(this@OtherPersonalDetailsActivity, OtherPersonalDetailsActivity::class.java, bundle)
            }
        })

        getPostVM().states.observe(this, Observer { postState ->
            when (postState) {
                is ErrorState -> ToastUtils.showShort(postState.errorMsgId)
                is ErrorState2 -> ToastUtils.showShort(postState.error)
                is MessageState -> ToastUtils.showShort(postState.message)
                is LoadingState2 -> resetAppContext()
                is LoadingState -> dismissDialog()
                is PostVM.PostLikeClick -> {
                    // forEachIndexed overwrites index on every match, so if a post id appears
                    // twice the last match wins. index stays -1 when the post is not in the list.
                    var index = -1
                    dataList.forEachIndexed { i, post ->
                        if (postState.post.postId == post.postId) {
                            index = i
                        }
                    }
                    // The updated post replaces the old one in place, so later binds show the new
                    // like state even when no view is refreshed now.
                    if (index >= 0) {
                        dataList.removeAt(index)
                        dataList.add(index, postState.post)
                        // A like-only change patches the visible row's views directly and avoids a
                        // rebind. If the row is not laid out, findViewByPosition returns null and
                        // nothing is drawn until the row is next bound.
                        if (postState.post.onlyLikeChanged) {
                            // Header occupies position 0, so list items are shifted by one
                            binding.listLayout.recyclerView.layoutManager?.findViewByPosition(index + 1)?.apply {
                                findViewById<View?>(R.id.like)?.isSelected = postState.post.isLiked
                                findViewById<ShowLikerTextView>(R.id.who_like).setPostData(postState.post)
                            }
                        } else {
                            adapter.notifyItemChanged(index + 1)
                        }
                    }
                }
                is PostVM.PostResult -> {
                    // page only grows here, after a successful load. loadUserPosts resets it to 0
                    // on refresh.
                    loadDataFinish(postState.isRefresh, postState.result, postState.isLoadFinish, true)
                    page++
                }
                is PostVM.PostResultFail -> resetLoading()
                is PostVM.GetGroupInfoResult -> {
                    // A null result means the group could not be loaded, so a toast is shown
                    // instead of navigating.
                    if (postState.result != null) {
                        val i = Intent(this, GroupDetailsActivity::class.java)
                        i.putExtra(IntentKeys.ID, postState.result.id)
                        i.putExtra(IntentKeys.NAME, postState.result.name)
                        i.putExtra(IntentKeys.COVER, postState.result.cover)
                        startActivity(i)
                    } else {
                        ToastUtils.showShort(R.string.group_chat_load_fail)
                    }
                }
                is PostVM.ShareUrlSuccess -> {
                    ShareHelper.share(postState.shareData, this)
                }
                is PostVM.DetailFollowOrUnFollowUserResult -> vm.getOtherPersonal(getUserID())
                is PostVM.GetStickerResult -> postState.intent?.let {
                    binding.root.context.startActivity(it)
                }
            }
        })

    }

    /**
     * The page argument is unused. Paging instead uses dataList.size and the last post id inside
     * loadUserPosts, and a refresh also resets the video player and refetches the profile.
     */
    override fun loadPage(isRefresh: Boolean, page: Int) {
        if (isRefresh) {
            videoPlayer.reset()
            vm.getOtherPersonal(getUserID())
        }
        loadUserPosts(isRefresh, getUserID())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if an object registers twice, so unregistering first keeps a repeated
        // register from failing.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        binding.barView.binding.rightIv1.onClick {
            onClick(it)
        }
        binding.barView.binding.rightIv2.onClick {
            onClick(it)
        }
        binding.listLayout.smartRefreshLayout.isEnableLoadmore = true
        binding.listLayout.smartRefreshLayout.isEnableRefresh = true
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@OtherPersonalDetailsActivity).apply {
                isAutoMeasureEnabled = true
            }
            itemAnimator = DefaultItemAnimator().apply {
                // Disabling change animations stops notifyItemChanged from cross-fading rows,
                // which matters because like and comment updates rebind single rows often.
                supportsChangeAnimations = false
            }
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The video helper receives every scroll state change together with the
                    // current dataList.
                    videoPlayer.onScrollStateChanged(recyclerView, newState, dataList)
                }
            })
        }
        refreshBarIcons()
        binding.barView.update()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is destroyed first, then all GSY players are released, and the EventBus
        // registration made in onCreate is removed last.
        videoPlayer.destroy()
        GSYVideoManager.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // A video view is logged only when both the current post id and the view id are non-empty.
        // The false argument is passed along with them.
        GSYVideoManager.onPause()
        // Report the pending video view event, if one is being tracked
        if (AnalyticsUtil.currentPostId.isNullOrEmpty().not() &&
                AnalyticsUtil.currentViewId.isNullOrEmpty().not()) {
            Log.e("robin", "PostListFragment onPause() 去暂停postID = ${AnalyticsUtil.currentPostId}")
            AnalyticsUtil.logVideoView(this, "EVENT_VIDEO_VIEW",
                    false, AnalyticsUtil.currentPostId, AnalyticsUtil.currentViewId)
        }
    }


    /**
     * Copies the intent flag into vm.showOther, then picks the bar icons from it. When the flag is
     * true the two right icons are cleared with 0; when it is false the settings and edit icons
     * are shown.
     */
    private fun refreshBarIcons() {
        vm.showOther.value = isShowOther()
        val isSelfPage = vm.showOther.value
        if (isSelfPage == true) {
            binding.barView.setIcon(leftIcon = R.drawable.personal_top_left_icon, rightIcon1 = 0, rightIcon2 = 0)
        } else if (isSelfPage == false) {
            binding.barView.setIcon(leftIcon = R.drawable.personal_top_left_icon,
                    rightIcon1 = R.drawable.personal_top_right_install, rightIcon2 = R.drawable.svg_edit_tag)
        }
        // The empty-list placeholder gets a button that opens PublishActivity. The last argument
        // is the negated flag, and the !! holds because showOther was assigned just above.
        placeholderView.setEmpty(getString(R.string.empty_post), R.mipmap.load_empty,
                getString(R.string.profile_go_creatpost),
                View.OnClickListener {
                    startActivity(Intent(this, PublishActivity::class.java))
                }, !vm.showOther.value!!)
    }

    /**
     * A null or empty level name hides levelName and blanks its text, so no stale level remains
     * from an earlier profile.
     */
    private fun updateTitleBar() = binding.barView.binding.run {
        title.text = userInfo.nickname
        val levelTitle = userInfo.levelInfo?.name
        if (levelTitle.isNullOrEmpty()) {
            levelName.text = ""
            levelName.visibility = View.GONE
        } else {
            levelName.text = levelTitle
            levelName.visibility = View.VISIBLE
        }
        binding.barView.update()
    }

    /**
     * Every post with the event's postId is searched for the comment by id. A missing comment
     * changes nothing, and a match rebinds that post's row at index + 1.
     */
    @Subscribe
    fun onEvents(event: PostVM.PostCommentKey) {
        dataList.forEachIndexed { index, post ->
            if (post.postId == event.postId) {
                val comment = post.comments?.firstOrNull { comment ->
                    comment.id == event.commentId
                }
                comment?.apply {
                    isLiked = event.reply
                    // When liked, likeCount becomes event.pos + 1, e.g. pos 4 gives 5. Unliking
                    // sets likeCount to event.pos - 1.
                    if (isLiked) {
                        likeCount = event.pos + 1
                    } else {
                        likeCount = event.pos - 1
                    }
                    adapter.notifyItemChanged(index + 1)
                }
            }
        }
    }

    /**
     * A null comment clears the post's comments. A non-null one is prepended unless it is already
     * first; only position 0 is checked for a duplicate. commentCount then equals the list size,
     * so two comments plus a new one gives 3.
     */
    @Subscribe
    fun onEvents(event: PostVM.PostCommentPair) {
        dataList.forEachIndexed { index, post ->
            if (post.postId == event.postId) {
                event.comment?.apply {
                    if (post.comments.size == 0 || post.comments[0].id != id) {
                        post.comments.add(0, this)
                    }
                } ?: post.comments.clear()
                post.commentCount = post.comments.size
                adapter.notifyItemChanged(index + 1)
            }

        }
    }

    /**
     * Builds a PostAdapter subclass with the header_personal header layout, for page "USER" and
     * this user id. bindHeader wires the header's clickable views to this activity's onClick and
     * fills them from userInfo.
     */
    override fun createAdapter(): RecyclerViewAdapter<Post> {
        adapter = object : PostAdapter(this@OtherPersonalDetailsActivity,
                getPostVM(), placeholderView, R.layout.header_personal, page = "USER", userId = getUserID()) {

            override fun bindHeader(vh: HeaderViewHolder<Post>) {
                super.bindHeader(vh)
                val binding = vh.binding as HeaderPersonalBinding
                // Storing the binding lets updateFollowButton and refreshPersonalPanel reach
                // header views outside the bind.
                headerBinding = binding
                val headerBinding = headerBinding ?: return

                headerBinding.llFollowLayout.onClick {
                    this@OtherPersonalDetailsActivity.onClick(it)
                }

                headerBinding.llChatLayout.onClick {
                    this@OtherPersonalDetailsActivity.onClick(it)
                }

                headerBinding.fans.onClick {
                    this@OtherPersonalDetailsActivity.onClick(it)
                }

                headerBinding.follow.onClick {
                    this@OtherPersonalDetailsActivity.onClick(it)
                }

                headerBinding.level.onClick {
                    this@OtherPersonalDetailsActivity.onClick(it)
                }
                headerBinding.album.onClick {
                    this@OtherPersonalDetailsActivity.onClick(it)
                }

                headerBinding.notLoggedIn.onClick {
                    this@OtherPersonalDetailsActivity.onClick(it)
                }

                // Only swaps which header section is visible; no login flow starts here.
                headerBinding.goLogin.onClick {
                    headerBinding.notLoggedInCl.visibility = View.GONE
                    headerBinding.personalAndPetsFl.visibility = View.VISIBLE
                }

                // The panel adapter is built with the userInfo current at first bind. Later
                // profiles reach it only through refreshPersonalPanel.
                if (personalAdapter == null) {
                    personalAdapter = PersonalAdapter(context,
                            isShowOther(), userInfo).apply {
                        setHasStableIds(true)
                    }
                    headerBinding.personalAndPets.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    headerBinding.personalAndPets.adapter = personalAdapter

                }

                // The follow and chat row is hidden when the viewed id equals the cached userId.
                if (getUserID() == App2.instance.userCache.userId) {
                    headerBinding.followAndChatLayout.visibility = View.GONE
                } else {
                    headerBinding.followAndChatLayout.visibility = View.VISIBLE
                }
                headerBinding.bg3.visibility = View.VISIBLE
                userInfo?.apply {

                    headerBinding.tvSign.text = "$signature"
                    // The follow count adds followed users and pets before formatting, so 3 users
                    // plus 2 pets shows the formatted value of 5.
                    headerBinding.fansNum.text = "${CountFormatter.format(fansCount)}" // 粉丝
                    headerBinding.followNum.text = "${CountFormatter.format(followUserCount + followPetCount)}" // 关注
                    headerBinding.albumNum.text = "${CountFormatter.format(albumCount)}"
                    headerBinding.levelNum.text = "LV $level"
                    translationOffset = signTranslation
                    updateFollowButton(isFollowed)
                }

                // Apply the pending offset once, then reset it
                headerBinding.tvSign.translationX = translationOffset.toFloat()
                translationOffset = 0
            }

        }
        adapter.setUserId(getUserID())
        placeholderView.setLoad(R.color.owoh_background_color)
        return adapter
    }

    /**
     * A null userId loads nothing. A refresh zeroes page. The offset is dataList.size, and lastId
     * is empty while the list holds fewer than 2 items. With 10 posts loaded, the offset is 10 and
     * lastId is dataList[9].postId.
     */
    private fun loadUserPosts(isRefresh: Boolean, userId: String?) {
        (userId)?.apply {
            if (isRefresh) {
                page = 0
            }
            getPostVM().loadPostsByType(PostType.PERSONAL, isRefresh, dataList.size,
                    lastId = if (dataList.size < 2) "" else dataList[dataList.size - 1].postId,
                    keyword = "",
                    userId = this)
        }
    }

    private fun refreshPersonalPanel() {
        personalAdapter?.update(userInfo)
    }

    /**
     * The two selected flags are opposite: llFollowLayout is selected when not followed, and
     * tvFollowTitle is selected when followed.
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        val binding = this.headerBinding!!
        Log.e("robin", "isFollowed = $isFollowed")
        binding.llFollowLayout.isSelected = !isFollowed
        binding.tvFollowTitle.isSelected = isFollowed
        if (isFollowed) {
            binding.ivFollow.setImageResource(R.drawable.home_praise_icon_add_sel)
            binding.tvFollowTitle.text = getText(R.string.following)
        } else {
            binding.ivFollow.setImageResource(R.drawable.archives_icon_addfollow)
            binding.tvFollowTitle.text = getText(R.string.profile_unfollow_title)
        }
    }

    /**
     * One dispatcher by view id serves both the title bar icons and the header views wired in
     * bindHeader.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.right_iv_1 -> Navigator.start(this, SettingAct::class.java)
            R.id.right_iv_2 -> Navigator.start(this, PersonalDataDetailsActivity::class.java)
            R.id.ll_follow_layout -> {
                // The follow request uses the type "user" and is logged to analytics as "USER"
                // with the same id.
                val postInfo = FollowDao.toPostInfo(userInfo)
                // hidePost must return a FollowersItem for this id; any other type throws
                // here.
                val followData = getPostVM().hidePost(postInfo.id) as FollowersItem
                getPostVM().followOrUnFollowPet(getUserID(), "user", item = followData)
                AnalyticsUtil.logFollow(this, "USER", getUserID())
            }
            R.id.ll_chat_layout -> {
                // avatar and nickname are forced non-null with !!, so a profile missing either
                // throws here. The chat opens directly when API_STICKER is supported; otherwise
                // loadStickers gets the intent first, and the GetStickerResult handler starts it.
                App2.instance.userCache.doAsync {
                    val roomInfo = ChatRoomInfo(getUserID(), userInfo.avatar!!, userInfo.nickname!!, isGroup = false)
                    val i = Intent(this@OtherPersonalDetailsActivity, ChatFragment::class.java)
                    i.putExtra(IntentKeys.ROOM, roomInfo)
                    if (CountryCodeRepository.isSupported("API_STICKER")) {
                        startActivity(i)
                    } else {
                        getPostVM().loadStickers(i)
                    }
                }

            }

            // The viewed id is compared with the cached userId. A match opens the own-achievement
            // screen; anything else passes the id as "user_id" to the other-user screen.
            R.id.level -> {
                if (getUserID() == App2.instance.userCache.userId) {
                    Navigator.start(this, PersonalAchievementActivity::class.java)
                } else {
                    val bundle = Bundle().apply { putString("user_id", getUserID()) }
                    Navigator.start(this, OtherPersonalAchievementActivity::class.java, bundle)
                }
            }
            // The follow and fans lists both get "user_id" and a false "is_myself" flag.
            R.id.follow -> {
                val bundle = Bundle().apply {
                    putBoolean("is_myself_follow", false)
                    putString("user_id", getUserID())
                }
                Navigator.start(this, FollowListActivity::class.java, bundle)
            }
            R.id.fans -> {
                val bundle = Bundle().apply {
                    putBoolean("is_myself_fans", false)
                    putString("user_id", getUserID())
                }
                Navigator.start(this, FansListActivity::class.java, bundle)
            }


            R.id.album -> {
                Intent(this@OtherPersonalDetailsActivity, GroupAlbumActivity::class.java).apply {
                    putExtra(IntentKeys.NAME, userInfo.nickname)
                    putExtra(IntentKeys.ID, getUserID())
                    putExtra(IntentKeys.TYPE, 1)
                    putExtra("PAGE", "USER")
                    startActivity(this)
                }
            }
            // No action for this view.
            R.id.not_logged_in -> {
            }
        }
    }


}
