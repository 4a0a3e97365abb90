/*
 * Success callback for the homepage feed request, taking either a single BaseResponse or a map of
 * responses. On success it refreshes cached like states for posts and their comments through
 * LikeManager, then publishes an AnyListResult tagged getPostOfHomepage that carries the posts,
 * the isRefresh flag and lastPostTime as str1. On failure it publishes an AnyErrorResult under the
 * same tag, possibly after showing the auth dialog. Any other input type is ignored and leaves the
 * state unchanged.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.response.FeedResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager

class PostVMHomepageResponseHandler(
    private val showAuthPrompt: Boolean,
    private val vm: PostVM,
    private val isRefresh: Boolean
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        handleResponse(it)
    }

    fun handleResponse(it: Any?) {
        when (it) {
            is BaseResponse -> {
                when (it.status) {
                    "success" -> {
                        val result = it as FeedResponse
                        val postDataList = ArrayList<PostData>()
                        result.posts?.forEach {
                            // Posts with a non-empty id and an empty images list are left out of
                            // the like updates. For example, id "a1" with images [] is skipped,
                            // while id "a1" with images null is kept because null == true is
                            // false.
                            if (!(it.post.id.isNotEmpty() && it.post.images?.isEmpty() == true)) {
                                postDataList.add(it.post)
                                LikeManager.updateCommentLikeStates(it.post.comments)
                            }
                        }
                        LikeManager.updateLikeStates(postDataList)
                        vm.mutableState.value = AnyListResult(
                            isRefresh = isRefresh,
                            resultList = result.posts.orEmpty().filter { it.displayType != 9999 },
                            apiTag = "getPostOfHomepage",
                            str1 = result.lastPostTime ?: ""
                        )
                    }
                    else -> {
                        // The comparison ignores case, and the dialog appears only when the caller
                        // asked for it.
                        if (it.msg?.lowercase() == "No Authorization".lowercase() && showAuthPrompt)
                            AuthPrompt.showAuthDialog()
                        val result = it as FeedResponse
                        vm.mutableState.value = AnyErrorResult(errorMsg = null, apiTag = "getPostOfHomepage")
                    }
                }
            }
            is Map<*, *> -> {
                // Stops at the first failed response; succeeds only if a response succeeded before it
                var allSuccess = false
                // Values that are not BaseResponse are skipped, so an empty map leaves allSuccess
                // false. For example, [success, failed, success] stops at the second entry with
                // false.
                for ((k, v) in it) {
                    if (v !is BaseResponse) continue
                    if (v.status == "success") {
                        allSuccess = true
                    } else {
                        allSuccess = false
                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                            // In the map path the dialog shows whatever showAuthPrompt is.
                            AuthPrompt.showAuthDialog()
                        }
                        break
                    }
                }
                if (allSuccess) {
                    // Only the first FeedResponse value is used; without one, observers get an
                    // empty list and str1 "".
                    val result = it.values.filterIsInstance<FeedResponse>().firstOrNull()
                    val postDataList = ArrayList<PostData>()
                    result?.posts?.forEach {
                        if (!(it.post.id.isNotEmpty() && it.post.images?.isEmpty() == true)) {
                            postDataList.add(it.post)
                            LikeManager.updateCommentLikeStates(it.post.comments)
                        }
                    }
                    LikeManager.updateLikeStates(postDataList)
                    vm.mutableState.value = AnyListResult(
                        isRefresh = isRefresh,
                        resultList = result?.posts.orEmpty().filter { it.displayType != 9999 },
                        apiTag = "getPostOfHomepage",
                        str1 = result?.lastPostTime ?: ""
                    )
                } else {
                    vm.mutableState.value = AnyErrorResult(errorMsg = null, apiTag = "getPostOfHomepage")
                }
            }
        }
    }
}
