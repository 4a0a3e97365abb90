/*
 * Toasts a request result's message and sets CircleVM's CancelVerify(true) when it succeeded.
 * Failures produce only the toast, plus the auth dialog for a "No Authorization" message. A
 * BaseResponse succeeds when its status is exactly "success". A Map succeeds when it holds at
 * least one BaseResponse and each one it holds succeeded.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.api.BaseResponse
import com.calsatra.util.AuthPrompt

class SuccessToastHandler(
    private val showPrompt: Boolean,
    private val viewModel: CircleVM
) : (Any) -> Unit {
    override fun invoke(result: Any) = handleResponse(result)

    private fun handleResponse(result: Any) {
        when (result) {
            is BaseResponse -> {
                when (result.status) {
                    "success" -> {
                        ToastUtils.showLong(result.msg)
                        viewModel.mutableState.value = CircleVM.CancelVerify(true)
                    }
                    else -> {
                        // Compared in lower case, so a null msg never matches; the dialog also
                        // needs showPrompt.
                        if("No Authorization".lowercase() == result.msg?.lowercase()){
                            if(showPrompt) {
                                AuthPrompt.showAuthDialog()
                            }
                        }
                        ToastUtils.showLong(result.msg)
                    }
                }
            }
            is Map<*, *> -> {
                var flag = 0
                var response: BaseResponse? = null
                for ((_, value) in result) {
                    if (value is BaseResponse) {
                        // response keeps the most recent BaseResponse, which after a break is the
                        // failing one.
                        response = value
                        if (value.status == "success") {
                            flag = 1
                        } else {
                            // The dialog here is not gated by showPrompt.
                            if("No Authorization".lowercase() == value.msg?.lowercase()){
                                AuthPrompt.showAuthDialog()
                            }
                            flag = 0
                            break
                        }
                    }
                }
                // Example: {a: success "ok", b: failed "expired"} breaks at b and toasts "expired"
                // with no state change. A map with only successes toasts the last msg and sets
                // CancelVerify(true). A map with no BaseResponse at all leaves response null.
                if (flag == 1) {
                    val data = response
                    ToastUtils.showLong(data?.msg)
                    viewModel.mutableState.value = CircleVM.CancelVerify(true)
                } else if (flag == 0) {
                    val data = response
                    ToastUtils.showLong(data?.msg)
                }
            }
        }
    }
}
