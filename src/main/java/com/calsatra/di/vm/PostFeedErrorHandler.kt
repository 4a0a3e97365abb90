/*
 * Reports a failed post feed load by setting postVm's state to PostVM.PostResultFail(null). It
 * then toasts empty_search when the message contains "(No such file or directory)" in any case,
 * and net_error3 otherwise.
 */
package com.calsatra.di.vm

import com.calsatra.R

internal class PostFeedErrorHandler(
    private val model: BaseViewModel,
    private val postVm: PostVM,
) : (Throwable) -> Unit {

    infix fun handleError(e: Throwable) {
        postVm.mutableState.value = PostVM.PostResultFail(null)
        if (e.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.empty_search)
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.net_error3)
        }
    }

    override fun invoke(p1: Throwable) = handleError(p1)
}
