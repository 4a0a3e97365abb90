/*
 * Publishes kickActivityUsersState(false, failNum) to CircleVM for any Throwable, then shows a
 * short toast chosen from the Throwable's message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

/**
 * 结果错误处理器
 *
 *
 * 处理API请求失败时的错误提示
 *
 */
class ResultErrorHandler(private val model: BaseViewModel, private val viewModel: CircleVM, private val failNum: Int): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    private fun handleError(it: Throwable) {
        // failNum comes unchanged from the constructor and is reported for every error.
        viewModel.mutableState.value = CircleVM.kickActivityUsersState(false,failNum)
        // The match is case-insensitive, and a null message shows net_error3.
        if (it.message != null && it.message!!.contains("(No such file or directory)", true)) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
