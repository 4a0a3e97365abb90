/*
 * Handles an error thrown by the request: it sets DelCommentFailResult on vm from the stored
 * comment and isReply, then shows one short toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.Comment

class ReplySubmitErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM,
    private val comment: Comment,
    private val isReply: Boolean
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Uses the constructor's comment and isReply. Unlike CommentSubmitErrorHandler, ToastUtils.showLong is not
        // called here.
        vm.mutableState.value = PostVM.DelCommentFailResult(comment, isReply)
        // Matched ignoring case; a null message falls through to net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
