/*
 * Reports a request result to CircleVM as kickActivityUsersState, pairing true with successNum and
 * false with failNum, both taken unchanged from the constructor. Each judged outcome first shows a
 * long toast of the deciding msg and then sets the state, so failures are published as well as
 * successes. A Map is judged by its BaseResponse values in iteration order, stopping at the first
 * failure. Other result types change nothing.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.api.BaseResponse
import com.calsatra.util.AuthPrompt

/**
 * 结果响应处理器
 *
 *
 * 用于处理API请求成功但业务可能失败的情况
 * 支持两种响应格式：单个BaseResponse或Map
 *
 */
class ResultResponseHandler(
    private val showPrompt: Boolean,
    private val viewModel: CircleVM,
    private val successNum: Int,
    circleVm: CircleVM,
    private val failNum: Int
) : (Any) -> Unit {
    override fun invoke(result: Any) = handleResponse(result)

    private fun handleResponse(result: Any) {
        when (result) {
            is BaseResponse -> {
                when (result.status) {
                    "success" -> {
                        ToastUtils.showLong(result.msg)
                        viewModel.mutableState.value = CircleVM.kickActivityUsersState(true, successNum)
                    }
                    else -> {
                        // Letter case is ignored and a null msg never matches. The dialog also
                        // needs showPrompt, while the toast and failure state follow either way.
                        if("No Authorization".lowercase() == result.msg?.lowercase()){
                            if(showPrompt) {
                                AuthPrompt.showAuthDialog()
                            }
                        }
                        ToastUtils.showLong(result.msg)
                        viewModel.mutableState.value = CircleVM.kickActivityUsersState(false,failNum)
                    }
                }
            }
            is Map<*, *> -> {
                // 检查所有值是否都是成功状态
                var flag = 0
                // After the loop, last is the failing response if the loop broke. Otherwise it is
                // the final BaseResponse, or null when the map held none.
                var last: BaseResponse? = null
                for ((_, value) in result) {
                    if (value is BaseResponse) {
                        last = value
                        if (value.status == "success") {
                            flag = 1 // 标记为成功
                        } else {
                            // In this branch the dialog depends on the message alone; showPrompt
                            // is not checked.
                            if("No Authorization".lowercase() == value.msg?.lowercase()){
                                AuthPrompt.showAuthDialog()
                            }
                            flag = 0 // 标记为失败
                            break
                        }
                    }
                }
                // Example: {a: success "ok1", b: success "ok2"} toasts "ok2" and sends successNum.
                // {a: success, b: failed "denied", c: success} stops at b, toasts "denied" and
                // sends failNum. An empty map also takes the failure path, with a null msg.
                if (flag == 1) {
                    val data = last
                    ToastUtils.showLong(data?.msg)
                    viewModel.mutableState.value = CircleVM.kickActivityUsersState(true, successNum)
                } else if (flag == 0) {
                    val data = last
                    ToastUtils.showLong(data?.msg)
                    viewModel.mutableState.value = CircleVM.kickActivityUsersState(false,failNum)
                }
            }
        }
    }
}
