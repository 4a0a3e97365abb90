/*
 * Turns the result of a like or unlike request into UI feedback, whether it is one ApiResponse or
 * a map whose values are responses from several requests. On success it posts a
 * PostVM.CommentPosition event with the flipped like state, flips the view's selected state and
 * shows a success toast. On failure it may trigger the no-authorization logout and shows a failure
 * toast. Input of any other type is ignored with no feedback.
 */
package com.calsatra.ui.community.post

import org.greenrobot.eventbus.EventBus
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse

/**
 * wasLiked is the state before the request, so every success path applies !wasLiked; cancel only
 * chooses which failure toast appears.
 */
class LikeResultHandler(val logoutOnNoAuth: Boolean, val skipPostEvent: Boolean, val postId: String?, val commentId: String, val pos: Int, val wasLiked: Boolean, val view: View?, val cancel : Boolean) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is ApiResponse) {
            if (it.status == "success") {
                if (!skipPostEvent && postId != null) {
                    EventBus.getDefault().post(PostVM.CommentPosition(postId, commentId, pos, !wasLiked))
                }

                view?.isSelected = !wasLiked
                if (!wasLiked)
                    ToastUtils.showLong(R.string.common_success)
                else
                    ToastUtils.showLong(R.string.cancel_like_suc)

            }else {
                // The message match ignores case, and logout runs only when logoutOnNoAuth is set.
                if (it.msg.lowercase() == "No Authorization".lowercase() && logoutOnNoAuth) {
                    com.calsatra.util.SessionManager.AuthManager.onNoAuthorization()
                }
                if(!cancel)
                    ToastUtils.showLong(R.string.common_fail)
                else
                    ToastUtils.showLong(R.string.cancel_like_fail)
            }
        } else if (it is Map<*, *>) {
            // Succeeds only when at least one response succeeded and none failed
            var success = false
            // Example: {a: success, b: failure} ends false at b; {a: success, b: a non-response}
            // ends true; an empty map stays false. In this loop the no-authorization logout does
            // not check logoutOnNoAuth.
            for ((_, value) in it) {
                if (value !is ApiResponse) continue
                if (value.status == "success") {
                    success = true
                    continue
                }
                if (value.msg.lowercase() == "No Authorization".lowercase()) {
                    com.calsatra.util.SessionManager.AuthManager.onNoAuthorization()
                }
                success = false
                break
            }
            if (success) {
                if (!skipPostEvent && postId != null) {
                    EventBus.getDefault().post(PostVM.CommentPosition(postId, commentId, pos, !wasLiked))
                }

                view?.isSelected = !wasLiked
                if (!wasLiked)
                    ToastUtils.showLong(R.string.common_success)
                else
                    ToastUtils.showLong(R.string.cancel_like_suc)
            }else {
                if(!cancel)
                    ToastUtils.showLong(R.string.common_fail)
                else
                    ToastUtils.showLong(R.string.cancel_like_fail)
            }
        }
    }
}
