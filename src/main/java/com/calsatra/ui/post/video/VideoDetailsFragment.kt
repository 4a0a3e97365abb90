/*
 * Runs a detail screen that pages vertically through video posts. It starts from one post and adds
 * more from a video feed. onViewCreated asks the view model for the post. PostWithArticleResult
 * then puts it at postList[0], requests the feed and builds the adapter and pager. Each ListResult
 * appends feed posts, and the page listener plays the video for the page reached and asks for more
 * at the last page. postList is shared with the adapter, and currentPos, set by the page listener,
 * is the index that the menu, delete and hide act on. EventBus handlers and FollowManager keep
 * follow, like and comment state in postList and the first child view up to date, while
 * GSYVideoManager playback follows the fragment lifecycle.
 */
package com.calsatra.ui.post.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.PostData
import com.calsatra.databinding.ActivityVideoDetailBinding
import com.calsatra.databinding.ItemDetailsVideoBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.event.ComposeOptions
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.event.ProfileBundle
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.PostShareHelper
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.CountFormatter
import com.calsatra.util.EmptyOnlyPlayVideo
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.FollowManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.arch.binding.view.get
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also acts as the adapter's OnVideoActionListener; it registers itself once the adapter exists.
 */
class VideoDetailsFragment : OwohFragment<ActivityVideoDetailBinding, PostVM>(), VideoDetailsAdapter.OnVideoActionListener {

    /**
     * Created in setupPageListener and handed to playVideoInList for every page change and tap.
     */
    private lateinit var player: EmptyOnlyPlayVideo
    private lateinit var layoutManager: ViewPagerLayoutManager
    /**
     * The post this screen was opened for; its id is the one passed to every getVideoList call,
     * and the follow handlers update it.
     */
    private var currentPost: PostData? = null
    private lateinit var adapter: VideoDetailsAdapter
    /**
     * Index in postList of the page the listener last started playing; it starts at 0, the opened
     * post.
     */
    private var currentPos = 0
    /**
     * Set when a follow result arrives, so that exitPage can broadcast a ComposeOptions event on
     * the way out.
     */
    private var followChanged = false
    /**
     * The same list instance is given to VideoDetailsAdapter, so the fragment changes it in place
     * and then notifies the adapter.
     */
    private val postList = ArrayList<PostData>()
    private var canLoadMore = true

    // 分享部分
    private val shareVM by viewModel<ShareVM>()
    /**
     * Built lazily on first menu tap around the fragment's PostVM.
     */
    private val presenter: PostShareHelper by lazy {
        PostShareHelper(viewModel)
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // UNSPECIFIED lets the system choose the orientation instead of keeping a fixed one.
        owohActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Works on a copy, so clearing the id does not touch dto.postData; with the id blank, the
        // check below takes the fetch path.
        currentPost = dto.postData?.copy()
        currentPost?.id = ""
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.trans)
            navigationBarColor(R.color.trans)
            statusBarDarkFont(true)
            fitsSystemWindows(false)
        }.init()
        // With no id, the post is fetched by dto.id, and the pager is built later when
        // PostWithArticleResult arrives; otherwise the same setup runs here with the given post
        // first.
        if ((currentPost?.id).isNullOrEmpty()) {
            viewModel.getPostArticle(dto.id ?: "")
            StatsManager.trackPostDetail(owohActivity, dto.id ?: "")
        } else {
            StatsManager.trackPostDetail(owohActivity, currentPost!!.id)
            postList.add(0, currentPost!!)
            viewModel.getVideoList(currentPost!!.id, 0, "", "", pageTag)
            adapter = VideoDetailsAdapter(owohActivity, postList, viewModel, shareVM, dto.modeType, dto.pageFrom ?: "")
            layoutManager = ViewPagerLayoutManager(owohActivity, 1)
            binding.rv.layoutManager = layoutManager
            setupPageListener(layoutManager)
            binding.rv.adapter = adapter
            // With change animations off, notifyItemChanged rebinds an item in place and does not
            // cross-fade it.
            val defaultItemAnimator: DefaultItemAnimator = DefaultItemAnimator()
            defaultItemAnimator.supportsChangeAnimations = false
            binding.rv.itemAnimator = defaultItemAnimator
            adapter.setOnVideoActionListener(this)
        }

        binding.back.setSafeOnClickListener {
            exitPage()
        }

        // 菜单
        binding.menu.setSafeOnClickListener {
            // Pauses playback before the share menu opens over the video.
            GSYVideoManager.onPause()
            // Reads postList at currentPos; a tap before the posts have loaded does nothing.
            val post = postList.getOrNull(currentPos) ?: return@setSafeOnClickListener
            presenter.invoke(it, owohActivity, post, shareVM)
        }

        FirstEnterGuide.showGuide(binding.root.context, "VIDEO_DETAIL_FIRST_ENTER")

    }

    /**
     * Must run after the adapter and layout manager are set, because its callbacks read postList,
     * binding.rv and currentPos.
     */
    private fun setupPageListener(layoutManager: ViewPagerLayoutManager) {
        player = EmptyOnlyPlayVideo(owohActivity)
        layoutManager.setOnViewPagerListener(object :VideoActionListener{
            override fun onPlayStateChanged(isStarted: Boolean, position: Int) {
                // A play-state change at any position other than 0 pauses the shared player;
                // position 0 is left playing.
                if (position!= 0) {
                    GSYVideoManager.onPause()

                }
            }

            override fun onProgress(position: Int, isStarted: Boolean) {
                // Landing again on the current page only resumes; a new position starts that
                // post's video and moves currentPos, so later menu, delete and hide calls target
                // it.
                if (currentPos == position) {
                    GSYVideoManager.onResume()
                } else {
                    viewModel.playVideoInList(binding.rv, player, postList, position, "EVENT_VIDEO_VIEW_DETAIL")
                    currentPos = position
                }
                // Reads the RecyclerView's child 0. If the description has not been laid out yet,
                // tvMore keeps its old visibility; for example, 5 lines shows it and 3 lines hides
                // it while keeping its space.
                DataBindingUtil.bind<ItemDetailsVideoBinding>(binding.rv.getChildAt(0))?.apply {
                    if (description.layout != null) {
                        if (description.lineCount > 3) {
                            tvMore.visibility = View.VISIBLE
                        } else {
                            tvMore.visibility = View.INVISIBLE
                        }
                    }
                }

                if (currentPos == (postList.size - 1)) {
                  // Reaching the last loaded page asks for more, offset by the feed posts loaded.
                  // With 5 posts, landing on index 4 requests from offset 4. The current post is
                  // left out of the video feed (hidePostID).
                  viewModel.getVideoList(currentPost!!.id, postList.size - 1, "", "", pageTag)
                }
            }

            override fun onTap() {
                // A tap always plays postList[0], whatever page is shown.
                viewModel.playVideoInList(binding.rv, player, postList, 0, "EVENT_VIDEO_VIEW_DETAIL")

                DataBindingUtil.bind<ItemDetailsVideoBinding>(binding.rv.getChildAt(0))?.apply {
                    // Posting to the view delays the check until after a layout pass, so lineCount
                    // is more likely to be available than in onProgress.
                    description.post {
                        if (description.layout != null) {
                            if (description.lineCount > 3) {
                                tvMore.visibility = View.VISIBLE
                            } else {
                                tvMore.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A single stateless object, so the same observer instance is reused on every observeViewModel
     * call.
     */
    private object PersonalPageObserver : Observer<EmptyState> {
        override fun onChanged(t: EmptyState?) {
            if (t is PostVM.GoToDetailsResult) {
                // isShowOther is true only when the target id differs from the signed-in user's
                // identity, so the user's own id opens the page with isShowOther false.
                val isJump = t.id != AppProviders.instance().currentUser().getIdentity()
                PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = t.id, isShowOther = isJump ))
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        GSYVideoManager.onResume()
        // Skipped while currentPost has no id, which is the case before the fetched post arrives
        // and the adapter is created.
        if (!currentPost?.id.isNullOrEmpty()) {
            // Copies cached follow flags onto posts by posterId; if several cache entries match
            // one poster, the last one checked wins.
            postList.forEach {post ->
                FollowManager.followStates.forEach { followState ->
                    if (post.posterId == followState.userId) {
                        post.isFollowed = followState.isFollowed
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        // Reports playback as stopped only when StatsManager holds both a current post id and a
        // current image id.
        if (!StatsManager.getCurrentPostId().isNullOrEmpty() && !StatsManager.getCurrentImageId().isNullOrEmpty()) {
            StatsManager.switchPlayback(owohActivity, "EVENT_VIDEO_VIEW_DETAIL", false ,StatsManager.getCurrentPostId(), StatsManager.getCurrentImageId())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by GSYVideoManager, not only this screen's.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed(): Boolean {
        exitPage()
        // Returning true marks the back press as handled; exitPage does the finishing.
        return true
    }

    override fun observeViewModel(vm: PostVM) {
        vm.stateLiveData.observe(this, Observer { state ->
            if (state == null) return@Observer
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is PostVM.OnPostLikeClick -> {
                    // A like result without a post is ignored.
                    val post = state.post ?: return@Observer
                    var position = -1
                    // Finds the index of the matching id; with duplicate ids the last match is
                    // used.
                    postList.forEachIndexed { index, postItem ->
                        if (post.id == postItem.id) position = index
                    }
                    if (position >= 0) {
                        postList.removeAt(position)
                        postList.add(position, post)
                        // Only the like view in child 0 is updated, and the adapter is not
                        // notified.
                        binding.rv[0].findViewById<View>(R.id.like).isSelected = post.isLiked
                    }
                }
                is PostVM.ListResult -> {
                    // An empty page appends nothing and does not notify the adapter.
                    if (state.list.isNotEmpty()) {
                        postList.addAll(state.list)
                        adapter.notifyLoadMoreToLoading()
                    }
                }
                is PostVM.DelPostResult -> {
                    // Deleting the only post closes the screen. Otherwise the current post is
                    // removed and the list scrolls one back; with 3 posts and currentPos 2, index
                    // 2 goes and position 1 is shown. The deleted id is posted over EventBus in
                    // both cases.
                    if (postList.size == 1) {
                        finishPage()
                    } else {
                        postList.removeAt(currentPos)
                        adapter.notifyDataSetChanged()
                        binding.rv.scrollToPosition(currentPos - 1)
                    }
                    EventBus.getDefault().post(PostIdHolder(state.postID))
                }
                is PostVM.DelPostFailResult -> ToastUtils.showShort(R.string.del_failed)
                is PostVM.ReportPostResult -> ToastUtils.showShort(R.string.report_suc)
                is PostVM.ReportPostResultFail -> ToastUtils.showShort(R.string.report_failed)
                is PostVM.HidePostResult -> {
                    // Same removal flow as delete, but the success toast shows only when the
                    // screen stays open.
                    if (postList.size == 1) {
                        finishPage()
                    } else {
                        postList.removeAt(currentPos)
                        adapter.notifyDataSetChanged()
                        binding.rv.scrollToPosition(currentPos - 1)
                        ToastUtils.showLong(getString(R.string.common_success))
                    }
                    EventBus.getDefault().post(PostIdHolder(state.id))

                }
                is PostVM.HidePostResultFail -> {
                    ToastUtils.showLong(getString(R.string.common_fail))
                }
                is PostVM.GetGroupInfoResult -> {
                    val result = state.result
                    if (result != null) {
                        // A non-null group result opens its topic page with the group's id and
                        // hashtag; a null result shows the load-failure toast.
                        PageRouter.startFragment(TopicDetailsTabFragment::class.java, OwohDto(id = result.id, pageFrom = "GROUP", hashTag = result.hashtag))
                    } else {
                        ToastUtils.showShort(R.string.group_chat_load_fail)
                    }
                }
                is PostVM.DetailFollowOrUnFollowUserResult -> {
                    // Only the flag is set here; it is read in exitPage.
                    followChanged = true
                    DataBindingUtil.bind<ItemDetailsVideoBinding>(binding.rv.getChildAt(0))
                }
                is PostVM.DetailFollowOrUnFollowPetResult -> {
                    followChanged = true
                }
                is PostVM.PostWithArticleResult -> {
                    // A null post ends handling and leaves the screen unbuilt.
                    currentPost = state.postData ?: return@Observer
                    // The loaded post goes first; getVideoList then fetches the rest, which
                    // ListResult appends.
                    postList.add(0, currentPost!!)
                    vm.getVideoList(currentPost!!.id, 0, "", "", pageTag)
                    adapter = VideoDetailsAdapter(owohActivity, postList, vm, shareVM, dto.modeType, dto.pageFrom ?: "")
                    layoutManager = ViewPagerLayoutManager(owohActivity, 1)
                    binding.rv.layoutManager = layoutManager
                    setupPageListener(layoutManager)
                    binding.rv.adapter = adapter
                    val defaultItemAnimator: DefaultItemAnimator = DefaultItemAnimator()
                    defaultItemAnimator.supportsChangeAnimations = false
                    binding.rv.itemAnimator = defaultItemAnimator
                    adapter.setOnVideoActionListener(this@VideoDetailsFragment)
                }
            }
        })
        // Profile navigation events come through a separate LiveData from the state stream.
        vm.eventLiveData.observe(this, PersonalPageObserver)
    }

    private fun exitPage() {
        // The follow broadcast happens only if a follow result arrived during this visit, and it
        // is posted before the page finishes.
        if (followChanged) EventBus.getDefault().post(ComposeOptions(true))
        finishPage()
    }

    @Subscribe
    fun onAllFollowEvent(e: ProfileBundle) {
        // Each profile in the bundle is checked in turn against the post's userId or petId as
        // written, so a later match overrides an earlier one. After PostWithArticleResult,
        // currentPost is the same object as postList[0], so the list entry changes as well.
        // likeButton gets state 1 for followed and 0 otherwise.
        val bindingFirst = DataBindingUtil.bind<ItemDetailsVideoBinding>(binding.rv.getChildAt(0))
        if ((e.primaryProfile != null) && (currentPost?.userId == e.primaryProfile?.id || currentPost?.petId == e.primaryProfile?.id)) {
            currentPost?.isFollowed = e.primaryProfile?.isFollowed!!
            bindingFirst?.likeButton?.setNowState(if (currentPost?.isFollowed == true) 1 else 0)
        }
        if ((e.secondaryProfile != null) && (currentPost?.userId == e.secondaryProfile?.id || currentPost?.petId == e.secondaryProfile?.id)) {
            currentPost?.isFollowed = e.secondaryProfile?.isFollowed!!
            bindingFirst?.likeButton?.setNowState(if (currentPost?.isFollowed == true) 1 else 0)
        }
        if ((e.groupInfo != null) && (currentPost?.userId == e.groupInfo?.userId|| currentPost?.petId == e.groupInfo?.petId)) {
            currentPost?.isFollowed = e.groupInfo?.isFollowed!!
            bindingFirst?.likeButton?.setNowState(if (currentPost?.isFollowed == true) 1 else 0)
        }
        if ((e.petInfo != null) && (currentPost?.userId == e.petInfo?.id)) {
            currentPost?.isFollowed = e.petInfo?.isFollowedYou!!
            bindingFirst?.likeButton?.setNowState(if (currentPost?.isFollowed == true) 1 else 0)
        }
        if ((e.userProfile != null) && (currentPost?.petId == e.userProfile?.id)) {
                currentPost?.isFollowed = e.userProfile?.isFollowed!!
                bindingFirst?.likeButton?.setNowState(if (currentPost?.isFollowed == true) 1 else 0)
        }
    }


    //接受事件
    @Subscribe
    fun onEvents(postEvent: ComposeOptions) {
        // Only enabled events with a non-blank title are applied. The title is compared with post
        // ids, and each match gets isFollowed from pinned and is rebound.
        if (postEvent.enabled) {
            postList.forEachIndexed { index, postDetail ->
                if (!postEvent.title!!.isBlank()) {
                    if (postEvent.title == postDetail.id) {
                        postList[index].isFollowed = postEvent.pinned
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    //刷新数据
    @Subscribe
    fun onEvents(event: PostVM.ListParams) {
        // event.type is used as an index into postList, and the text shown is written to child 0.
        val itemView = binding.rv.getChildAt(0)
        Log.e("qwewe333",event.type.toString())
        val bindingFirst = DataBindingUtil.bind<ItemDetailsVideoBinding>(itemView)
        // Only page set means a comment count change: positive adds one, negative removes one,
        // zero leaves it as is; for example 7 with page 1 becomes 8. Only size set means a like
        // value, stored whatever flag is.
        if (event.page != null && event.size == null) {
            if (event.page > 0) {
                postList[event.type].totalComment = postList[event.type].totalComment!! + 1
            } else if (event.page < 0 ) {
                postList[event.type].totalComment = postList[event.type].totalComment!! - 1
            }
        } else if (event.page == null && event.size != null) {
            if (event.flag!!) {
                postList[event.type].like = event.size
            } else {
                postList[event.type].like = event.size
            }
        }
        // The post's owner sees likes, comments and reads; anyone else sees likes and comments
        // only.
        if (postList[event.type].userId == AppProviders.instance().currentUser().getIdentity()) {
            bindingFirst?.likeCount?.text = getString(R.string.like_comment_view_num, CountFormatter.formatCount(postList[event.type].likeCount),CountFormatter.formatCount(postList[event.type].totalComment!!),CountFormatter.formatCount(postList[event.type].readCount!!))
        } else {
            bindingFirst?.likeCount?.text = getString(R.string.like_comment_num, CountFormatter.formatCount(postList[event.type].likeCount),CountFormatter.formatCount(postList[event.type].totalComment!!))
        }
    }

    override fun isEventBusEnabled() = true
    override fun getLayoutId() = R.layout.activity_video_detail
}
