/*
 * Loads posts, comments, articles and follow state from several REST services and publishes each
 * outcome as a typed state object on mutableState, inherited from BaseViewModel; navigation alone
 * goes through mutableEvent. Most requests apply schedulerProvider through applySchedulers, show
 * and hide the loading indicator around the subscription, and are registered with addDisposable.
 * Private callback classes receive either one BaseResponse or a zipped Map of responses, show
 * toasts, open the auth dialog on a "No Authorization" message, then post the matching result. One
 * shared Timer debounces both likes and follows, so a tap of either kind cancels the other's
 * pending task. The video helpers configure GSY players for list, mask and feed playback from a
 * post's first image entry.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import com.calsatra.owohim.event.ComposeOptions
import io.reactivex.rxkotlin.subscribeBy
import com.calsatra.util.cache.VisibilityManager
import com.calsatra.util.AuthPrompt
import com.calsatra.api2.AnyListResult
import com.calsatra.response.PostVisibilityResponse
import com.calsatra.api.BaseResponse
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api3.ApiService
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.SearchApi
import com.calsatra.api3.StickerApi
import com.calsatra.model.AdvertisementResponse
import com.calsatra.model.Comment
import com.calsatra.model.FeedItem
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTag
import com.calsatra.model.Image
import com.calsatra.model.PostData
import com.calsatra.model.UserAround
import com.calsatra.response.ArticleSubjectResponse
import com.calsatra.response.ArticlesResponse
import com.calsatra.response.DynamicFeed
import com.calsatra.response.FeedResponse
import com.calsatra.response.GetShareResponse
import com.calsatra.databinding.ItemDetailsVideoBinding
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ToastState
import com.calsatra.ui.event.Event
import com.calsatra.ui.post.PostChannel
import com.calsatra.util.DateUtils
import com.calsatra.util.EmptyControlVideo
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.LocationUtils
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.extension.zipWithMap
import com.calsatra.util.rx.SchedulerProvider
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import io.reactivex.rxkotlin.Observables
import java.util.Timer
import java.util.TimerTask

/**
 * The services are only queried, never replaced; every outcome reaches the screen through
 * mutableState or mutableEvent from BaseViewModel, and schedulerProvider is what applySchedulers
 * uses to pick the subscribe and observe threads.
 */
class PostVM(
    val postService: PostApi,
    val userService: ApiService,
    private val petService: PetApi,
    private val searchService: SearchApi,
    private val imService: GroupChatApi,
    private val stickerService: StickerApi,
    val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Shared debounce timer for likePost and followDebounced. It is replaced instead of reused
     * because a cancelled java.util.Timer throws IllegalStateException on any later schedule call.
     */
    private var refreshTimer = Timer()

    /**
     * Refresh forces offset 0, otherwise page goes through unchanged. loadFinish is true when
     * fewer posts arrive than were asked for, e.g. size 20 with 13 posts returned means there is
     * no next page.
     */
    fun getPostOfPet(isRefresh: Boolean, userID: String, page: Int, size: Int, lastPostTime: String) {
        addDisposable(
            petService.getPetPosts(userID, if (isRefresh) 0 else page, size, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    // The next page's cursor is the client's clock at the moment the response
                    // arrives, not a value taken from the response.
                    val lastTime = DateUtils.nowDateTime()
                    var posts = ArrayList<PostData>()
                    // A null posts list throws here; RxJava's lambda observer routes an exception
                    // thrown in the success consumer to the error consumer, so it ends in
                    // handleError.
                    for (value in it.posts!!) {
                        posts.add(value.post)
                    }
                    // PostResult carries only the posts, the refresh flag, loadFinish and the
                    // cursor; its other fields keep their defaults, and refresh tells the list
                    // whether to replace or append.
                    mutableState.value = PostResult(
                        posts,
                        refresh = isRefresh,
                        loadFinish = posts.size < size,
                        lastPostTime = lastTime
                    )
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * Same flow as the pet loader, but over a hashtag's posts. loadFinish is measured against
     * pageSize, 20, whatever size is passed, e.g. 19 posts gives true.
     */
    fun getPostOfGroup(isRefresh: Boolean, type: String, hashTagId: String, page: Int, size: Int = pageSize, lastPostTime: String) {
        addDisposable(
            postService.getHashtagPosts(hashTagId, if (isRefresh) 0 else page, size, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    val lastTime = DateUtils.nowDateTime()
                    var posts = ArrayList<PostData>()
                    for (value in it.posts!!) {
                        // The response-level followType is copied onto every post, so each item
                        // carries it on its own.
                        value.post.followType = it.followType
                        posts.add(value.post)
                    }
                    mutableState.value = PostResult(
                        posts,
                        refresh = isRefresh,
                        loadFinish = posts.size < pageSize,
                        lastPostTime = lastTime
                    )
                }, {
                    handleError(it)
                })
        )
    }

    /** A topic's posts as feed items, from offset; the result's lastPostTime is the next page's cursor. */
    fun getPostOfHashTag(isRefresh: Boolean, type: String, hashTagId: String, offset: Int, size: Int = pageSize, pageTag: String) {
        // Unlike the neighbouring loaders this one shows no loading indicator; the page goes to
        // PostFeedResultHandler together with this view model and isRefresh.
        addDisposable(
            postService.getHashtagPosts(hashTagId, if (isRefresh) 0 else offset, size, pageTag)
                .applySchedulers(schedulerProvider)
                .subscribe(PostFeedResultHandler(true, this, isRefresh), { handleError(it) })
        )
    }

    /**
     * Same shape as getPostOfPet, but it reads a user's posts from postService; loadFinish
     * compares against the requested size.
     */
    fun getPostOfPersonal(isRefresh: Boolean, userID: String, page: Int, size: Int, lastPostTime: String) {
        addDisposable(
            postService.getUserPosts(userID, if (isRefresh) 0 else page, size, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    val lastTime = DateUtils.nowDateTime()
                    var posts = ArrayList<PostData>()
                    // A null posts list throws here and reaches handleError through the error
                    // consumer.
                    for (value in it.posts!!) {
                        posts.add(value.post)
                    }
                    mutableState.value = PostResult(
                        posts,
                        refresh = isRefresh,
                        loadFinish = posts.size < size,
                        lastPostTime = lastTime
                    )
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * Two paths: a nearby feed is resolved after a location lookup, any other feed is loaded as a
     * zip of the post feed and, optionally, suggested users.
     */
    fun getPostOfHomepage(isRefresh: Boolean, bo: DynamicFeed, page: Int, size: Int = pageSize, lastPostTime: String) {
        if (bo.isNearby() &&
            !PermissionHelper.hasPermission(App.appContext, 4)
        ) {
            // A nearby feed without the permission publishes an error tagged "getPostOfHomepage"
            // and returns at once, so no request is started and nothing is added to the
            // disposables.
            mutableState.value = AnyErrorResult(null, "getPostOfHomepage")
            return
        }

        // Reached for nearby only when the permission is granted. The location lookup then drives
        // the request through HomepageFeedLoader instead of the zip below.
        if (bo.isNearby() &&
            PermissionHelper.hasPermission(App.appContext, 4)
        ) {
            // HomepageFeedLoader gets this view model, isRefresh, page, bo and lastPostTime; size
            // is not passed on this path.
            LocationUtils.locate(HomepageFeedLoader(this, isRefresh, page, bo, lastPostTime))
        } else {
            // The map is filtered before zipping. With suggestType ["user"] both streams are
            // zipped, so one emission carries keys "post" and "user". With a null suggestType the
            // elvis yields false and only "post" is zipped.
            addDisposable(
                Observables.zipWithMap(
                    mapOf(
                        "post" to postService.feed(
                            filter = bo.filter,
                            offset = if (isRefresh) 0 else page,
                            count = size,
                            orderBy = bo.orderBy,
                            dynamicFeedID = bo.id,
                            badgeID = bo.badgeID,
                            lastPostTime = lastPostTime
                        ),
                        "user" to userService.getSuggestedUsers(count = 20)
                    ).filter {
                        // the post feed is always loaded, suggestions only when the feed asks for them
                        if (it.key == "post") true
                        else bo.suggestType?.contains(it.key) ?: false
                    }
                )
                    .applySchedulers(schedulerProvider)
                    .doOnSubscribe { showLoading() }
                    .doFinally { hideLoading() }
                    // The zipped map goes to the homepage handlers, which publish the feed items
                    // as AnyListResult / AnyErrorResult tagged "getPostOfHomepage".
                    .subscribeBy(onNext = HomepagePostResultHandler(true, this, isRefresh), onError = HomepagePostErrorHandler(this, this))
            )
        }
    }

    /**
     * One feed page for a DynamicFeed with no count argument, so postService.feed's own default
     * page size applies; refresh resets the offset to 0.
     */
    fun getPostOfBo(isRefresh: Boolean, bo: DynamicFeed, page: Int, lastPostTime: String) {
        "post" to addDisposable(
            postService.feed(
                filter = bo.filter,
                offset = if (isRefresh) 0 else page,
                orderBy = bo.orderBy,
                dynamicFeedID = bo.id,
                badgeID = bo.badgeID,
                lastPostTime = lastPostTime
            )
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                // One feed page: its items (less those with nothing to show) and its lastPostTime
                // cursor, as AnyListResult tagged "getPostOfHomepage".
                .subscribeBy(onNext = PostVMHomepageResponseHandler(true, this, isRefresh), onError = PostVMHomepageErrorHandler(this, this))
        )
    }

    /**
     * Only PERSONAL and PET are routed. Any other channel returns without a request, and a null
     * userId becomes an empty string.
     */
    fun getPost(postType: PostChannel, isRefresh: Boolean, page: Int = 0, size: Int = 20, lastPostId: String = "", type: String, hashTagId: String? = null, userId: String? = null, dbo: DynamicFeed? = null, lastPostTime: String) {
        when (postType) {
            PostChannel.PERSONAL -> getPostOfPersonal(isRefresh, userId ?: "", page, size, lastPostTime)
            PostChannel.PET -> getPostOfPet(isRefresh, userId ?: "", page, size, lastPostTime)
            else -> {
            }
        }
    }

    /**
     * Debounced: the like or unlike direction is read from view.isSelected when the task fires 200
     * ms later, not at the moment of the tap.
     */
    fun likePost(postID: String, view: View? = null, post: PostData? = null) {
        // debounce quick repeated taps: only the last one within 200 ms is sent
        synchronized(refreshTimer) {
            // Cancelling the previous timer drops its pending task, so a run of quick taps sends
            // only one request.
            refreshTimer.cancel()
            refreshTimer = Timer()
            refreshTimer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the timer's own background thread; sendLike reads
                    // the view and starts a subscription, so it is moved back to the UI thread.
                    ThreadUtils.runOnUiThread {
                        sendLike(postID, view)
                    }
                }
            }, 200)
        }
    }

    /**
     * Sends "unlike" only when a view is given and it is not selected; otherwise "like", so a call
     * with no view always likes. Success has no visible effect, and a failure only shows a toast.
     */
    private fun sendLike(postID: String, view: View?) {
        addDisposable(
            postService.likePost(postID, if (view != null && view.isSelected == false) {
                "unlike"
            } else {
                "like"
            }).applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(onNext = CommonResultCallback(true), onError = CommonErrorCallback(this))
        )
    }

    /**
     * Debounced like likePost: each call within 200 ms cancels the pending task, so only the last
     * tap runs. The task follows or unfollows a pet when item.isPet is set, otherwise a user.
     */
    fun followDebounced(id: String, item: FollowersItem) {
        // Same timer as likePost: a follow tap within 200 ms of a like tap cancels the pending
        // like, and the other way round.
        synchronized(refreshTimer) {
            refreshTimer.cancel()
            refreshTimer = Timer()
            refreshTimer.schedule(object : TimerTask() {
                override fun run() {
                    ThreadUtils.runOnUiThread {
                        when {
                            // No notifyId is passed, so only the item-based result is posted once
                            // the response arrives.
                            item.isPet -> followOrUnFollowPet(id = id, item = item)
                            else -> followOrUnFollowUser(id = id, item = item)
                        }
                    }
                }
            }, 200)
        }
    }

    /**
     * Comments load 100 per page, with offset page × 100, e.g. page 2 asks from offset 200.
     * loadFinish compares the count against pageSize, 20.
     */
    fun getComment(isRefresh: Boolean = true, page: Int = 0, postID: String, isReply: Boolean = false, pos: Int = -1) {
        addDisposable(
            postService.getComments(postID, page * 100, 100)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    var comments = ArrayList<Comment>()
                    if (it.comments.isNotEmpty()) {
                        for (value in it.comments) {
                            // Each comment is stamped with its root post, and nested replies are
                            // cleared; getSubComments loads them separately.
                            value.rootPostId = postID
                            value.subComments = null
                            comments.add(value)
                        }
                    }
                    // For a reply refresh the list goes out as RefreshAdapter with the adapter
                    // position, so only that item is redrawn, not the whole comment list.
                    if (isReply)
                        mutableState.value = RefreshAdapter(postID, comments, pos)
                    else
                        mutableState.value = CommentResult(postID, isRefresh, comments, comments.size < pageSize)
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * Unlike getComment, page goes to the service unchanged, not multiplied by the page size.
     */
    fun getSubComments(isRefresh: Boolean = true, page: Int = 0, size: Int = 15, commentID: String, pos: Int) {
        addDisposable(
            postService.getSubComments(commentID, page, size)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    var comments = ArrayList<Comment>()
                    for (value in it.comments) {
                        // Deleted replies are dropped on the client, so a page can hold fewer than
                        // size items.
                        if (!value.isDeleted) comments.add(value)
                    }
                    mutableState.value = ReplyResult(isRefresh, comments, pos)
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * The service call takes only the comment id. Success shows nothing; failures end in a toast
     * through CommonResultCallback or CommonErrorCallback.
     */
    fun likeComment(commentID: String, isLiked: Boolean) {
        addDisposable(
            postService.likeComment(commentID)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(onNext = CommonResultCallback(true), onError = CommonErrorCallback(this))
        )
    }

    /**
     * On success the deletion is published first; then, when both postId and posInAdapter are
     * given, comments are reloaded from page 0 as a reply refresh for that adapter position.
     */
    fun delComment(comment: Comment, isReply: Boolean, pos: Int, postId: String? = null, posInAdapter: Int? = null) {
        addDisposable(
            postService.deleteComment(comment.id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    mutableState.value = DelCommentResult(comment, isReply, pos)
                    if (postId != null && posInAdapter != null) {
                        getComment(postID = postId, isReply = true, pos = posInAdapter)
                    }
                }, {
                    // The failure result is posted before handleError, so the UI can restore the
                    // comment even if handleError shows its own message.
                    mutableState.value = DelCommentFailResult(comment, isReply)
                    handleError(it)
                })
        )
    }

    /**
     * After the comment is created the list is reloaded from page 0: pos -1 gives a full
     * CommentResult, and any other pos gives a RefreshAdapter for that item.
     */
    fun addComment(postID: String, content: String, parentCommentID: String = "", isRoot: Boolean = false, pos: Int = -1) {
        addDisposable(
            postService.createComment(postID = postID, content = content, parentCommentID = parentCommentID)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({
                    if (pos == -1) {
                        getComment(postID = postID)
                    } else {
                        getComment(postID = postID, isReply = true, pos = pos)
                    }
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * Toggles visibility: "public" becomes "private", and every other value, e.g.
     * "visibleToBeTags", becomes "public".
     */
    fun updatePostVisibility(postData: PostData, isRefresh: Boolean) {
        addDisposable(
            postService.setPostVisibility(postData.id, if (postData.visibility == "public") "private" else "public")
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                .subscribeBy(onNext = {
                    if (isRefresh) {
                        // This runs before VisibilityResultCallback updates postData and before
                        // the response status is checked, so visibility still holds the old value.
                        // A post leaving private or visibleToBeTags is posted as DelPostResult
                        // with pos -1.
                        if ((postData.visibility == "private" || postData.visibility == "visibleToBeTags"))
                            mutableState.value = DelPostResult(postData.id, -1)
                    }
                    VisibilityResultCallback(true, this, postData, isRefresh).invoke(it)
                }, onError = SetErrorCallback(this))
        )
    }

    /**
     * The same post goes in as both the hidden post and the one reported on failure; success posts
     * HidePostResult and failure posts HidePostResultFail.
     */
    fun hidePost(postData: PostData) {
        addDisposable(
            postService.hidePost(postData.id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                .subscribeBy(onNext = SetVisibilityCallback(true, this, postData, postData),
                    onError = SetVisibilityErrorCallback(this, this, postData))
        )
    }

    /**
     * pos defaults to -1 and is handed to ContentActionHandler with the id.
     */
    fun delPost(id: String, pos: Int = -1) {
        addDisposable(
            postService.deletePost(id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                // ContentActionHandler also tells the lists (VisibilityManager, PostIdHolder) so they drop the post
                .subscribeBy(onNext = ContentActionHandler(true, this, id, pos, this, id), onError = { error ->
                    mutableState.value = DelPostFailResult(id)
                    handleError(error)
                })
        )
    }

    /**
     * A null postId is sent as an empty string. The loaded post is paired with the tapped image,
     * so the receiver knows which image opened it.
     */
    fun getPostOfImage(image: Image) {
        addDisposable(
            postService.getPostWithoutComment(image.postId ?: "")
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                .subscribe({
                    mutableState.value = OnePostResult(it.post.post, image)
                }, {
                    // Failure posts an empty PostData and skips handleError, so no base error
                    // handling runs.
                    mutableState.value = OnePostResultFail(PostData())
                })
        )
    }

    fun getPostWithoutComment(postId: String?) {
        // A null or empty id returns silently, without publishing any state.
        if (postId.isNullOrEmpty()) return
        addDisposable(
            postService.getPostWithoutComment(postId)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                .subscribe({
                    mutableState.value = PostWithArticleResult(it.post.post)
                }, {
                    mutableState.value = OnePostResultFail(PostData())
                })
        )
    }

    fun getPostArticle(id: String) {
        addDisposable(
            postService.getPostArticle(id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                .subscribe({
                    // A null bo or post throws inside the success consumer and is routed to
                    // handleError.
                    mutableState.value = PostWithArticleResult(it.bo?.post!!)
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * page is not reset on any refresh path. A null bo becomes an empty list, the cursor is the
     * client's clock, and errors go to handleFail instead of handleError.
     */
    fun getPostsWithEvent(id: String, page: Int, size: Int = 10, lastPostTime: String) {
        addDisposable(
            postService.getPostFromEvent(id, page, size, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                .subscribe({
                    mutableState.value = PostWithEventResult(it.bo ?: arrayListOf(), DateUtils.nowDateTime())
                }, {
                    handleFail(it)
                })
        )
    }

    class EmptyResult

    /**
     * Plain parameter holder; only type is required.
     */
    class ListParams(
        val page: Int? = null,
        val size: Int? = null,
        val flag: Boolean? = null,
        val type: Int
    )

    /**
     * isRoot is mutable and defaults to true.
     */
    class CommentRequest(
        val postId: String,
        val comment: Comment?,
        var isRoot: Boolean = true
    )

    /**
     * Posted on EventBus by FollowEventResultHandler with the server's follow message, only when a
     * notifyId was given.
     */
    class MessageResult(val msg: String)

    /**
     * Paged posts from the pet, group and personal loaders; those loaders set only result,
     * refresh, loadFinish and lastPostTime.
     */
    data class PostResult(
        var result: List<PostData>,
        var refresh: Boolean = true,
        val loadFinish: Boolean = false,
        var followers: List<FollowersItem>? = emptyList(),
        val adRes: AdvertisementResponse? = null,
        val nearbyRes: List<UserAround>? = null,
        val eventCityRes: List<Event>? = emptyList(),
        val feedResponse: FeedResponse? = null,
        val lastPostTime: String
    ) : ToastState()

    /**
     * Same shape as PostResult, but it holds FeedItem entries and has no feedResponse.
     */
    data class PostResult2(
        var result: List<FeedItem>,
        var refresh: Boolean = true,
        val loadFinish: Boolean = false,
        var followers: List<FollowersItem>? = emptyList(),
        val adRes: AdvertisementResponse? = null,
        val nearbyRes: List<UserAround>? = null,
        val eventCityRes: List<Event>? = emptyList(),
        val lastPostTime: String
    ) : ToastState()

    data class PostResultFail(var result: FeedResponse?) : ToastState()

    /**
     * pos -1 is used when there is no adapter position, as in updatePostVisibility.
     */
    data class DelPostResult(val postID: String, val pos: Int) : ToastState()

    data class DelPostFailResult(val postID: String) : ToastState()

    data class DelCommentResult(val comment: Comment, val isReply: Boolean, val pos: Int) : ToastState()

    data class DelCommentFailResult(val comment: Comment, val isReply: Boolean) : ToastState()

    /**
     * loadFinish is true when fewer comments than pageSize came back.
     */
    data class CommentResult(val postID: String, val isRefresh: Boolean, val comments: MutableList<Comment>, val loadFinish: Boolean) : ToastState()

    data class CommentResultFail(val comments: MutableList<Comment>?) : ToastState()

    data class ReplyResult(val isRefresh: Boolean, val comments: MutableList<Comment>, val pos: Int) : ToastState()

    data class ReplyResultFail(val comments: MutableList<Comment>?) : ToastState()

    /**
     * Published for reply refreshes, so the adapter can replace the comments of the one item at
     * posInAdapter.
     */
    data class RefreshAdapter(val postID: String, val comments: MutableList<Comment>, val posInAdapter: Int) : ToastState()

    data class ArticleSubjectState(val articleSubjectResponse: ArticleSubjectResponse?) : ToastState()

    data class ArticlesState(val articlesResponse: ArticlesResponse?) : ToastState()

    /**
     * Carries the "all-video" feed from getVideoList as plain PostData.
     */
    data class ListResult(val list: ArrayList<PostData>) : ToastState()

    data class GetStickerResult(var intent: Intent?) : ToastState()

    data class OnePostResult(val postData: PostData, val group: Image) : ToastState()

    data class OnePostResultFail(val postData: PostData?) : ToastState()

    data class DetailFollowOrUnFollowPetResult(val str: String, val pos: Int? = null, var item: FollowersItem? = null) : ToastState()

    /**
     * isFollowed is the negation of the state passed in by the caller, i.e. the state after the
     * toggle.
     */
    data class DetailFollowOrUnFollowUserResult(val str: String, val pos: Int? = null, val id: String = "", val isFollowed: Boolean = false, var item: FollowersItem? = null) : ToastState()

    data class HidePostResult(val id: String) : ToastState()

    data class HidePostResultFail(val id: String) : ToastState()

    data class GetGroupInfoResult(val result: HashTag?, val click: Boolean? = false) : ToastState()

    /**
     * An EmptyState delivered through mutableEvent by goToDetails, not through mutableState.
     */
    data class GoToDetailsResult(val id: String, val isOther: Boolean) : EmptyState()

    data class ReportPostResult(val postId: String) : ToastState()

    data class ReportPostResultFail(val postId: String) : ToastState()

    data class PostWithArticleResult(val postData: PostData?) : ToastState()

    /**
     * lastPostTime is the client's clock at response time, used as the next page's cursor.
     */
    data class PostWithEventResult(val list: List<FeedItem>?, val lastPostTime: String) : ToastState()

    data class OnShareUrlSuccess(var shareData: GetShareResponse?) : ToastState()

    /**
     * Hosts player in the RecyclerView's first attached child, while the video data comes from
     * list[i]. Only the first image entry of the post is used, for both its thumbnail and its URL.
     */
    fun playVideoInList(rv: RecyclerView, player: StandardGSYVideoPlayer, list: List<PostData>, i: Int, videoEventID: String) {
        val binding = DataBindingUtil.bind<ItemDetailsVideoBinding>(rv.getChildAt(0))
        val imageView = ImageView(App.appContext)
        ImageBindingAdapters.loadWhatSticker(imageView, list[i].images!![0].thumbnailUrl)

        val gsyVideoOption = GSYVideoOptionBuilder()
        // Picks the show type by aspect ratio: 1920×1080 or square uses the default type, while
        // 1080×1920 uses full-screen. setShowType is a static GSY setting, so it also applies to
        // players built afterwards.
        if (list[i].images!![0].width >= list[i].images!![0].height)
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        else
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)

        gsyVideoOption.setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setNeedShowWifiTip(false)
            .setUrl(list[i].images!![0].url)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(ListPlayerListener(i, list, player, videoEventID, rv))
            .build(player)

        (player.parent as? FrameLayout)?.let {
            // A View can have only one parent, and addView throws IllegalStateException otherwise.
            // The player is detached here only when its current parent is a FrameLayout.
            it.removeView(player)
        }
        Log.e("qwewe3332", "${player.width}      ${player.height}")
        binding?.videoPlayerLayout?.playerContainer?.apply {
            addView(player)
        }

        // The shadow overlay is added after the player; later children draw on top, so it covers
        // the video.
        val view = View(binding?.videoPlayerLayout?.playerContainer?.context)
        view.setBackgroundResource(R.drawable.video_detail_shadow)
        binding?.videoPlayerLayout?.playerContainer?.addView(view)

        // isSkipToOtherPage is a one-shot flag: when set, autoplay is skipped once and the flag is
        // cleared, so the next call plays again.
        if (!AppProviders.prefs.isSkipToOtherPage)
            player.startPlayLogic()
        else
            AppProviders.prefs.isSkipToOtherPage = false
    }


    /**
     * Thumbnail clicks run callback through ClickCallback. Uses the default show type, with no
     * automatic fullscreen and no fullscreen animation, and MaskPlayerListener receives the player
     * events.
     */
    fun setupVideoMask(mask: StandardGSYVideoPlayer, data: PostData, videoEventID: String, callback: () -> Unit) {
        val imageView = ImageView(mask.context)
        val gsyVideoOption = GSYVideoOptionBuilder()
        imageView.setSafeOnClickListener(ClickCallback(callback))

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        ImageBindingAdapters.loadWhatSticker(imageView, data.images!![0].thumbnailUrl)
        gsyVideoOption.setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedShowWifiTip(false)
            .setNeedLockFull(true)
            .setUrl(data.images!![0].url)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(MaskPlayerListener(callback, mask, data, videoEventID))
            .build(mask)
    }

    /**
     * Same setup as the StandardGSYVideoPlayer overload, but for EmptyControlVideo, with the
     * full-screen show type and FeedPlayerListener.
     */
    fun setupVideoMask(mask: EmptyControlVideo, data: PostData, videoEventID: String, callback: () -> Unit) {
        val imageView = ImageView(mask.context)
        val gsyVideoOption = GSYVideoOptionBuilder()
        imageView.setSafeOnClickListener(ClickCallback(callback))

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        ImageBindingAdapters.loadWhatSticker(imageView, data.images!![0].thumbnailUrl)
        gsyVideoOption.setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedShowWifiTip(false)
            .setNeedLockFull(true)
            .setUrl(data.images!![0].url)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(FeedPlayerListener(callback, mask, data, videoEventID))
            .build(mask)
    }

    /**
     * postId is passed twice to ReportResultCallback, as the id for success and the id for
     * failure.
     */
    fun reportPost(postId: String) {
        addDisposable(
            postService.reportPost(postId)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(onNext = ReportResultCallback(true, this, postId, postId),
                    onError = ReportErrorCallback(this, this, postId))
        )
    }

    /**
     * Replaced with a new empty list at the start of each getVideoList call that passes its null
     * check; only this class can reassign it.
     */
    var videoList: ArrayList<PostData> = ArrayList()
        private set

    /**
     * Default page size for the group and homepage loaders and the loadFinish threshold in
     * getPostOfGroup and getComment.
     */
    val pageSize = 20

    fun goToDetails(id: String, isOther: Boolean) {
        mutableEvent.value = GoToDetailsResult(id, isOther)
    }

    /**
     * Either hashtag value being null returns before videoList is cleared. hideId is sent as
     * hidePostID, page is sent as the offset unchanged, and null posts give an empty ListResult.
     */
    fun getVideoList(hideId: String, page: Int = 0, hashtagId: String?, hashtagName: String?, lastPostTime: String) {
        if (hashtagId == null || hashtagName == null) return
        videoList = arrayListOf()
        addDisposable(
            postService.feed(filter = "all-video", offset = page, hidePostID = hideId, hashtagId = hashtagId, hashtagName = hashtagName, lastPostTime = lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ response ->
                    mutableState.value = ListResult(ArrayList(response.posts?.map { item -> item.post } ?: emptyList()))
                }, ::handleFail)
        )
    }

    /**
     * isFollowed is the state before the tap; the handler negates it for the result. A null
     * notifyId skips the notify result and the EventBus message, and errors only toast.
     */
    fun followOrUnFollowUser(notifyId: String? = null, id: String, pos: Int? = null, isFollowed: Boolean = false, item: FollowersItem? = null) {
        addDisposable(
            userService.followUser(id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                // notifyId is the id to notify; the result carries the flipped follow state.
                .subscribeBy(onNext = FollowEventResultHandler(true, this, notifyId, pos, id, isFollowed, item),
                    onError = SearchErrorHandler(this))
        )
    }

    /**
     * Pet counterpart of followOrUnFollowUser: FollowResultHandler posts pet results, and errors
     * only show a toast.
     */
    fun followOrUnFollowPet(notifyId: String? = null, id: String, pos: Int? = null, item: FollowersItem? = null) {
        addDisposable(
            petService.followPet(id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doFinally { hideLoading(true) }
                .subscribeBy(onNext = FollowResultHandler(true, this, notifyId, pos, item),
                    onError = ErrorToastHandler(this))
        )
    }

    /**
     * click is forwarded unchanged in GetGroupInfoResult, along with the hashtag from the
     * response, which may be null.
     */
    fun getGroupInfo(hashTag: String, click: Boolean? = false, isRoot: Boolean = false) {
        addDisposable(
            searchService.getGroupFromName(hashTag)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ response ->
                    mutableState.value = GetGroupInfoResult(response.hashtag, click)
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * Refresh resets the offset to 0; the response and its errors go to the user-likes handlers,
     * with the auth prompt enabled.
     */
    fun getUserLikePosts(userID: String, isRefresh: Boolean, page: Int = 0, size: Int = 20, lastPostTime: String) {
        addDisposable(
            postService.getFavPosts(userID, if (isRefresh) 0 else page, size, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                // Published as AnyListResult "API_TAG_GETUSERLIKEPOSTS" carrying the
                // UserLikePostsResponse, which the liked-post lists read.
                .subscribeBy(onNext = PostVMUserLikesResponseHandler(true, this, false), onError = PostVMUserLikesErrorHandler(this, this))
        )
    }

    /**
     * Success posts ArticleSubjectState through DetailPostResultHandler; errors post
     * AnyErrorResult and show a toast.
     */
    fun getArticleSubjects() {
        addDisposable(
            postService.getArticleSubjects()
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(onNext = DetailPostResultHandler(true, this, null), onError = PostActionErrorHandler(this, this))
        )
    }

    /**
     * page is sent unchanged; success posts ArticlesState through PostResultHandler, and errors
     * post AnyErrorResult and show a toast.
     */
    fun getArticlePosts(page: Int, articleSubId: String, lastPostTime: String) {
        addDisposable(
            postService.getArticles(page, articleSubjectID = articleSubId, lastPostTime = lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(onNext = PostResultHandler(true, this, null), onError = PostLoadErrorHandler(this, this))
        )
    }

    data class OnPostLikeClick(var post: PostData?) : ToastState()

    /**
     * Adapts a no-argument action to the (View) -> Unit listener that setSafeOnClickListener
     * takes; the clicked view is ignored.
     */
    private class ClickCallback internal constructor(private val action: () -> Unit) :
        (View) -> Unit {
        override fun invoke(p1: View) {
            action.invoke()
        }
    }

    /**
     * Handles the setPostVisibility response. On success it stores the new visibility on the post
     * and updates VisibilityManager with a PostData holding only the id and visibility, then posts
     * AnyListResult "API_TAG_SETPOSTVISIBILITY" with boolean1 = visible.
     */
    private class VisibilityResultCallback(
        private val showAuthPrompt: Boolean,
        private val vm: PostVM,
        private val post: PostData,
        private val visible: Boolean
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                // The status check is exact and case-sensitive: "Success" counts as failure.
                if (p1.status.equals("success")) {
                    p1 as PostVisibilityResponse
                    post.visibility = p1.visibility
                    VisibilityManager.updateVisibility(
                        PostData(
                            id = p1.postID ?: "",
                            visibility = p1.visibility
                        )
                    )

                    ToastUtils.showLong(R.string.set_successfully)
                    vm.mutableState.value = AnyListResult(
                        apiTag = "API_TAG_SETPOSTVISIBILITY",
                        resultT = p1,
                        boolean1 = visible
                    )
                } else {
                    // Both sides are lowercased, so any casing of "No Authorization" matches; the
                    // dialog opens only when showAuthPrompt is set.
                    if (p1.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                    p1 as PostVisibilityResponse
                    ToastUtils.showLong(R.string.set_failed)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                // Worked cases: {a: success, b: fail} gives false, {a: success} gives true, and an
                // empty map or one with no BaseResponse values gives false. Here the dialog
                // ignores showAuthPrompt.
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    val response = p1 as PostVisibilityResponse
                    post.visibility = response.visibility
                    VisibilityManager.updateVisibility(
                        PostData(
                            id = response.postID ?: "",
                            visibility = response.visibility
                        )
                    )

                    ToastUtils.showLong(R.string.set_successfully)
                    vm.mutableState.value = AnyListResult(
                        apiTag = "API_TAG_SETPOSTVISIBILITY",
                        resultT = response,
                        boolean1 = visible
                    )
                } else {
                    p1 as PostVisibilityResponse
                    ToastUtils.showLong(R.string.set_failed)
                }
            }
        }
    }

    /**
     * Handles the hidePost response. Success marks the post hidden in VisibilityManager and posts
     * HidePostResult; any failure posts HidePostResultFail with the originalPost id so the UI can
     * restore it.
     */
    private class SetVisibilityCallback(
        private val showAuthPrompt: Boolean,
        private val vm: PostVM,
        private val post: PostData,
        private val originalPost: PostData
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                if (p1.status.equals("success")) {
                    VisibilityManager.updateHiddenPost(post)

                    ToastUtils.showLong(R.string.set_successfully)
                    vm.mutableState.value = HidePostResult(post.id)
                } else {
                    if (p1.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }

                    ToastUtils.showLong(R.string.set_failed)
                    vm.mutableState.value = HidePostResultFail(originalPost.id)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                // The same all-success scan as VisibilityResultCallback: a single failure stops
                // the loop with false.
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    p1 as BaseResponse
                    VisibilityManager.updateHiddenPost(post)

                    ToastUtils.showLong(R.string.set_successfully)
                    vm.mutableState.value = HidePostResult(post.id)
                } else {
                    p1 as BaseResponse
                    ToastUtils.showLong(R.string.set_failed)
                    vm.mutableState.value = HidePostResultFail(originalPost.id)
                }
            }
        }
    }

    /**
     * Success toasts report_suc and posts ReportPostResult(postId). A failure toasts report_failed
     * and posts ReportPostResultFail(failedPostId), opening the auth dialog first when the message
     * matches and showAuthPrompt is set.
     */
    private class ReportResultCallback(
        private val showAuthPrompt: Boolean,
        private val vm: PostVM,
        private val postId: String,
        private val failedPostId: String
    ) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                if (p1.status.equals("success")) {
                    ToastUtils.showLong(R.string.report_suc)
                    vm.mutableState.value = ReportPostResult(postId)
                } else {
                    if (p1.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }

                    vm.mutableState.value = ReportPostResultFail(failedPostId)

                    ToastUtils.showLong(R.string.report_failed)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                // A single failed response stops the scan with false; the map counts as a success
                // only if at least one response succeeded first.
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    p1 as BaseResponse
                    ToastUtils.showLong(R.string.report_suc)
                    vm.mutableState.value = ReportPostResult(postId)
                } else {
                    p1 as BaseResponse
                    vm.mutableState.value = ReportPostResultFail(failedPostId)

                    ToastUtils.showLong(R.string.report_failed)
                }
            }
        }
    }

    /**
     * A transport error on report shows two toasts, a long report_failed then a short reason, and
     * posts ReportPostResultFail so the UI can undo its state.
     */
    private class ReportErrorCallback(
        private val model: BaseViewModel,
        private val vm: PostVM,
        private val postId: String
    ) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            ToastUtils.showLong(R.string.report_failed)

            vm.mutableState.value = ReportPostResultFail(postId)

            val message = p1.message
            // The match ignores case: a message containing "(No such file or directory)" shows
            // empty_search, and every other message, or a null one, shows net_error3.
            if (message != null && message.contains("(No such file or directory)", true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * Posts no state. Only ToastUtils.showLong and showShort are called, with the same message split as the other error
     * callbacks.
     */
    private class SetErrorCallback(private val model: BaseViewModel) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            ToastUtils.showLong(R.string.set_failed)

            val message = p1.message
            if (message != null && message.contains("(No such file or directory)", true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * Like SetErrorCallback, but it also posts HidePostResultFail so a post hidden optimistically
     * can be shown again.
     */
    private class SetVisibilityErrorCallback(
        private val model: BaseViewModel,
        private val vm: PostVM,
        private val post: PostData
    ) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            ToastUtils.showLong(R.string.set_failed)

            vm.mutableState.value = HidePostResultFail(post.id)

            val message = p1.message
            if (message != null && message.contains("(No such file or directory)", true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * A successful response has no effect. Only failures call ToastUtils.showLong with common_fail.
     */
    private class CommonResultCallback(private val showAuthPrompt: Boolean) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            if (p1 is BaseResponse) {
                if (p1.status.equals("success")) {

                } else {
                    if (p1.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }

                    ToastUtils.showLong(R.string.common_fail)
                }
            } else if (p1 is Map<*, *>) {
                // Succeeds only when no response in the map failed and at least one succeeded
                var success = false
                // Any failed entry ends the scan with false and may open the auth dialog
                // regardless of showAuthPrompt.
                for ((k, v) in p1) {
                    if (v is BaseResponse) {
                        if (v.status.equals("success")) {
                            success = true
                        } else {
                            if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            success = false
                            break
                        }
                    }
                }

                if (success) {
                    p1 as BaseResponse
                } else {
                    p1 as BaseResponse
                    ToastUtils.showLong(R.string.common_fail)
                }
            }
        }
    }

    /**
     * A transport error shows common_fail and then the short reason toast; no state is posted, so
     * the UI keeps whatever it showed.
     */
    private class CommonErrorCallback(private val model: BaseViewModel) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            ToastUtils.showLong(R.string.common_fail)

            val message = p1.message
            if (message != null && message.contains("(No such file or directory)", true)) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * Handles followPet. With notifyId it posts a plain DetailFollowOrUnFollowPetResult; with an
     * item it also updates that item and the stored following count, then posts a second result
     * carrying the item.
     */
    private class FollowResultHandler(val showAuthPrompt: Boolean, val vm: PostVM, val notifyId: String?, val position: Int?, val item: FollowersItem?) : (Any?) -> Unit {
        override fun invoke(result: Any?) {
            if (result is BaseResponse) {
                if (result.status != "success") {
                    if (result.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                } else {
                    if (notifyId != null) {
                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(result.msg ?: "", position)
                    }
                    item?.let {
                        // Follow state comes from the message text: exactly "Followed" means
                        // followed, and any other message means not followed.
                        it.isFollowed = result.msg == "Followed"
                        // Adjusts the stored following count by one, e.g. a count of 5 becomes 6
                        // after "Followed" and 4 otherwise.
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        // Mutual following can only be cleared here, never set: an unfollow clears
                        // it, and a follow keeps the old value.
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(
                            result.msg ?: "",
                            position, it
                        )
                        // Records in prefs the time of this follow change.
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                // Entries whose value is not a BaseResponse are skipped. The first failure opens
                // the auth dialog on a matching message and stops the loop, so any failure leaves
                // allSuccess false.
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as BaseResponse

                    if (notifyId != null) {
                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(result.msg ?: "", position)
                    }
                    item?.let {
                        it.isFollowed = result.msg == "Followed"
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        vm.mutableState.value = DetailFollowOrUnFollowPetResult(
                            result.msg ?: "",
                            position, it
                        )
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }
            }
        }

    }

    /**
     * Only toasts the reason; no state is posted, so the follow button keeps whatever it showed
     * before.
     */
    private class ErrorToastHandler(val model: BaseViewModel) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            if (it.message?.contains("(No such file or directory)", true) == true) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * Same reason split as ErrorToastHandler, used for user follow errors; no state is posted.
     */
    private class SearchErrorHandler(val model: BaseViewModel) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            if (it.message?.contains("(No such file or directory)", true) == true) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * Handles followUser. On success, ComposeOptions(true) goes on EventBus before anything else.
     * Both user results carry !isSelected, e.g. isSelected false gives isFollowed true.
     */
    private class FollowEventResultHandler(
        val showAuthPrompt: Boolean,
        val vm: PostVM,
        val notifyId: String?,
        val position: Int?,
        val id: String?,
        val isSelected: Boolean,
        val item: FollowersItem?
    ) : ((Any?) -> Unit) {
        override fun invoke(result: Any?) {
            if (result is BaseResponse) {
                if (result.status != "success") {
                    if (result.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                } else {
                    // the follow-only feeds reload on it (PostListFragment)
                    EventBus.getDefault().post(ComposeOptions(true))
                    if (notifyId != null) {
                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position,
                            id ?: "",
                            !isSelected
                        )
                        // The MessageResult on EventBus carries the server message, or an empty
                        // string when it is null.
                        EventBus.getDefault().post(MessageResult(result.msg ?: ""))
                    }
                    item?.let {
                        it.isFollowed = result.msg == "Followed"
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        // Posted after the item and the following count are updated, so observers
                        // read the new state from the item.
                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position, id ?: "", !isSelected, it
                        )
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                // Same scan as FollowResultHandler: a single failed response stops the loop with
                // allSuccess false.
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as BaseResponse

                    if (notifyId != null) {
                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position,
                            id ?: "",
                            !isSelected
                        )
                        EventBus.getDefault().post(MessageResult(result.msg ?: ""))
                    }
                    item?.let {
                        it.isFollowed = result.msg == "Followed"
                        AppProviders.prefs.userInfo.updateInfo(
                            followingUser = if (it.isFollowed) AppProviders.prefs.userInfo.followingUser + 1 else AppProviders.prefs.userInfo.followingUser - 1
                        )
                        if (it.isMutualFollowing) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }

                        vm.mutableState.value = DetailFollowOrUnFollowUserResult(
                            result.msg ?: "",
                            position, id ?: "", !isSelected, it
                        )
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Publishes an article page: a successful ArticlesResponse becomes ArticlesState, and a failed
     * one becomes AnyErrorResult with the server message, after the auth dialog when that applies.
     */
    private class PostResultHandler(
        val showAuthPrompt: Boolean,
        val vm: PostVM,
        t: PostVM?
    ) :
        (Any?) -> Unit {

        override fun invoke(result: Any?) {


            if (result is BaseResponse) {
                if (result.status != "success") {
                    if (result.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                    // The result is cast to ArticlesResponse only so its msg can be read; the
                    // failure path needs no other field.
                    result as ArticlesResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                } else {
                    result as ArticlesResponse
                    vm.mutableState.value = ArticlesState(result)
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as ArticlesResponse
                    vm.mutableState.value = ArticlesState(result)
                } else {
                    result as ArticlesResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                }
            }
        }

    }

    /**
     * Posts AnyErrorResult with the exception message, which may be null, then shows the short
     * reason toast.
     */
    private class PostActionErrorHandler(val model: BaseViewModel, val vm: PostVM) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            vm.mutableState.value = AnyErrorResult(it.message)
            if (it.message?.contains("(No such file or directory)", true) == true) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * Same as PostActionErrorHandler, for the article page request started by getArticlePosts.
     */
    private class PostLoadErrorHandler(val model: BaseViewModel, val vm: PostVM) : ((Throwable) -> Unit) {
        override fun invoke(it: Throwable) {
            vm.mutableState.value = AnyErrorResult(it.message)
            if (it.message?.contains("(No such file or directory)", true) == true) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }

    /**
     * Publishes article subjects: a successful ArticleSubjectResponse becomes ArticleSubjectState,
     * and a failed one becomes AnyErrorResult with the server message.
     */
    private class DetailPostResultHandler(
        val showAuthPrompt: Boolean,
        val vm: PostVM,
        t: PostVM?
    ) :
        (Any?) -> Unit {

        override fun invoke(result: Any?) {


            if (result is BaseResponse) {
                if (result.status != "success") {
                    if (result.msg?.lowercase() == "No Authorization".lowercase()) {
                        if (showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                    }
                    result as ArticleSubjectResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                } else {
                    result as ArticleSubjectResponse
                    vm.mutableState.value = ArticleSubjectState(result)
                }

                return
            } else if (result is Map<*, *>) {
                // stops at the first failed response
                var allSuccess = false
                // Skips entries that are not a BaseResponse and stops at the first failure, so one
                // failed response makes the whole map a failure.
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is BaseResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        allSuccess = true
                        continue
                    }
                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                        AuthPrompt.showAuthDialog()
                    }
                    allSuccess = false
                    break
                }

                if (allSuccess) {
                    result as ArticleSubjectResponse
                    vm.mutableState.value = ArticleSubjectState(result)
                } else {
                    result as ArticleSubjectResponse
                    vm.mutableState.value = AnyErrorResult(result.msg)
                }
            }
        }

    }
}
