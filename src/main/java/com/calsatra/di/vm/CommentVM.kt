/*
 * Loads top-level comments and replies for a post and deletes comments, turning each API reply
 * into a result object set on the inherited mutableState. Every call takes the same path: the
 * PostApi observable gets the provider's schedulers, loading hooks run at subscribe time and in
 * doFinally, and the Disposable returned by subscribeBy goes to autoClear. A reply is either one
 * BaseResponse or a Map whose values may be BaseResponses, and both shapes end in an AnyListResult
 * on success or an AnyErrorResult tagged with the operation name otherwise. A "No Authorization"
 * message in a failing reply also opens the auth dialog, and stream errors show one of two toasts.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.Comment
import com.calsatra.model.CommentList
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.PostApi
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Has no state of its own beyond the constructor services; all results go out through
 * mutableState, so observers tell operations apart only by each result's apiTag.
 */
class CommentVM(
    private val postService: PostApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Requests a page of up to 100 comments for postID, using lastPostTime as the cursor sent with
     * the page number; a success publishes tag "getOnlyComment" with int1 set to the requested
     * page.
     */
    fun loadComments(postID: String, page: Int, lastPostTime: String) {
        autoClear(
            postService.getComments(postID, page, 100, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                    onNext = { response ->
                        when (response) {
                            is BaseResponse -> {
                                // Any status other than exactly "success", including null, takes
                                // the failure branch.
                                when (response.status) {
                                    "success" -> {
                                        // A successful single reply must be a CommentList, since
                                        // the cast has no fallback.
                                        val commentList = response as CommentList
                                        // toMutableList makes a new list, but the Comment objects
                                        // in it are the same ones published in resultList below,
                                        // so changes made to them show through while changes to
                                        // the list itself do not.
                                        LikeManager.updateCommentLikeStates(commentList.comments.toMutableList())
                                        // str1 carries the lastPostTime returned by the server, or
                                        // an empty string when it is null.
                                        mutableState.value = AnyListResult(
                                            apiTag = "getOnlyComment",
                                            int1 = page,
                                            resultList = commentList.comments,
                                            str1 = commentList.lastPostTime ?: ""
                                        )
                                    }
                                    else -> {
                                        // Both sides are lowercased with the default locale, so
                                        // "NO AUTHORIZATION" matches too; a null msg never
                                        // matches.
                                        if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()))
                                            AuthPrompt.showAuthDialog()
                                        val commentList = response as CommentList
                                        mutableState.value = AnyErrorResult(null, "getOnlyComment")
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // Succeeds when at least one response succeeded and none failed
                                var isBaseResponseFlag = false
                                // Example: values {success, failure} set the flag true and then
                                // false with a break, so the result is an error; {success,
                                // non-BaseResponse} stays true; an empty map or one with no
                                // BaseResponse values leaves it false.
                                for ((_, value) in response) {
                                    // Values that are not BaseResponse neither count as success
                                    // nor stop the scan.
                                    if (value !is BaseResponse) continue
                                    if (value.status == "success") {
                                        isBaseResponseFlag = true
                                        continue
                                    }
                                    // Only the first failing value is checked for the
                                    // authorization message, because the loop breaks right after
                                    // it.
                                    if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()))
                                        AuthPrompt.showAuthDialog()
                                    isBaseResponseFlag = false
                                    break
                                }
                                // Only when the flag is true is the map read for comments.
                                if (isBaseResponseFlag) {
                                    // Takes the first CommentList among the values in the map's
                                    // iteration order; a successful map must hold at least one,
                                    // because first() throws on an empty list.
                                    val commentList = response.values.filterIsInstance<CommentList>().first()
                                    LikeManager.updateCommentLikeStates(commentList.comments.toMutableList())
                                    mutableState.value = AnyListResult(
                                        apiTag = "getOnlyComment",
                                        int1 = page,
                                        resultList = commentList.comments,
                                        str1 = commentList.lastPostTime ?: ""
                                    )
                                } else {
                                    // Any failing or empty map gives the same error result as a
                                    // failing single reply, with no detail about which value
                                    // failed.
                                    mutableState.value = AnyErrorResult(null, "getOnlyComment")
                                }

                            }
                        }
                    },
                    onError = {
                        mutableState.value = AnyErrorResult(null, "getOnlyComment")
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            // The message check ignores case, so any stream error whose message
                            // contains this text shows the empty-search toast instead of the
                            // network-error toast.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }
                )
        )
    }

    /**
     * Same flow as loadComments but for replies to commentID, with a page size of 15; the success
     * tag is "getSubComments" and the page number is not echoed back.
     */
    fun loadSubComments(commentID: String, page: Int, lastPostTime: String) {
        autoClear(
            postService.getSubComments(commentID, page, 15, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                    onNext = { response ->
                        when (response) {
                            is BaseResponse -> {
                                // Only the exact status "success" counts; every other value goes
                                // to the failure branch.
                                when (response.status) {
                                    "success" -> {
                                        val commentList = response as CommentList
                                        LikeManager.updateCommentLikeStates(commentList.comments.toMutableList())
                                        // str1 holds commentID so an observer can tell which
                                        // comment these replies belong to, and str2 holds the
                                        // returned lastPostTime or an empty string.
                                        mutableState.value = AnyListResult(
                                            apiTag = "getSubComments",
                                            resultList = commentList.comments,
                                            str1 = commentID,
                                            str2 = commentList.lastPostTime ?: ""
                                        )
                                    }
                                    else -> {
                                        if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()))
                                            AuthPrompt.showAuthDialog()
                                        val commentList = response as CommentList
                                        mutableState.value = AnyErrorResult(null, "getSubComments")
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // Succeeds when at least one response succeeded and none failed
                                var isBaseResponseFlag = false
                                // Same rule as in loadComments: the scan stops at the first
                                // non-success BaseResponse and ignores non-BaseResponse values.
                                for ((_, value) in response) {
                                    if (value !is BaseResponse) continue
                                    if (value.status == "success") {
                                        isBaseResponseFlag = true
                                        continue
                                    }
                                    if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()))
                                        AuthPrompt.showAuthDialog()
                                    isBaseResponseFlag = false
                                    break
                                }
                                if (isBaseResponseFlag) {
                                    // Requires at least one CommentList among the map values,
                                    // since first() throws otherwise.
                                    val commentList = response.values.filterIsInstance<CommentList>().first()
                                    LikeManager.updateCommentLikeStates(commentList.comments.toMutableList())
                                    mutableState.value = AnyListResult(
                                        apiTag = "getSubComments",
                                        resultList = commentList.comments,
                                        str1 = commentID,
                                        str2 = commentList.lastPostTime ?: ""
                                    )
                                } else {
                                    // Set both when a BaseResponse failed and when none was
                                    // present.
                                    mutableState.value = AnyErrorResult(null, "getSubComments")
                                }
                            }
                        }
                    },
                    onError = {
                        mutableState.value = AnyErrorResult(null, "getSubComments")
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            // Chosen when the error message contains the text in any letter case;
                            // every other error, including one with a null message, shows
                            // net_error3.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }
                )
        )
    }

    /**
     * Deletes the comment by its id; of the extra parameters, only postId is read, falling back to
     * an empty string when null.
     */
    fun deleteComment(
        comment: Comment,
        isLocalCheck: Boolean,
        checkType: Int,
        postId: String? = null,
        position: Int? = null
    ) {
        // The loading hooks and autoClear wiring match the two load methods, so loading state is
        // reported the same way for deletes.
        autoClear(
            postService.deleteComment(comment.id)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                    onNext = {
                        when (it) {
                            is BaseResponse -> {
                                when (it.status) {
                                    "success" -> {
                                        // On success the default EventBus gets a
                                        // PostVM.CommentRequest with isRoot false before the state
                                        // update, so bus subscribers receive it before the
                                        // "refComment" result is set.
                                        EventBus.getDefault()
                                            .post(PostVM.CommentRequest(
                                                postId = postId.orEmpty(),
                                                comment = comment,
                                                isRoot = false
                                            ))
                                        // An empty AnyListResult whose only content is the tag;
                                        // success is tagged "refComment" while failure uses
                                        // "delComment", so observers must watch both tags.
                                        mutableState.value = AnyListResult<Any>(
                                            apiTag = "refComment"
                                        )
                                    }
                                    else -> {
                                        // The authorization check uses the same case-insensitive
                                        // comparison as the load methods.
                                        if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()))
                                            AuthPrompt.showAuthDialog()
                                        mutableState.value = AnyErrorResult(null, "delComment")
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // Succeeds when at least one response succeeded and none failed
                                var isBaseResponseFlag = false
                                // A map reply is judged by the same success scan used when loading
                                // comments.
                                for ((_, value) in it) {
                                    if (value !is BaseResponse) continue
                                    if (value.status == "success") {
                                        isBaseResponseFlag = true
                                        continue
                                    }
                                    if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()))
                                        AuthPrompt.showAuthDialog()
                                    isBaseResponseFlag = false
                                    break
                                }
                                // The success path below repeats the single-reply success steps,
                                // posting the same event and the same "refComment" result.
                                if (isBaseResponseFlag) {
                                    val baseResponse = it.values.filterIsInstance<BaseResponse>().first()
                                    EventBus.getDefault()
                                        .post(PostVM.CommentRequest(
                                            postId = postId.orEmpty(),
                                            comment = comment,
                                            isRoot = false
                                        ))
                                    // No data from the map is placed in the result; only the tag
                                    // reaches observers.
                                    mutableState.value = AnyListResult<Any>(
                                        apiTag = "refComment"
                                    )
                                } else {
                                    // Reached when a BaseResponse in the map failed or when the
                                    // map held no BaseResponse at all.
                                    mutableState.value = AnyErrorResult(null, "delComment")
                                }
                            }
                        }
                    },
                    onError = {
                        mutableState.value = AnyErrorResult(null, "delComment")
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            // The error state is already set before this toast, so the UI receives
                            // "delComment" whichever toast appears.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }
                )
        )
    }
}
