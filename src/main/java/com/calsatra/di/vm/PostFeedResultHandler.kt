/*
 * Turns a post feed emission into PostVM state. A lone BaseResponse is itself treated as the
 * FeedResponse. In a map, the first FeedResponse value is used whatever its key. Posts with at
 * least one image are counted and passed to LikeManager. Success posts PostResult2 with every
 * post, the refresh flag, an end-of-list flag and lastPostTime; failure posts PostResultFail.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.response.FeedResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import java.util.Locale

internal class PostFeedResultHandler(
    private val showAuth: Boolean,
    private val postVm: PostVM,
    private val refresh: Boolean,
) : (Any?) -> Unit {

    infix fun handleResult(obj: Any?) {
        if (obj is BaseResponse) {
            if (obj.status != "success") {
                // Both strings are lowercased in the default locale; the dialog needs showAuth as
                // well.
                if (obj.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                    AuthPrompt.showAuthDialog()
                }
                // The failed response is still cast to FeedResponse and passed along.
                postVm.mutableState.value = PostVM.PostResultFail(obj as FeedResponse)
            } else {
                val feedResponse = obj as FeedResponse
                val validPosts = ArrayList<PostData>()
                if (!feedResponse.posts.isNullOrEmpty()) {
                    for (item in feedResponse.posts.orEmpty()) {
                        // Keeps only posts whose images list is non-null and non-empty, which is
                        // stricter than the homepage handlers.
                        if (!item.post.images.isNullOrEmpty()) {
                            validPosts.add(item.post)
                            LikeManager.updateCommentLikeStates(item.post.comments)
                        }
                    }
                    LikeManager.updateLikeStates(validPosts)
                }
                // The third argument counts posts with images only, and never on refresh. For
                // example, with pageSize 20, a non-refresh page of 20 posts where 5 lack images
                // gives 15 < 20, so true; the same page on refresh gives false.
                postVm.mutableState.value = PostVM.PostResult2(
                    feedResponse.posts.orEmpty(),
                    refresh,
                    !refresh && validPosts.size < postVm.pageSize,
                    lastPostTime = feedResponse.lastPostTime ?: ""
                )
                return
            }
        } else if (obj is Map<*, *>) {
            // 跳过非 BaseResponse 的值；遇到失败即停止，至少有一个成功才算成功
            var success = false
            // Stops at the first failing BaseResponse; it succeeds only if a success came earlier.
            // Values that are not BaseResponse are skipped.
            for ((_, value) in obj) {
                if (value !is BaseResponse) continue
                if (value.status == "success") {
                    success = true
                    continue
                }
                if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                    AuthPrompt.showAuthDialog()
                }
                success = false
                break
            }
            // Takes the first FeedResponse in map iteration order, or null when none is present.
            val feedResponse = obj.values.filterIsInstance<FeedResponse>().firstOrNull()
            // Both checks must pass; a successful map without any FeedResponse value falls through
            // to the failure state.
            if (success && feedResponse != null) {
                val validPosts = ArrayList<PostData>()
                if (!feedResponse.posts.isNullOrEmpty()) {
                    for (item in feedResponse.posts.orEmpty()) {
                        if (!item.post.images.isNullOrEmpty()) {
                            validPosts.add(item.post)
                            LikeManager.updateCommentLikeStates(item.post.comments)
                        }
                    }
                    LikeManager.updateLikeStates(validPosts)
                }
                postVm.mutableState.value = PostVM.PostResult2(
                    feedResponse.posts.orEmpty(),
                    refresh,
                    !refresh && validPosts.size < postVm.pageSize,
                    lastPostTime = feedResponse.lastPostTime ?: ""
                )
                return
            }
            // Reached after a failure or a missing FeedResponse; the found FeedResponse, possibly
            // null, is passed on.
            postVm.mutableState.value = PostVM.PostResultFail(feedResponse)
        }
    }

    override fun invoke(p1: Any?) = handleResult(p1)
}
