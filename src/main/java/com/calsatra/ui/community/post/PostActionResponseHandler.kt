/*
 * Handles a share request response, either a single response or a map of responses. Every path
 * hides the loading state. Only a successful GetShareResponse, filled in with the post's image and
 * text from the constructor, is published as ShareUrlSuccess. An authorization failure can log the
 * session out.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.GetShareResponse
import com.calsatra.ui.LoadingState
import com.calsatra.util.SessionManager

/**
 * Handles the response of a post share request.
 * Posts ShareUrlSuccess on success.
 */
class PostActionResponseHandler(
    private val logoutOnAuthError: Boolean,
    private val vm: PostVM,
    private val postImage: String,
    private val postContent: String
) : (Any) -> Unit {

    override fun invoke(rsp: Any) = handleResponse(rsp)

    fun handleResponse(rsp: Any) {
        var result: GetShareResponse?
        when (rsp) {
            is ApiResponse -> {
                if (rsp.status != "success") {
                    val msg = rsp.msg!!.lowercase()
                    if (msg == "No Authorization".lowercase() && logoutOnAuthError) {
                        SessionManager.logout()
                    }
                    // A failed single response must still be a GetShareResponse, or this cast
                    // throws. After that, only HIDE is published.
                    result = rsp as GetShareResponse
                    vm.resultLiveData.value = (LoadingState.HIDE)
                } else {
                    result = rsp as GetShareResponse
                    // HIDE is set before the success value, so an observer sees the two values in
                    // that order.
                    vm.resultLiveData.value = (LoadingState.HIDE)
                    // The post's image and text come from the constructor, not from the response.
                    // They are set before ShareUrlSuccess is published.
                    result.postImage = postImage
                    result.postContent = postContent
                    vm.resultLiveData.value = (PostVM.onShareUrlSuccess(result))
                }
            }

            is Map<*, *> -> {
                // This ends true only when at least one ApiResponse value succeeded and none
                // failed. Logout here does not check logoutOnAuthError.
                var allSuccessful = false
                for ((_, value) in rsp) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            allSuccessful = true
                        } else {
                            val msg = value.msg!!.lowercase()
                            if (msg == "No Authorization".lowercase()) {
                                SessionManager.logout()
                            }
                            allSuccessful = false
                            break
                        }
                    }
                }

                if (allSuccessful) {
                    // If the map holds no GetShareResponse, only HIDE is published.
                    result = rsp.values.filterIsInstance<GetShareResponse>().firstOrNull()
                    vm.resultLiveData.value = (LoadingState.HIDE)
                    if (result != null) {
                        result.postImage = postImage
                        result.postContent = postContent
                        vm.resultLiveData.value = (PostVM.onShareUrlSuccess(result))
                    }
                } else {
                    result = rsp.values.filterIsInstance<GetShareResponse>().firstOrNull()
                    vm.resultLiveData.value = (LoadingState.HIDE)
                }
            }
        }
    }
}
