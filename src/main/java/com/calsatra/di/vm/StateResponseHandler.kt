/*
 * Reports a request result as CircleVM's CreateEventResult, true or false, and toasts the message
 * that decided it; both outcomes set the state. A BaseResponse is judged by its status, and a Map
 * by all of its BaseResponse values, stopping at the first failure. The Map branch keeps no
 * running response: after the loop it searches the values again to pick the message to show.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.api.BaseResponse
import com.calsatra.util.AuthPrompt

/**
 * 状态响应处理器
 *
 *
 * 用于处理API请求结果，支持多种响应类型
 *
 */
class StateResponseHandler(
    private val showPrompt: Boolean,
    private val viewModel: CircleVM,
    circleVm: CircleVM
) : (Any) -> Unit {
    override fun invoke(result: Any) = handleResponse(result)

    /**
     * Sets CircleVM.CreateEventResult before ToastUtils.showLong on every path. Results other than BaseResponse or
     * Map set nothing.
     */
    private fun handleResponse(result: Any) {
        when (result) {
            is BaseResponse -> {
                when (result.status) {
                    "success" -> {
                        viewModel.mutableState.value = CircleVM.CreateEventResult(true)
                        ToastUtils.showLong(result.msg)
                    }
                    else -> {
                        // Ignores letter case, a null msg never matches, and the dialog
                        // additionally needs showPrompt.
                        if("No Authorization".lowercase() == result.msg?.lowercase()){
                            if(showPrompt) {
                                AuthPrompt.showAuthDialog()
                            }
                        }
                        viewModel.mutableState.value = CircleVM.CreateEventResult(false)
                        ToastUtils.showLong(result.msg)
                    }
                }
            }
            is Map<*, *> -> {
                var flag = 0
                // Non-BaseResponse values are skipped, so a map holding none of them leaves flag
                // at 0.
                for ((_, value) in result) {
                    if (value is BaseResponse) {
                        if (value.status == "success") {
                            flag = 1
                        } else {
                            // This branch checks only the message, not showPrompt.
                            if("No Authorization".lowercase() == value.msg?.lowercase()){
                                AuthPrompt.showAuthDialog()
                            }
                            flag = 0
                            break
                        }
                    }
                }
                if (flag == 1) {
                    // Every BaseResponse succeeded here, so the last one in values order supplies
                    // the toast. For two successes with msgs "ok1" then "ok2", the toast shows
                    // "ok2".
                    val data = result.values.lastOrNull { it is BaseResponse } as? BaseResponse
                    viewModel.mutableState.value = CircleVM.CreateEventResult(true)
                    ToastUtils.showLong(data?.msg)
                } else if (flag == 0) {
                    // The first BaseResponse whose status is not "success" supplies the toast.
                    // With no BaseResponse values at all, data is null and the toast gets a null
                    // message.
                    val data = result.values.firstOrNull { it is BaseResponse && it.status != "success" } as? BaseResponse
                    viewModel.mutableState.value = CircleVM.CreateEventResult(false)
                    ToastUtils.showLong(data?.msg)
                }
            }
        }
    }
}
