/*
 * Reports any Throwable as CreateEventResult(false) on CircleVM and then shows a short toast. The
 * toast is empty_search when the message contains "(No such file or directory)" in any case, and
 * net_error3 otherwise or when the message is null.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

/**
 * 状态错误处理器
 */
class StateErrorHandler(private val model: BaseViewModel, private val viewModel: CircleVM): (Throwable) -> Unit {
    override fun invoke(it: Throwable) = handleError(it)

    private fun handleError(it: Throwable) {
        // Happens before the toast, whatever the message.
        viewModel.mutableState.value = CircleVM.CreateEventResult(false)
        if (it.message != null && it.message!!.contains("(No such file or directory)", true)) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
