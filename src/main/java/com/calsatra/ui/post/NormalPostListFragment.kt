/*
 * Shows a scrolling list of one owner's posts. It opens on posts already held in PostCache,
 * scrolled to the post passed in the arguments, and then pages in more posts through PostVM.
 * Results arrive as states on the view model's stateLiveData, and the observer turns them into
 * toasts, loading indicators, list data or error views. Each time the fragment becomes visible,
 * like and visibility changes from LikeManager and VisibilityManager are applied to the items.
 * EventBus events remove deleted posts or adjust comment counts, and on destroy the owner's cached
 * posts are dropped and all videos are released.
 */
package com.calsatra.ui.post

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.FragmentNormalPostListBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.FeedItem
import com.calsatra.model.UserLikePostsResponse
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.post.image.PostAdapterStyle
import com.calsatra.ui.post.video.WaterfallVideoManager
import com.calsatra.util.cache.LikeManager
import com.calsatra.util.cache.VisibilityManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class NormalPostListFragment : OwohListFragment<FeedItem, FragmentNormalPostListBinding, PostVM, ViewDataBinding>() {

    /**
     * Lets the first onLoad call be skipped, because onViewCreated has already filled the list
     * from PostCache.
     */
    private var firstLoad = true
    private val shareVM by viewModel<ShareVM>()
    /**
     * Its record of reported videos is cleared on every refresh and on destroy.
     */
    private val videoHelper = WaterfallVideoManager(this)

    override fun isEventBusEnabled(): Boolean = true

    /** The posts' owner: the pet when a pet id came, otherwise the user. */
    private val ownerId: String get() = if (args.petId.isNullOrEmpty()) args.userId ?: "" else args.petId ?: ""

    /** 头部文字  **/
    private val tvTitle
        get() = binding.barView.binding.title

    override fun onViewModelReady(vm: PostVM) {
        super.onViewModelReady(vm)
        // Null states are ignored; every other state is matched by its type below.
        vm.stateLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            when (it) {
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> {
                    hostActivity.showLoading()
                }
                is IdleToastState -> {
                    hostActivity.hideLoading()
                }
                is PostVM.PostResult -> {
                    // pageTag is set only while empty, and a refresh empties it, so the
                    // lastPostTime of the first response after a refresh is kept as the cursor for
                    // every later page until the next refresh.
                    if (pageTag.isEmpty()) {
                        pageTag = it.lastPostTime
                    }
                    // Each post becomes a FeedItem carrying that post's type and id.
                    setData(it.result.map { post -> FeedItem(type = post.type, id = post.id, post = post) })
                }
                is PostVM.PostResultFail -> {
                    setState(ViewState.ERROR)
                    setData(null)
                }
                is AnyListResult<*> -> {
                    when (it.apiTag) {
                        "API_TAG_GETUSERLIKEPOSTS" -> {
                            // The cast assumes that results with this tag always carry a
                            // UserLikePostsResponse.
                            val data = it.resultT as UserLikePostsResponse
                            data.run {
                                if (pageTag.isEmpty()) {
                                    pageTag = data.lastPostTime
                                }
                                val feedItems = arrayListOf<FeedItem>()
                                // Posts whose images are null or empty are dropped, so a page
                                // holding only text posts passes an empty list to setData.
                                data.posts.forEach { feedItem ->
                                    /** 过滤掉文本帖*/
                                    feedItem.post?.images?.run {
                                        if (isNotEmpty()) {
                                            feedItems.add(feedItem)
                                        }
                                    }
                                }
                                setData(feedItems)
                            }
                        }
                    }
                    Unit
                }
                is AnyErrorResult -> {
                    setState(ViewState.ERROR)
                    setData(null)
                }
                is PostVM.DetailFollowOrUnFollowUserResult -> {
                }
                is PostVM.HidePostResult -> {
                    // Removes the items of every post in hiddenPosts, not only the post named by
                    // this result.
                    VisibilityManager.hiddenPosts.forEach {
                        adapter.items.removeAll { item ->
                            it.id == item.post?.id
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            Unit
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        tvTitle.text = args.title
        setupStateViews()
        (adapter as PostAdapterStyle).initVideoPlayerConfig()
        val dataList = ArrayList<FeedItem>()
        var position = 0
        // Only containers whose id equals ownerId are used. Position is an index within the
        // matching container's own list, so it lines up with dataList only when exactly one
        // container matches. If no post id matches, position stays 0.
        PostCache.getCachedPosts().forEach { postContainer ->
            postContainer.run {
                if (this.id == ownerId) {
                    list.forEachIndexed { index, post ->
                        val feedItem = FeedItem().apply {
                            this.type = post.type
                            this.post = post
                        }
                        dataList.add(feedItem)
                        if (post.id == args.postData?.id) {
                            position = index
                        }
                    }
                }
            }
        }
        setData(dataList)
        // Opens the list at the post this screen was started for.
        binding.coordinatorLayout.recyclerView.scrollToPosition(position)
        binding.coordinatorLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The video manager gets the current items on each scroll state change.
                videoHelper.onScrollIdle(recyclerView, newState, adapter.items)
            }
        })
    }

    override fun onVisible() {
        super.onVisible()
        // When a manager holds several states for the same post, the last match wins, because
        // later matches overwrite earlier ones.
        adapter.items.forEachIndexed { _, feedItem ->
            VisibilityManager.visibilityStates.forEach {
                if (feedItem.post?.id == it.postId) {
                    feedItem.post?.visibility = it.visibility
                }
            }
            LikeManager.likeStates.forEach {
                if (feedItem.post?.id == it.likeId) {
                    feedItem.post?.isLiked = it.liked
                }
            }
        }
        // Hidden posts are removed only after the flags are copied, so hiding takes precedence
        // over any visibility state.
        VisibilityManager.hiddenPosts.forEach {
            adapter.items.removeAll { item ->
                it.id == item.post?.id
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this owner's cached posts so that a later screen does not reopen on them.
        PostCache.removePostsById(ownerId)
        videoHelper.clearReported()
        GSYVideoManager.releaseAllVideos()
    }

    override fun getLayoutId(): Int = R.layout.fragment_normal_post_list
    override fun getItemLayoutId(): Int = R.layout.item_post_normal

    override fun createAdapter(): BaseListAdapter<ViewDataBinding, FeedItem> {
        return PostAdapterStyle(viewModel, shareVM, false, true, true, true, true)
    }

    override fun onLoad(isRefresh: Boolean, page: Int) {

        // The first call is swallowed because the cached posts are already showing.
        if (firstLoad) {
            firstLoad = false
            return
        }
        // A refresh resets the video record and the time cursor, so the request starts again from
        // the newest posts.
        if (isRefresh) {
            videoHelper.clearReported()
        }
        if (isRefresh) {
            pageTag = ""
        }
        // Any other pageType requests nothing.
        when (args.pageType) {
            "LIKE_POST_TYPE" -> {
                // Liked posts are paged by page number, with pageTag as the time cursor.
                viewModel.getUserLikePosts(ownerId, isRefresh, page, lastPostTime = pageTag)
            }
            "MY_POST_TYPE" -> {
                // The owner is a pet when a pet id came, otherwise a user.
                viewModel.getPost(
                        when (if (args.petId.isNullOrEmpty()) "PERSONAL" else "PET") {
                            "GROUP" -> {
                                PostChannel.GROUP
                            }
                            "PET" -> {
                                PostChannel.PET
                            }
                            "PERSONAL" -> {
                                PostChannel.PERSONAL
                            }
                            "CIRCLE" -> {
                                PostChannel.CIRCLE
                            }
                            else -> {
                                PostChannel.HOMEPAGE
                            }
                        }, isRefresh, page, lastPostId = getLastItemId(), type = "", userId = ownerId, lastPostTime = pageTag
                )
            }
        }
    }

    private fun setupStateViews() {
        // The empty text differs according to whether the current user's identity equals ownerId,
        // that is, whether the user is viewing their own posts.
        stateMap[ViewState.EMPTY] = if (AppProviders.prefs.currentUser.getIdentity() == ownerId) {
            MaskStyle(
                    tvText = getString(R.string.empty_send_post), iconRes = R.mipmap.load_empty
            )
        } else {
            MaskStyle(
                    tvText = getString(R.string.empty_he_send_post), iconRes = R.mipmap.load_empty
            )
        }

        // Loading failures show this mask, which is set by setState(ViewState.ERROR) in the
        // observer.
        stateMap[ViewState.ERROR] = MaskStyle(tvText = getString(R.string.loading_failed), iconRes = R.mipmap.load_fail)
    }

    override fun onBind(binding: ViewDataBinding, item: FeedItem, position: Int) {

    }

    /**
     * Returns the createdDate of the last item's post, or "" when the list is empty or the date is
     * null. The last item must carry a post, or the !! throws.
     */
    fun getLastItemId(): String = if (adapter.items.size > 0) {
        adapter.items.last().let {
            if (it.displayType == 11) {
                adapter.items[adapter.items.lastIndex].post!!.createdDate ?: ""
            } else {
                it.post!!.createdDate ?: ""
            }
        }
    } else {
        ""
    }

    @Subscribe
    fun deletePostToRefresh(event: PostIdHolder) {
        // If several items share the id, the last one is removed, because the loop keeps
        // overwriting the index.
        var deletedPostIndex = -1
        adapter.items.forEachIndexed { index, value ->
            if (value.post?.id == event.postID) {
                deletedPostIndex = index
            }
        }
        if (deletedPostIndex != -1) {
            adapter.items.removeAt(deletedPostIndex)
            adapter.notifyDataSetChanged()
        }
        // The emptied list also goes through setData, so the base list fragment receives an empty
        // result and not only an adapter notification.
        if (adapter.items.isEmpty()) {
            setData(adapter.items)
        }
    }

    @Subscribe
    fun onEvents(request: PostVM.CommentRequest) {
        adapter.items.forEach {
            // Only items whose post id matches change, and only when the request carries a
            // comment.
            if (it.post?.id == request.postId && request.comment != null) {
                // A root request adds the comment only when the post shows no comments yet;
                // otherwise every comment with the same id is removed.
                if (request.isRoot) {
                    if (it.post!!.comments.size == 0) {
                        it.post!!.comments.add(request.comment!!)
                    }
                } else {
                    if (it.post!!.comments.size > 0) {
                        it.post!!.comments.removeAll { element ->
                            element.id == request.comment!!.id
                        }
                    }
                }
                // totalComment moves by one for each added or removed comment.
                it.post!!.totalComment = (it.post!!.totalComment ?: 0) + if (request.isRoot) 1 else -1
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
