/*
 * Success callback that appends posts from one FeedResponse, or from a map of responses, to
 * vm.videoList. It refreshes the like, comment-like and follow caches for the whole list, then
 * publishes a ListResult built from that list. Failures publish nothing, so observers keep their
 * previous state.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.response.FeedResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.cache.LikeManager

class PostVMListResponseHandler(private val showAuthPrompt: Boolean, private val vm: PostVM) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        handleResponse(it)
    }

    fun handleResponse(it: Any?) {
        when (it) {
            is BaseResponse -> {
                when (it.status) {
                    "success" -> {
                        val result = it as FeedResponse
                        // videoList is appended to and never cleared here, so the caches are
                        // refreshed for every post gathered so far, not just the new ones.
                        result.posts?.forEach { vm.videoList.add(it.post) }
                        LikeManager.updateLikeStates(vm.videoList)
                        vm.videoList.forEach {
                            // Each post's author, converted with toUserBo, is removed from
                            // FollowManager's follow state.
                            FollowManager.removeFollowState(FollowManager.toUserBo(it))
                            LikeManager.updateCommentLikeStates(it.comments)
                        }
                        vm.mutableState.value = PostVM.ListResult(vm.videoList)
                    }
                    else -> {
                        // This path publishes no state and only may show the auth dialog.
                        if (it.msg?.lowercase() == "No Authorization".lowercase() && showAuthPrompt)
                            AuthPrompt.showAuthDialog()
                    }
                }
            }
            is Map<*, *> -> {
                // Stops at the first failed response; succeeds only if a response succeeded before it
                var allSuccess = false
                // The first failed BaseResponse ends the scan, and if its msg is No Authorization
                // the dialog shows even when showAuthPrompt is false.
                for ((k, v) in it) {
                    if (v !is BaseResponse) continue
                    if (v.status == "success") {
                        allSuccess = true
                    } else {
                        allSuccess = false
                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                            AuthPrompt.showAuthDialog()
                        }
                        break
                    }
                }
                if (allSuccess) {
                    // Unlike the homepage handler, this appends posts from every FeedResponse
                    // value, in the map's iteration order.
                    it.values.filterIsInstance<FeedResponse>().forEach { result ->
                        result.posts?.forEach { vm.videoList.add(it.post) }
                    }
                    LikeManager.updateLikeStates(vm.videoList)
                    vm.videoList.forEach {
                        FollowManager.removeFollowState(FollowManager.toUserBo(it))
                        LikeManager.updateCommentLikeStates(it.comments)
                    }
                    vm.mutableState.value = PostVM.ListResult(vm.videoList)
                }
            }
        }
    }
}
