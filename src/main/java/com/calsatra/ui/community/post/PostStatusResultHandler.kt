/*
 * Maps the result of a report-post request onto the view model's resultLiveData, whether it is one
 * ApiResponse or a map of them. Success publishes ReportPostResult with postId, and anything else
 * publishes ReportPostResultFail with errorId. Unlike the hide handler, it touches no local
 * storage.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse

class PostStatusResultHandler(val logoutOnNoAuth: Boolean, val viewModel: PostVM, val postId: String, owner: PostVM, val errorId: String) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is ApiResponse) {
            if (it.status == "success") {

                viewModel.resultLiveData.setValue(PostVM.ReportPostResult(postId))
            } else {
                if (it.msg.lowercase() == "No Authorization".lowercase() && logoutOnNoAuth) {
                    com.calsatra.util.SessionManager.AuthManager.onNoAuthorization()
                }

                viewModel.resultLiveData.setValue(PostVM.ReportPostResultFail(errorId))
            }
        } else if (it is Map<*, *>) {
            // Succeeds only when at least one response succeeded and none failed
            var success = false
            // The first failing entry sets the outcome and ends the loop; entries that are not
            // ApiResponse are skipped, and an empty map counts as failure. Both branches gate the
            // logout on logoutOnNoAuth.
            for ((_, value) in it) {
                if (value !is ApiResponse) continue
                if (value.status == "success") {
                    success = true
                    continue
                }
                if (value.msg.lowercase() == "No Authorization".lowercase() && logoutOnNoAuth) {
                    com.calsatra.util.SessionManager.AuthManager.onNoAuthorization()
                }
                success = false
                break
            }
            if (success) {
                viewModel.resultLiveData.setValue(PostVM.ReportPostResult(postId))
            } else {
                viewModel.resultLiveData.setValue(PostVM.ReportPostResultFail(errorId))
            }

        }
    }
}
