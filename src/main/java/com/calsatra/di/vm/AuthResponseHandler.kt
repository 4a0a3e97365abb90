/*
 * Maps a request result onto CircleVM's JoinGroupResult and shows no toast on any path. A
 * BaseResponse succeeds only when its status is exactly "success", so "Success" counts as failure.
 * A Map succeeds only when it holds at least one BaseResponse and all of them succeed. Result
 * types other than these two leave the state untouched.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.util.AuthPrompt

class AuthResponseHandler(
    private val showPrompt: Boolean,
    private val viewModel: CircleVM,
    circleVm: CircleVM
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        handleResponse(result)
    }

    private fun handleResponse(result: Any) {
        when (result) {
            is BaseResponse -> {
                when (result.status) {
                    "success" -> {
                        viewModel.mutableState.value = CircleVM.JoinGroupResult(true)
                    }
                    else -> {
                        // The comparison ignores letter case, so "NO AUTHORIZATION" matches but
                        // "No Authorization." does not, and a null msg never matches. The failed
                        // result below is set either way.
                        if (result.msg?.lowercase() == "No Authorization".lowercase() && showPrompt) {
                            AuthPrompt.showAuthDialog()
                        }
                        viewModel.mutableState.value = CircleVM.JoinGroupResult(false)
                    }
                }
            }
            is Map<*, *> -> {
                var flag = 0
                // Values that are not BaseResponse are skipped. The first failure ends the loop,
                // and there the dialog depends only on the message, not on showPrompt.
                for ((_, value) in result) {
                    if (value is BaseResponse) {
                        if (value.status == "success") {
                            flag = 1
                        } else {
                            if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            flag = 0
                            break
                        }
                    }
                }
                // Example: two successful values leave flag at 1. An empty map, or one holding no
                // BaseResponse, keeps the initial 0 and is reported as failure.
                if (flag == 1) {
                    // All success
                    viewModel.mutableState.value = CircleVM.JoinGroupResult(true)
                } else if (flag == 0) {
                    viewModel.mutableState.value = CircleVM.JoinGroupResult(false)
                }
            }
        }
    }
}
