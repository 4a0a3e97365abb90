/*
 * Handles the result of a request to hide a post, given as one ApiResponse or a map of them. On
 * success it removes any locally stored copy of the post through PostDao and publishes
 * HidePostResult with the post id on the view model's resultLiveData. On failure it publishes
 * HidePostResultFail with errorId. Each call with one of these two input types yields exactly one
 * result for observers.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse

class PostListResultHandler(val logoutOnNoAuth: Boolean, val viewModel: PostVM, val postId: String, owner: PostVM, val errorId: String) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is ApiResponse) {
            if (it.status == "success") {
                // The stored row is deleted before the result is published, so the database no
                // longer holds the post when observers are notified.
                val post = com.calsatra.db.room.PostDao.findByPostId(postId)
                if (!post.isNullOrEmpty()) {
                    com.calsatra.db.room.PostDao.delete(post)
                }
                viewModel.resultLiveData.setValue(PostVM.HidePostResult(postId))
            } else {
                // msg may be null here; the safe call makes a null message count as no match.
                if (it.msg?.lowercase() == "No Authorization".lowercase() && logoutOnNoAuth) {
                    com.calsatra.util.SessionManager.AuthManager.onNoAuthorization()
                }
                viewModel.resultLiveData.setValue(PostVM.HidePostResultFail(errorId))
            }
        } else if (it is Map<*, *>) {
            // Succeeds only when at least one response succeeded and none failed
            var success = false
            // The first failing entry sets the outcome and ends the loop; entries that are not
            // ApiResponse are skipped, and an empty map counts as failure.
            for ((_, value) in it) {
                if (value !is ApiResponse) continue
                if (value.status == "success") {
                    success = true
                    continue
                }
                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                    com.calsatra.util.SessionManager.AuthManager.onNoAuthorization()
                }
                success = false
                break
            }
            if (success) {
                val post = com.calsatra.db.room.PostDao.findByPostId(postId)
                if (!post.isNullOrEmpty())
                    com.calsatra.db.room.PostDao.delete(post)
                viewModel.resultLiveData.setValue(PostVM.HidePostResult(postId))
            } else {
                viewModel.resultLiveData.setValue(PostVM.HidePostResultFail(errorId))
            }
        }
    }
}
