/*
 * Converts a homepage post emission into state on a PostVM, taking the view model and refresh flag
 * directly rather than from a loader. A lone BaseResponse succeeds on status "success". A map
 * succeeds when some BaseResponse value succeeded before any failed one. Success filters posts for
 * LikeManager and posts an AnyListResult with the full FeedResponse; failure posts AnyErrorResult
 * tagged "getPostOfHomepage".
 */
package com.calsatra.di.vm

import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.response.FeedResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import java.util.Locale

internal class HomepagePostResultHandler(
    private val showAuth: Boolean,
    private val postVm: PostVM,
    private val refresh: Boolean,
) : (Any?) -> Unit {

    infix fun handleHomepageResult(any: Any?) {
        if (any is BaseResponse) {
            if (any.status != "success") {
                // Comparison lowercases both strings in the default locale; the dialog appears
                // here only when showAuth is true.
                if (any.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                    AuthPrompt.showAuthDialog()
                }
                any as Map<*, *>
                postVm.mutableState.value = AnyErrorResult(null, "getPostOfHomepage")
            } else {
                // A successful lone response is read as a map whose "post" entry is a
                // FeedResponse.
                val feedResponse = (any as Map<String, Any?>)["post"] as FeedResponse
                val postList = ArrayList<PostData>()
                for (p in feedResponse.posts.orEmpty()) {
                    // A post is skipped only if it has a non-empty id and a present but empty
                    // images list; posts with null images stay.
                    if (p.post.id.isNotEmpty() && p.post.images?.isEmpty() == true) continue
                    postList.add(p.post)
                    LikeManager.updateCommentLikeStates(p.post.comments)
                }
                // postList only updates like states; the emitted state keeps feedResponse with
                // every post.
                LikeManager.updateLikeStates(postList)
                postVm.mutableState.value = AnyListResult(
                    resultT = feedResponse,
                    isRefresh = refresh,
                    apiTag = "getPostOfHomepage"
                )
            }
        } else if (any is Map<*, *>) {
            // 跳过非 BaseResponse 的值；遇到失败即停止，至少有一个成功才算成功
            var success = false
            // Iteration order decides the outcome: the first failing BaseResponse ends the loop
            // with false even after earlier successes, and values that are not BaseResponse are
            // ignored.
            for ((_, value) in any) {
                if (value !is BaseResponse) continue
                if (value.status == "success") {
                    success = true
                    continue
                }
                // In the map branch the auth dialog shows regardless of showAuth.
                if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                    AuthPrompt.showAuthDialog()
                }
                success = false
                break
            }
            if (success) {
                // Success needs a non-null FeedResponse under "post", or this cast throws.
                val feedResponse = (any as Map<String, Any?>)["post"] as FeedResponse
                val postList = ArrayList<PostData>()
                for (p in feedResponse.posts.orEmpty()) {
                    if (p.post.id.isNotEmpty() && p.post.images?.isEmpty() == true) continue
                    postList.add(p.post)
                    LikeManager.updateCommentLikeStates(p.post.comments)
                }
                LikeManager.updateLikeStates(postList)
                postVm.mutableState.value = AnyListResult(
                    resultT = feedResponse,
                    isRefresh = refresh,
                    apiTag = "getPostOfHomepage"
                )

            } else {
                postVm.mutableState.value = AnyErrorResult(null, "getPostOfHomepage")
            }
        }
    }

    override fun invoke(p1: Any?) = handleHomepageResult(p1)
}
