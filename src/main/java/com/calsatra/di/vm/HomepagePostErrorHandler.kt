/*
 * Reports a failed homepage post fetch by setting postVm's state to AnyErrorResult tagged
 * "getPostOfHomepage". It then toasts empty_search when the message contains "(No such file or
 * directory)", ignoring case, and net_error3 otherwise, including for a null message.
 */
package com.calsatra.di.vm

import com.calsatra.R
import com.calsatra.api2.AnyErrorResult

internal class HomepagePostErrorHandler(
    private val model: BaseViewModel,
    private val postVm: PostVM,
) : (Throwable) -> Unit {

    /**
     * 拉取主页发帖列表失败
     */
    infix fun handleHomepageError(e: Throwable) {
        postVm.mutableState.value = AnyErrorResult(null, "getPostOfHomepage")
        if (e.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.empty_search)
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.net_error3)
        }
    }

    override fun invoke(p1: Throwable) = handleHomepageError(p1)
}
