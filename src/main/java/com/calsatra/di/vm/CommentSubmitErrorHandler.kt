package com.calsatra.di.vm

import com.blankj.utilcode.util.w
import com.calsatra.R

class CommentSubmitErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        w.a(R.string.comment_fail)
        vm.mutableState.value = PostVM.CommentResultFail(null)
        // Matched ignoring case. A null message falls through to net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            w.b(R.string.empty_search)
        } else {
            w.b(R.string.net_error3)
        }
    }
}
