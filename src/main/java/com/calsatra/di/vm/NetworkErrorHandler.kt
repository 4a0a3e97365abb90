/*
 * Turns any Throwable into a failed JoinGroupResult on CircleVM, then picks a short toast from the
 * Throwable's message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

/**
 * 网络错误处理器
 *
 *
 * 用于处理API请求失败时的错误提示
 *
 */
class NetworkErrorHandler(private val model: BaseViewModel, private val viewModel: CircleVM): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    private fun handleError(it: Throwable) {
        // Set before the message check, so every error, whatever its text, ends as a failed join
        // result.
        viewModel.mutableState.value = CircleVM.JoinGroupResult(false)
        // Matching ignores case, and a null message falls through to net_error3.
        if (it.message != null && it.message!!.contains("(No such file or directory)", true)) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
