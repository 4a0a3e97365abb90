/*
 * Turns a homepage feed emission into state on the loader's postVm. It accepts either a single
 * BaseResponse or a map of results whose BaseResponse values are checked in iteration order. On
 * success it reads the "post" entry as a FeedResponse, filters its posts and refreshes like states
 * through LikeManager. It then posts an AnyListResult carrying the whole FeedResponse and the
 * loader's refresh flag. Any other outcome posts an AnyErrorResult; any other input type changes
 * nothing.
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

internal class HomepageFeedLoaderResultHandler(
    private val showAuth: Boolean,
    private val loader: HomepageFeedLoader,
) : (Any?) -> Unit {

    infix fun handleFetchResult(obj: Any?) {
        if (obj is BaseResponse) {
            if (obj.status != "success") {
                // Both sides are lowercased with the default locale, so "no authorization" also
                // matches; the loader always constructs this handler with showAuth true.
                if (obj.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                    AuthPrompt.showAuthDialog()
                }
                obj as Map<*, *>
                loader.postVm.mutableState.value = AnyErrorResult(null, "getPostOfHomepage")
            } else {
                // This path requires the response object to also be a map holding a FeedResponse
                // under "post".
                val data = (obj as Map<String, Any?>)["post"] as FeedResponse
                val postList = ArrayList<PostData>()
                for (p in data.posts.orEmpty()) {
                    // Drops a post only when its id is non-empty and its images list exists but is
                    // empty; a null images list or an empty id keeps it. For example, id "a" with
                    // images [] is skipped, and id "a" with images null is kept.
                    if (p.post.id.isNotEmpty() && p.post.images?.isEmpty() == true) continue
                    postList.add(p.post)
                    LikeManager.updateCommentLikeStates(p.post.comments)
                }
                // The filtered list only feeds LikeManager; the state below still carries the
                // unfiltered FeedResponse.
                LikeManager.updateLikeStates(postList)
                loader.postVm.mutableState.value =
                    AnyListResult(isRefresh = loader.refresh, resultT = data, apiTag = "getPostOfHomepage")
            }
        } else if (obj is Map<*, *>) {
            // 跳过非 BaseResponse 的值；遇到失败即停止，至少有一个成功才算成功
            var success = false
            // Example: {post: success, user: failure} sets true, then false and stops. {user:
            // failure, post: success} stops at once with false. A map with no BaseResponse values
            // stays false.
            for ((_, value) in obj) {
                if (value !is BaseResponse) continue
                if (value.status == "success") {
                    success = true
                    continue
                }
                // Unlike the single-response branch, this dialog does not depend on showAuth.
                if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                    AuthPrompt.showAuthDialog()
                }
                success = false
                break
            }
            if (success) {
                // Requires the "post" entry to be a non-null FeedResponse, or the cast throws.
                val data = (obj["post"] as FeedResponse)
                val postList = ArrayList<PostData>()
                for (p in data.posts.orEmpty()) {
                    if (p.post.id.isNotEmpty() && p.post.images?.isEmpty() == true) continue
                    postList.add(p.post)
                    LikeManager.updateCommentLikeStates(p.post.comments)
                }
                LikeManager.updateLikeStates(postList)
                loader.postVm.mutableState.value =
                    AnyListResult(isRefresh = loader.refresh, resultT = data, apiTag = "getPostOfHomepage")
            } else {
                loader.postVm.mutableState.value = AnyErrorResult(null, "getPostOfHomepage")
            }
        }
    }

    override fun invoke(p1: Any?) = handleFetchResult(p1)
}
