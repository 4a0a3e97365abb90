/*
 * Turns a comments page response into a ReplyResult or a ReplyResultFail on the view model. The
 * isLoadMore and position values given at construction are passed through unchanged. Both a single
 * response and a map of responses are handled, and an authorization failure can trigger logout.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.CommentList as Comments
import com.calsatra.util.SessionManager

/**
 * Handles the response of a comments page fetch.
 */
class CommentsPageResponseHandler(
    private val logoutOnAuthError: Boolean,
    private val vm: PostVM,
    private val isLoadMore: Boolean,
    private val position: Int
) : (Any) -> Unit {

    override fun invoke(rsp: Any) = handleResponse(rsp)

    fun handleResponse(rsp: Any) {
        when (rsp) {
            is ApiResponse -> {
                if (rsp.status != "success") {
                    val msg = rsp.msg!!.lowercase()
                    if (msg == "No Authorization".lowercase() && logoutOnAuthError) {
                        SessionManager.logout()
                    }
                    // Even a failed response is cast to Comments so its comments can go into the
                    // fail result. A response of any other type throws here.
                    vm.resultLiveData.value = (PostVM.ReplyResultFail((rsp as Comments).comments))
                } else {
                    vm.resultLiveData.value = (PostVM.ReplyResult(isLoadMore, (rsp as Comments).comments, position))
                }
            }

            is Map<*, *> -> {
                // This is true only if some ApiResponse value succeeded and none failed. The first
                // failure ends the loop, and the logout here ignores logoutOnAuthError.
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
                    // first() throws if the map holds no Comments value.
                    vm.resultLiveData.value = (PostVM.ReplyResult(isLoadMore, rsp.values.filterIsInstance<Comments>().first().comments, position))
                } else {
                    // If no Comments value is present, the fail result carries null.
                    vm.resultLiveData.value = (PostVM.ReplyResultFail(rsp.values.filterIsInstance<Comments>().firstOrNull()?.comments))
                }
            }
        }
    }
}
