/*
 * Reports a failed comment submission: shows the comment_fail toast, sets CommentResultFail(null)
 * on vm, then picks a short toast from the throwable's message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class CommentSubmitErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ToastUtils.showLong(R.string.comment_fail)
        vm.mutableState.value = PostVM.CommentResultFail(null)
        // Matched ignoring case; a null message fails this check and shows net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
