/*
 * A view model for the community post screens that loads feeds, single posts, comments and
 * recommendation modules, and sends likes, follows, shares, reports and deletions. Each request is
 * an RxJava Observable that gets the scheduler provider applied, is subscribed with an error
 * handler and a result handler, and is registered through addSubscription. Outcomes reach the
 * screens as ViewState values on mStates, or as BaseEvent values on mEvents. Paging for group,
 * personal and pet lists first tries the local PostDao cache, keyed by a comma-joined string, and
 * only calls the network when too few rows are cached. Likes and follows are debounced per target
 * through one shared Timer and a map of pending tasks guarded by that timer, and the class also
 * sets up GSY video players for the list and detail screens.
 */
package com.calsatra.ui.community.post

import com.blankj.utilcode.util.ThreadUtils
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.FeedResponse
import com.calsatra.response.DynamicFeed
import com.calsatra.response.GetShareResponse
import com.calsatra.model.SplashAdvertResponse
import com.calsatra.model.Comment
import com.calsatra.model.FollowersItem
import com.calsatra.owohim.business.chat.group.GroupInfo
import com.calsatra.model.Image
import com.calsatra.model.PostData as Post
import com.calsatra.databinding.ItemDetailsVideoBinding
import com.calsatra.db.room.PostDao
import com.calsatra.util.cache.FollowManager
import com.calsatra.api3.ApiService
import com.calsatra.api3.CommonApi
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.SearchApi
import com.calsatra.api3.StickerApi
import com.calsatra.util.extension.applySchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import com.calsatra.util.extension.zipWithMap
import com.calsatra.model.HashTag
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.EmptyControlVideo
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.calsatra.util.rx.SchedulerProvider
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Every request below passes through applySchedulers(schedulerProvider) before it is subscribed,
 * so threading is decided by the injected SchedulerProvider.
 */
class PostVM(private val postService: PostApi,
             private val userService: ApiService,
             private val petService: PetApi,
             private val searchService: SearchApi,
             private val imService: GroupChatApi,
             private val stickerService: StickerApi,
             private val generalService: CommonApi,
             private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    /**
     * Nullable and never assigned in this class; callers set it from outside.
     */
    var navigator: PostNavigator? = null

    /** The states the screens observe (states), under the name the result handlers write them. */
    val resultLiveData: androidx.lifecycle.MutableLiveData<ViewState> get() = mStates

    /**
     * One java.util.Timer runs all debounced tasks on its single background thread. The same
     * object is also the lock for pendingTasks.
     */
    private var timer = Timer()

    /**
     * Keys are "like:<postID>" or "follow:<type>:<id>". The prefixes keep likes and follows apart,
     * so a like and a follow on the same id never cancel each other. The map is read and written
     * only while holding the timer's lock, because timer tasks remove their own entries from the
     * background thread.
     */
    private val pendingTasks = HashMap<String, TimerTask>()

    /**
     * Used as the count for list requests and comment pages. getPost declares its own pageSize
     * parameter, which shadows this field inside that method.
     */
    val pageSize = 20

    /**
     * getVideoList replaces this with a fresh empty list before each request. Outside code can
     * read and change the contents but cannot reassign the list.
     */
    var videoList = ArrayList<Post>()
        private set

    /**
     * When init is true the offset is forced to 0. Otherwise currentPage is sent unchanged as the
     * offset, so page 2 sends 2, not 40 as getComment would.
     */
    fun loadPetPosts(init: Boolean, userID: String, currentPage: Int) {
        val ret = petService.getPetPosts(userID, if (init) 0 else currentPage, pageSize, "").applySchedulers(schedulerProvider)

        val onError = PetErrorHandler(this, this)
        val onComplete = PetResultHandler(true, this, userID, init)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * type is not part of the request. It is only handed to the result handler together with
     * hashTagId and init.
     */
    fun loadHashTagPosts(init: Boolean, type: String, hashTagId: String, currentPage: Int) {
        val ret = postService.getHashtagPosts(hashTagId, if (init) 0 else currentPage, pageSize, "").applySchedulers(schedulerProvider)
        val onError = PostListErrorHandler(this, this)
        val onComplete = PostListResponseHandler(true, this, hashTagId, type, init)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    fun loadUserPosts(init: Boolean, userID: String, currentPage: Int) {
        val ret = postService.getUserPosts(userID, if (init) 0 else currentPage, pageSize, "").applySchedulers(schedulerProvider)

        val onError = PersonalErrorHandler(this, this)
        val onComplete = PersonalResultHandler(true, this, userID, init)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Fetches only the suggestion modules, without posts, and hands the combined result to the
     * handler together with the caller's list.
     */
    fun loadRecommendations(bo: DynamicFeed, list: List<Post>) {
        val requests = mapOf(
                Pair("user", userService.getSuggestedUsers(count = 20)),
                Pair("advertisement", generalService.getAdvertisement(bo.filter))
        )

        // Only the keys that suggestType names are kept. For example, a suggestType containing
        // only "user" zips a single request.
        val findMap = linkedMapOf<String, Observable<out Any?>>()
        requests.entries.forEach {
            if (bo.suggestType?.contains(it.key) == true) {
                findMap[it.key] = it.value
            }
        }

        // When suggestType is null or names neither key, nothing is subscribed and no state is
        // posted.
        if (findMap.keys.isEmpty()) {
            return
        }

        val zip = Observables.zipWithMap(findMap).applySchedulers(schedulerProvider)
        val onError = GenericErrorHandler(this)
        val recommendObserver = HomePostsResponseHandler(true, this, list)
        addSubscription(zip.subscribeBy(onError = onError, onNext = recommendObserver))
    }

    /**
     * A refresh (init true) sends offset 0 and an empty lastPostTime. Later pages send currentPage
     * and lastPostDate, so the caller must keep the date of the last loaded post.
     */
    fun loadHomePosts(init: Boolean, bo: DynamicFeed, currentPage: Int, lastPostDate: String) {
        val requests = mapOf(
                Pair("post", postService.feed(
                        filter = bo.filter,
                        offset = if (init) 0 else currentPage,
                        count = pageSize,
                        orderBy = bo.orderBy,
                        lastPostTime = if (init) "" else lastPostDate
                )),
                Pair("user", userService.getSuggestedUsers(count = 20)),
                Pair("advertisement", generalService.getAdvertisement(bo.filter))
        )

        // Posts are always requested; other modules only when the query includes them.
        val findMap = linkedMapOf<String, Observable<out Any?>>()
        requests.entries.forEach {
            val isPost = it.key == "post"
            // suggestType is nullable, so this is a Boolean? and is compared with true rather than
            // used directly.
            val isOther = bo.suggestType?.contains(it.key)
            if (isPost || isOther == true) {
                findMap[it.key] = it.value
            }
        }

        // The key order in findMap follows the order of requests, with "post" first.
        val zip = Observables.zipWithMap(findMap).applySchedulers(schedulerProvider)
        val onError = FeedErrorHandler(this, this)
        val onComplete = FeedResultHandler(true, this, init, bo)
        addSubscription(zip.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Routes to the loader for each postType. For GROUP, PERSONAL and PET, a non-init page can be
     * served from PostDao without any network call. pageSize here is the parameter (default 20),
     * not the field.
     */
    fun getPost(postType: PostType, init: Boolean, currentPage: Int = 0, pageSize: Int = 20, lastPostId: String = "",
                type: String, groupId: String? = null, userId: String? = null, postQuery: DynamicFeed? = null,
                lastPostDate: String = "") {
        when (postType) {
            PostType.HOMEPAGE -> {
                // A HOMEPAGE request without postQuery throws NullPointerException before any
                // request is made.
                postQuery ?: throw NullPointerException()
                loadHomePosts(init, postQuery, currentPage, lastPostDate)
            }
            PostType.GROUP -> {
                // A refresh always goes to the network and never reads the cache.
                if (init) {
                    groupId ?: throw NullPointerException()
                    loadHashTagPosts(init, type, groupId, currentPage)
                } else {

                    // The cache key joins postType, groupId and type with commas. The comparison
                    // is strict: with pageSize 20, a count of 25 serves 20 cached posts, but a
                    // count of exactly 20 falls through to the network. The DAO is called on the
                    // calling thread, and setValue requires the main thread, so this path must be
                    // entered from the main thread.
                    if (PostDao.countAfter(lastPostId, "$postType,$groupId,$type") > pageSize) {
                        // The cached page is posted with refresh set to init (always false here)
                        // and loadFinish false.
                        mStates.setValue(PostResult(PostDao.loadAfter(lastPostId, "$postType,$groupId,$type", pageSize),
                                init, false))
                    } else {
                        groupId ?: throw NullPointerException()
                        loadHashTagPosts(init, type, groupId, currentPage)
                    }
                }
            }
            PostType.PERSONAL -> {
                if (init) {
                    userId ?: throw NullPointerException()
                    loadUserPosts(init, userId, currentPage)
                } else {

                    // Personal and pet lists use the same key shape, postType and userId, so only
                    // postType keeps their cache rows apart.
                    if (PostDao.countAfter(lastPostId, "$postType,$userId") > pageSize) {
                        mStates.setValue(PostResult(PostDao.loadAfter(lastPostId, "$postType,$userId", pageSize),
                                init, false))
                    } else {
                        userId ?: throw NullPointerException()
                        loadUserPosts(init, userId, currentPage)
                    }
                }
            }
            PostType.PET -> {
                if (init) {
                    userId ?: throw NullPointerException()
                    loadPetPosts(init, userId, currentPage)
                } else {

                    if (PostDao.countAfter(lastPostId, "$postType,$userId") > pageSize) {
                        mStates.setValue(PostResult(PostDao.loadAfter(lastPostId, "$postType,$userId", pageSize),
                                init, false))
                    } else {
                        userId ?: throw NullPointerException()
                        loadPetPosts(init, userId, currentPage)
                    }
                }
            }
            // The older screens keep no following-only (circle) list.
            PostType.CIRCLE -> {}
        }
    }

    // Debounced per post: only the last call for the same post within 200 ms is sent.
    fun scheduleLikePost(postID: String, view: View?, post: Post?) {
        // This timer is shared with followUserOrPet, but each target keeps its own pending task,
        // so only a repeat call for the same target replaces the earlier one.
        synchronized(timer) {
            // A cancelled java.util.Timer rejects new tasks with IllegalStateException, so only
            // the pending task is cancelled, never the timer.
            val key = "like:$postID"
            // Cancelling the earlier task stops it only if it has not started yet. For example,
            // taps at 0 ms and 150 ms leave one request, sent at about 350 ms.
            pendingTasks.remove(key)?.cancel()
            // run() executes on the Timer's background thread, not the main thread.
            val task = object : TimerTask() {
                override fun run() {
                    // The entry is removed only if it still points to this task, so a newer task
                    // that was scheduled while this one ran stays pending.
                    synchronized(timer) { if (pendingTasks[key] === this) pendingTasks.remove(key) }
                    // The cache is updated before the network call. When post is null, the cache
                    // write is skipped.
                    post?.let { cachePost(postID, it) }
                    // likePost reads view.isSelected when the task fires, about 200 ms after the
                    // last tap, so the view's state at that moment decides between like and
                    // unlike.
                    likePost(postID, view)
                }
            }
            pendingTasks[key] = task
            timer.schedule(task, 200)
        }
    }

    // Writes the updated post into every cached copy of it.
    private fun cachePost(postID: String, post: Post) {
        // findByPostId can return several rows for one post, for example when the same post is
        // cached under more than one list key. Every row receives the same Gson serialization.
        val list = PostDao.findByPostId(postID)
        if (!list.isNullOrEmpty()) {
            val json = Gson().toJson(post)
            for (item in list) {
                item.json = json
            }
                        // All rows are written back in a single update call. A null or empty list
                        // skips the serialization and the write.
                        PostDao.update(list)
        }
    }

    private fun likePost(id: String, view: View?) {
        // Only an explicit isSelected of false sends "unlike". A selected view or a null view
        // sends "like".
        val param = if (view?.isSelected == false) "unlike" else "like"
        val ret = postService.likePost(id, param).applySchedulers(schedulerProvider)

        val onError = ErrorLogHandler(this)
        // The result handler receives the post id and the same view.
        val onComplete = LikeResponseHandler(true, this, id, view)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    // Debounced per id: only the last call for the same id within 200 ms is sent.
    fun followUserOrPet(id: String, type: String, view: View? = null, followUserData: FollowersItem? = null) {
        synchronized(timer) {
            // The key includes type, so a user and a pet with the same id are debounced
            // separately.
            val key = "follow:$type:$id"
            pendingTasks.remove(key)?.cancel()
            val task = object : TimerTask() {
                override fun run() {
                    synchronized(timer) { if (pendingTasks[key] === this) pendingTasks.remove(key) }
                    // FollowManager's state is updated on the timer thread before the request is
                    // sent, and only when followUserData is given.
                    followUserData?.let {
                        FollowManager.updateFollowState(it)
                    }
                    // The follow requests are started from the main thread, unlike likePost, which
                    // subscribes from the timer thread.
                    ThreadUtils.runOnUiThread(Runnable {
                        // Any type other than "user" goes to the pet endpoint.
                        if (type == "user") {
                            followOrUnFollowUser(id = id, followUserData = followUserData)
                        } else {
                            followOrUnFollowPet(id = id, followUserData = followUserData)
                        }
                    })
                }
            }
            pendingTasks[key] = task
            timer.schedule(task, 200)
        }
    }

    fun sharePost(postID: String, postImage: String, postContent: String) {
        // LoadingState2 is set synchronously with setValue, so sharePost must be called on the
        // main thread.
        mStates.setValue(LoadingState2)
        val ret = postService.getShareLink(postID).applySchedulers(schedulerProvider)
        val onError = PostActionErrorHandler(this, this)
        // postImage and postContent are not sent. They are passed to the handler alongside the
        // share link reply.
        val onComplete = PostActionResponseHandler(true, this, postImage, postContent)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * A refresh zips the post and the first comment page. Later pages fetch only comments, with
     * currentPage sent as the offset.
     */
    fun loadPostWithComments(init: Boolean, postID: String, currentPage: Int) {
        val requests = mapOf(
                Pair("post", postService.getPostWithoutComment(postID)),
                Pair("comments", postService.getComments(postID, if (init) 0 else currentPage, pageSize))
        )
        // The post itself is only reloaded on refresh.
        val findMap = linkedMapOf<String, Observable<out Any?>>()
        requests.entries.forEach {
            if (it.key == "comments" || init) {
                findMap[it.key] = it.value
            }
        }

        val zip = Observables.zipWithMap(findMap).applySchedulers(schedulerProvider)
        // Both handlers receive postID, so a failure can still be tied to the post.
        val onError = LocalCommentFallbackErrorHandler(this, this, postID)
        val onComplete = PostFetchResponseHandler(true, this, postID, init, postID)
        addSubscription(zip.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * The offset is computed as currentPage times the pageSize field, so page 2 starts at 40.
     * firstTimeOnly requests only 3 comments at that offset.
     */
    fun getComment(init: Boolean = true, currentPage: Int = 0, postID: String, firstTimeOnly: Boolean = false,
                   posInAdapter: Int = -1) {
        val ret = (postService.getComments(postID, currentPage * pageSize,
                if (firstTimeOnly) 3 else pageSize)).applySchedulers(schedulerProvider)

        val onError = CommentsErrorHandler(this, this)
        // posInAdapter defaults to -1 and is handed to the handler unchanged.
        val onComplete = CommentsResponseHandler(true, this, postID, firstTimeOnly, posInAdapter, init, this)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Uses its own pageSize (default 15), and currentPage is sent directly as the offset without
     * multiplying. pos identifies the parent comment's row for the handler.
     */
    fun getSubComments(init: Boolean = true, currentPage: Int = 0, pageSize: Int = 15, commentID: String, pos: Int) {
        val ret = postService.getSubComments(commentID, currentPage, pageSize).applySchedulers(schedulerProvider)

        val onError = PostFetchErrorHandler(this, this)
        val onComplete = CommentsPageResponseHandler(true, this, init, pos)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Only commentID reaches the server. like, parentCommentId, pos, isReplies and view are used
     * only by the result handler, so the same endpoint serves both like and unlike.
     */
    fun likeComment(like: Boolean = false, commentID: String, parentCommentId: String? = null, pos: Int = 0,
                    isReplies: Boolean, view: View? = null) {
        val ret = postService.likeComment(commentID).applySchedulers(schedulerProvider)

        val onError = ErrorToastHandler(this)
        val onComplete = LikeResultHandler(true, like, parentCommentId, commentID, pos, isReplies, view, isReplies)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    fun addComment(postID: String, content: String, parentCommentID: String = "", isReplies: Boolean = false, pos: Int = -1) {
        // The request carries postID, content and parentCommentID. isReplies and pos are used only
        // by the handlers.
        val ret = postService.createComment(postID, content, parentCommentID).applySchedulers(schedulerProvider)

        val onError = PostVMCommentErrorHandler(this, this)
        val onComplete = PostVMCommentHandler(true, this, isReplies, postID, pos, this)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    fun hidePost(postId: String) {
        val ret = postService.hidePost(postId).applySchedulers(schedulerProvider)

        // postId goes to both handlers, so the resulting hide or failure state can name the post.
        val onError = PostLoadErrorHandler(this, this, postId)
        val onComplete = PostListResultHandler(true, this, postId, this, postId)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * pos defaults to -1 and is passed to the result handler.
     */
    fun delPost(id: String, pos: Int = -1) {
        val ret = postService.deletePost(id).applySchedulers(schedulerProvider)

        val onError = PostVMSaveErrorHandler(this, this, id)
        val onComplete = PostVMSaveHandler(true, this, id, pos, this, id)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Only comment.id is sent. postId and remoteId go to the result handler, and the error handler
     * gets the comment and isReplies.
     */
    fun delComment(comment: Comment, isReplies: Boolean, pos: Int, postId: String? = null, remoteId: Int? = null) {
        val ret = postService.deleteComment(comment.id).applySchedulers(schedulerProvider)

        val onError = PostVMSubmitErrorHandler(this, this, comment, isReplies)
        val onComplete = PostVMSubmitHandler(true, this, comment, isReplies, pos, postId, remoteId, this, comment, isReplies)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    fun loadPostOfImage(group: Image) {
        val ret = postService.getPostWithoutComment(group.postId ?: "").applySchedulers(schedulerProvider)

        val onError = PostDetailErrorHandler(this, this)
        // The Image is passed to the handler so the loaded post can be paired with it, as
        // OnePostResult holds both.
        val onComplete = PostDetailResponseHandler(true, this, group)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Returns without a request, and without clearing videoList, when postId or type is null.
     * Otherwise videoList is emptied, and the "all-video" feed at offset pageNum is requested with
     * postId as hidePostID.
     */
    fun getVideoList(hideId: String, pageNum: Int = 0, postId: String?, type: String?) {
        if (postId == null || type == null) {
            return
        }
        videoList = arrayListOf()
        Log.e("qwewe33e", "$hideId    $type      $postId")
        val ret = postService.feed(filter = "all-video",
                offset = pageNum,
                hidePostID = postId).applySchedulers(schedulerProvider)

        val onError = SearchErrorHandler(this)
        val onComplete = CommentsAppendResponseHandler(true, this)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Binds the RecyclerView's first child as an ItemDetailsVideoBinding and moves the shared
     * player into its video container. The post at position must have a non-null, non-empty images
     * list, or the !! and [0] throw.
     */
    fun setupVideoPlayer(rv: RecyclerView, player: StandardGSYVideoPlayer, list: List<Post>,
                         position: Int, videoEventID: String) {
        // If the child cannot be bound, the binding is null and the safe calls below skip adding
        // the player and the shadow view.
        val itemDetailsViewHolder = androidx.databinding.DataBindingUtil.bind<ItemDetailsVideoBinding>(rv.getChildAt(0))
        val imageView = ImageView(App.instance() as Context)
        ImageBindingAdapters.loadImage(imageView, list[position].images!![0].thumbnailUrl)
        val gsyVideoOption = GSYVideoOptionBuilder()
        // Chosen from the first image's size. For example, 1920x1080 sets 0 and 1080x1920 sets 4.
        // The value is set through the GSYVideoType class rather than on this player.
        GSYVideoType.setShowType(when {
            list[position].images!![0].width >= list[position].images!![0].height -> 0
            else -> 4
        })
        // The builder's settings only take effect on the player through build(player) at the end
        // of the chain.
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setUrl(list[position].images!![0].url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(PostListVideoListener(position, list, player, videoEventID, rv))
                .build(player)

        // An Android View that already has a parent cannot be added to another ViewGroup, so the
        // player is detached from its previous FrameLayout first.
        if (player.parent is FrameLayout) {
            (player.parent as FrameLayout).removeView(player)
        }
        Log.e("qwewe3332", "${player.width}      ${player.height}")
        itemDetailsViewHolder?.videoLayout?.videoContainer?.addView(player)
        // The shadow view is added after the player, so it is drawn on top of the player inside
        // the container.
        var view = View(itemDetailsViewHolder?.videoLayout?.videoContainer?.context)
        view.setBackgroundResource(R.drawable.video_detail_shadow)
        itemDetailsViewHolder?.videoLayout?.videoContainer?.addView(view)
        // When the flag is set, it is cleared and autoplay is skipped once; otherwise playback
        // starts immediately.
        if (AppProviders.prefs.isSkipToOtherPage) {
            AppProviders.prefs.isSkipToOtherPage = false
        } else
            player.startPlayLogic()
    }

    /**
     * Configures an embedded player for one post. The callback runs when the thumbnail is tapped
     * and is also given to VideoPlayerListener. Unlike setupVideoPlayer, auto-full and the
     * full-screen animation are off, and the show type is fixed at 0.
     */
    fun setupPlayerForPost(mask: StandardGSYVideoPlayer, data: Post, videoEventID: String,
                           callback: () -> Unit) {
        val imageView = ImageView(mask.context)
        val gsyVideoOption = GSYVideoOptionBuilder()
        imageView.setSafeOnClickListener { callback() }
        GSYVideoType.setShowType(0)
        ImageBindingAdapters.loadImage(imageView, data.images!![0].thumbnailUrl)
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setUrl(data.images!![0].url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(VideoPlayerListener(callback, mask, data, videoEventID))
                .build(mask)
    }

    /**
     * Same setup as setupPlayerForPost, but for an EmptyControlVideo, with show type 4 and
     * PostVideoListener. Both require data.images to be non-null and non-empty.
     */
    fun setupEmptyPlayer(mask: EmptyControlVideo, data: Post, videoEventID: String,
                         callback: () -> Unit) {
        val imageView = ImageView(mask.context)
        val gsyVideoOption = GSYVideoOptionBuilder()
        imageView.setSafeOnClickListener { callback() }
        GSYVideoType.setShowType(4)
        ImageBindingAdapters.loadImage(imageView, data.images!![0].thumbnailUrl)
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setUrl(data.images!![0].url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(PostVideoListener(callback, mask, data, videoEventID))
                .build(mask)
    }

    fun reportPost(postId: String) {
        val ret = postService.reportPost(postId).applySchedulers(schedulerProvider)
        // Both handlers receive postId, matching ReportPostResult and ReportPostResultFail, which
        // carry only the id.
        val onError = PostStatusErrorHandler(this, this, postId)
        val onComplete = PostStatusResultHandler(true, this, postId, this, postId)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    fun goToDetails(id: String, isOther: Boolean) {
        // Sent on mEvents as a BaseEvent rather than as a ViewState on mStates.
        mEvents.setValue(GoToDetailsResult(id, isOther))
    }

    fun getGroupInfo(hashTag: String, click: Boolean? = false) {
        // No loading state is posted. Errors go to GenericErrorHandler, and click is passed
        // through unchanged in the result.
        val ret = searchService.getGroupFromName(hashTag).applySchedulers(schedulerProvider)
        // The hashtag comes back as the group; a failed reply gives a null group.
        addSubscription(ret.subscribeBy(onError = GenericErrorHandler(this), onNext = {
            mStates.value = GetGroupInfoResult(if (it.status == "success") it.hashtag else null, click)
        }))
    }

    fun addUserToGroup(groupId: String) {
        val ret = imService.addGroupChatUser(groupId).applySchedulers(schedulerProvider)
        // The handlers receive this view model, and AddUserToGroupResult can carry the raw reply.
        val onError = PostVMLoadErrorHandler(this, this)
        val onComplete = PostVMLoadHandler(true, this, this)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    /**
     * Flips isFollowing. isMutualFollowing is toggled only when the other side follows back, and
     * is otherwise forced to false. For example, isFollowedYou true and isMutualFollowing false
     * gives isMutualFollowing true. Null data is returned unchanged.
     */
    fun toggleFollowFlags(data: FollowersItem?): Any? {
        // The object is changed in place, so the returned value is the same instance that was
        // passed in.
        data?.apply {
            isFollowing = !isFollowing
            when (isFollowedYou) {
                true -> isMutualFollowing = !isMutualFollowing
                false -> isMutualFollowing = false
            }
        }
        return data
    }

    fun followOrUnFollowUser(rightType: String? = null, id: String,
                             position: Int? = null, loadMore: Boolean = false, followUserData: FollowersItem? = null) {
        // The same followUser call is used both to follow and to unfollow; followUserData travels
        // to the handler so it can update its flags. loadMore exists only on the user variant.
        val ret = userService.followUser(id).applySchedulers(schedulerProvider).applyLoadingState()
        val onError = ShowErrorHandler(this)
        val onComplete = FollowResponseHandler2(true, this, rightType, id, position, loadMore, followUserData)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    fun followOrUnFollowPet(rightType: String? = null, id: String,
                            position: Int? = null, followUserData: FollowersItem? = null) {
        // Mirrors followOrUnFollowUser for pets, also wrapped in applyLoadingState, but without
        // loadMore.
        val ret = petService.followPet(id).applySchedulers(schedulerProvider).applyLoadingState()
        val onError = ShowErrorHandler(this)
        val onComplete = FollowResponseHandler(true, this, rightType, id, position, followUserData)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    fun loadStickers(intent: Intent) {
        // The Intent is not sent. It is handed to the result handler, and GetStickerResult carries
        // it back to the screen.
        val ret = stickerService.getStickers().applySchedulers(schedulerProvider)
        val onError = LiveDataErrorHandler(this, this)
        val onComplete = IntentResultHandler(true, this, intent, this)
        addSubscription(ret.subscribeBy(onError = onError, onNext = onComplete))
    }

    data class OnPostLikeClick(val post: Post) : ViewState()

    data class onShareUrlSuccess(val shareData: GetShareResponse) : ViewState()

    /**
     * Pairs a loaded post with the Image it was opened from, as loadPostOfImage requests.
     */
    data class OnePostResult(val postData: Post,
                             val group: Image) : ViewState()

    data class OnePostResultFail(val postData: Post?) : ViewState()

    data class ListResult(val list: ArrayList<Post>) : ViewState()

    data class GetStickerResult(val intent: Intent?) : ViewState()

    data class DetailFollowOrUnFollowPetResult(val str: String, val pos: Int? = null,
                                               var item: FollowersItem? = null) : ViewState()

    data class DetailFollowOrUnFollowUserResult(val str: String, val pos: Int? = null,
                                                val id: String = "",
                                                val isFollowed: Boolean = false,
                                                var item: FollowersItem? = null) : ViewState()

    /**
     * Holds a single callback that defaults to a no-op.
     */
    data class PostNavigator(val postResult: (PostResult) -> Unit = {})

    data class HidePostResult(val id: String) : ViewState()

    data class HidePostResultFail(val id: String) : ViewState()

    /**
     * result is null by default, so a state without the reply can still be posted.
     */
    data class AddUserToGroupResult(val result: ApiResponse? = null) : ViewState()

    data class GetGroupInfoResult(val result: HashTag?, val click: Boolean? = false) : ViewState()

    /** A like count (and the liked flag) the like-count reply carried; null counts on failure. */
    data class LikeResult(val likeCount: Int? = null, val isLiked: Boolean? = null) : ViewState()

    /**
     * A BaseEvent rather than a ViewState, as posted by goToDetails.
     */
    data class GoToDetailsResult(val id: String, val isOther: Boolean) : BaseEvent()

    data class ReportPostResult(val postId: String) : ViewState()

    data class ReportPostResultFail(val postId: String) : ViewState()

    /**
     * getPost's cache path creates this directly with refresh equal to init and loadFinish false.
     * followers defaults to an empty list and adRes to null.
     */
    data class PostResult(var result: List<Post>,
                          var refresh: Boolean = true,
                          val loadFinish: Boolean = false,
                          var followers: List<FollowersItem>? = listOf(),
                          val adRes: SplashAdvertResponse? = null
    ) : ViewState()

    data class PostResultFail(var result: FeedResponse?) : ViewState()

    data class DelPostResult(val postID: String, val pos: Int) : ViewState()

    data class DelPostFailResult(val postID: String) : ViewState()

    data class DelCommentResult(val comment: Comment,
                                val isReply: Boolean,
                                val pos: Int) : ViewState()

    data class DelCommentFailResult(val comment: Comment,
                                    val isReply: Boolean) : ViewState()

    /**
     * postData is nullable because a non-refresh load of loadPostWithComments requests only
     * comments.
     */
    data class PostWithCommentResult(val postData: Post?,
                                     val comments: List<Comment>?,
                                     val isRefresh: Boolean,
                                     val loadFinish: Boolean) : ViewState()

    data class PostWithCommentFail(val postData: Post?,
                                   val comments: List<Comment>?) : ViewState()

    /**
     * postID identifies which post's comment list this page belongs to.
     */
    data class CommentResult(val postID: String,
                             val isRefresh: Boolean,
                             val comments: List<Comment>,
                             val loadFinish: Boolean) : ViewState()

    data class CommentResultFail(val comments: List<Comment>?) : ViewState()

    /**
     * pos is the row of the parent comment whose replies were loaded, as passed to getSubComments.
     */
    data class ReplyResult(val isRefresh: Boolean,
                           val comments: List<Comment>,
                           val pos: Int) : ViewState()

    data class ReplyResultFail(val comments: List<Comment>?) : ViewState()

    data class ReplyPostICallItComment(var postID: String?) : ViewState()

    data class ReplyCommentICallItReply(var postID: String?,
                                        var comment: Comment?) : ViewState()

    /**
     * posInAdapter carries getComment's posInAdapter, which defaults to -1.
     */
    data class RefreshAdapter(val postID: String,
                              val comments: List<Comment>,
                              val posInAdapter: Int) : ViewState()

    class PageState(val first: Int? = null,
                    val second: Int? = null,
                    val flag: Boolean? = null,
                    val count: Int)

    class CommentPosition(val postId: String, val commentId: String, val pos: Int, val isReply: Boolean)

    class PostNavigatorDummy

    class ReplyTarget(val postId: String, val comment: Comment?)

    class Message(val msg: String)
}
