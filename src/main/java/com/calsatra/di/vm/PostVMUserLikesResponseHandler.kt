/*
 * Success callback for the user-liked-posts request, handling one UserLikePostsResponse or a map
 * of responses. On success it pushes like states for the posts and their comments into
 * LikeManager, then publishes the whole response as resultT of an AnyListResult tagged
 * API_TAG_GETUSERLIKEPOSTS, with showLoading as boolean1. On failure it publishes an
 * AnyErrorResult carrying the response's msg. Unlike the other response handlers here, the auth
 * dialog waits on showAuthPrompt in both paths.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.UserLikePostsResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager

class PostVMUserLikesResponseHandler(
    private val showAuthPrompt: Boolean,
    private val vm: PostVM,
    private val showLoading: Boolean
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        handleResponse(it)
    }

    fun handleResponse(it: Any?) {
        when (it) {
            is BaseResponse -> {
                when (it.status) {
                    "success" -> {
                        val result = it as UserLikePostsResponse
                        // getPostsWithComments is called twice: once for the post likes and once
                        // to walk each post's comments.
                        LikeManager.updateLikeStates(result.getPostsWithComments().toMutableList())
                        result.getPostsWithComments().forEach {
                            LikeManager.updateCommentLikeStates(it.comments)
                        }
                        // The response object itself is published, so observers read the posts
                        // from resultT rather than from a list field.
                        vm.mutableState.value = AnyListResult(
                            resultT = result,
                            apiTag = "API_TAG_GETUSERLIKEPOSTS",
                            boolean1 = showLoading
                        )
                    }
                    else -> {
                        if (it.msg?.lowercase() == "No Authorization".lowercase() && showAuthPrompt)
                            AuthPrompt.showAuthDialog()
                        val result = it as UserLikePostsResponse
                        vm.mutableState.value =
                            AnyErrorResult(apiTag = "API_TAG_GETUSERLIKEPOSTS", errorMsg = result.msg)
                    }
                }
            }
            is Map<*, *> -> {
                // Stops at the first failed response; succeeds only if a response succeeded before it
                var allSuccess = false
                // An empty map, or one with no BaseResponse values, ends with allSuccess false and
                // goes to the error branch.
                for ((k, v) in it) {
                    if (v !is BaseResponse) continue
                    if (v.status == "success") {
                        allSuccess = true
                    } else {
                        allSuccess = false
                        // The auth prompt shows on a failed entry only when showAuthPrompt is
                        // set.
                        if (v.msg?.lowercase() == "No Authorization".lowercase() && showAuthPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                        break
                    }
                }
                if (allSuccess) {
                    // first() requires a UserLikePostsResponse among the values, and the success
                    // branch relies on one being present.
                    val result = it.values.filterIsInstance<UserLikePostsResponse>().first()
                    LikeManager.updateLikeStates(result.getPostsWithComments().toMutableList())
                    result.getPostsWithComments().forEach {
                        LikeManager.updateCommentLikeStates(it.comments)
                    }
                    vm.mutableState.value = AnyListResult(
                        resultT = result,
                        apiTag = "API_TAG_GETUSERLIKEPOSTS",
                        boolean1 = showLoading
                    )
                } else {
                    // firstOrNull is used here, so errorMsg is null when the map holds no
                    // UserLikePostsResponse.
                    val result = it.values.filterIsInstance<UserLikePostsResponse>().firstOrNull()
                    vm.mutableState.value =
                        AnyErrorResult(apiTag = "API_TAG_GETUSERLIKEPOSTS", errorMsg = result?.msg)
                }
            }
        }
    }
}
