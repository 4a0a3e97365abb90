/*
 * Turns a single-post reply into a OnePostResult or OnePostResultFail on the view model's
 * resultLiveData. A successful result pairs the post with the Image given at construction. The
 * reply is either one ApiResponse, read as a PostWithoutCommentResponse, or a map of responses
 * whose values are checked in turn. Either form ends in one published value, and a "No
 * Authorization" message can clear the saved authorization.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.Image
import com.calsatra.response.PostWithoutCommentResponse
import com.calsatra.ui.community.post.PostVM.OnePostResult
import com.calsatra.ui.community.post.PostVM.OnePostResultFail
import com.calsatra.util.SessionManager

class PostDetailResponseHandler(private val clearAuthOnFailure: Boolean,
                                private val vm: PostVM,
                                private val group: Image) : (Any) -> Unit {

    override fun invoke(it: Any) {
        if (it is ApiResponse) {
            when (it.status) {
                "success" -> {
                    vm.resultLiveData.value = (
                            OnePostResult(
                                    (it as PostWithoutCommentResponse).post.post,
                                    group
                            )
                    )
                }
                else -> {
                    // Lowercasing both sides makes the match case-insensitive. The session is
                    // cleared only if clearAuthOnFailure is set.
                    if ((it.msg.lowercase() == "No Authorization".lowercase()) and clearAuthOnFailure) {
                        SessionManager.clearAuth()
                    }
                    it as PostWithoutCommentResponse
                    vm.resultLiveData.value = (OnePostResultFail(null))
                }
            }
        } else if (it is Map<*, *>) {
            // succeeds only when the map holds responses and none of them failed
            var resultSuccess = false
            for (response in it.values) {
                if (response !is ApiResponse) {
                    continue
                } else if (response.status == "success") {
                    resultSuccess = true
                } else {
                    resultSuccess = false
                    // This path clears the session regardless of clearAuthOnFailure.
                    if ((response.msg.lowercase() == "No Authorization".lowercase())) {
                        SessionManager.clearAuth()
                    }
                    break
                }
            }
            if (resultSuccess) {
                vm.resultLiveData.value = (
                        OnePostResult(
                                it.values.filterIsInstance<PostWithoutCommentResponse>().first().post.post,
                                group
                        )
                )
            } else if (resultSuccess.not()){
                // Reached for any failed response, and also for an empty map or one without
                // ApiResponse values.
                vm.resultLiveData.value = (OnePostResultFail(null))
            }
        }
    }
}
