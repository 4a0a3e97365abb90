/*
 * Reports a failed event-info call: handleError, reached through invoke, posts GetEventInfoFailed
 * to the CircleVM and then shows a short toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.di.vm.CircleVM.GetEventInfoFailed

/**
 * 活动信息
 * 判断活动信息接口的 API Throwable 业务
 */
class ErrorToastHandler(
    private val model: BaseViewModel,
    private val vm: CircleVM
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable) {
        // A null message is posted as the text "null", because toString on a null String? yields
        // that.
        vm.mutableState.value = GetEventInfoFailed(it.message.toString())
        ToastUtils.showShort(
            if (it.message?.contains("(No such file or directory)", true) == true)
                R.string.empty_search
            else
                R.string.net_error3
        )
    }
}
