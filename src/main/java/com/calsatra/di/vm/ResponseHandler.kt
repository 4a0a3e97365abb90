/*
 * Turns an event-info result into CircleVM state. A "success" status posts GetEventInfoSuccess
 * with the response's activity, and any other status posts GetEventInfoFailed with the server
 * message. handleResult takes a single BaseResponse or a Map of responses and ignores other input.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.di.vm.CircleVM.GetEventInfoFailed
import com.calsatra.di.vm.CircleVM.GetEventInfoSuccess
import com.calsatra.ui.event.EventInfoResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale

/**
 * 活动信息
 * 判断活动信息接口的 API Response 业务
 */
class ResponseHandler(
    private val showAuthPrompt: Boolean,
    private val vm: CircleVM,
    model: CircleVM
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        handleResult(p1)
    }

    fun handleResult(it: Any?) {
        /** 开始 正常处理 API Response, 业务逻辑全在这里 **/
        when (it) {
            is BaseResponse -> {
                /** API Response 是否成功 **/
                when (it.status) {
                    /** success 分支 **/
                    "success" -> {
                        // The cast assumes a successful response is an EventInfoResponse;
                        // otherwise ClassCastException is thrown.
                        vm.mutableState.value = GetEventInfoSuccess((it as EventInfoResponse).activity)
                    }
                    /** 其它分支, fail 的情况下检查是否未授权 **/
                    else -> {
                        val message = it.msg?.lowercase(Locale.getDefault())
                        /** 判断没登录的地方 **/
                        if (message == "No Authorization".lowercase(Locale.getDefault())) {
                            if (showAuthPrompt) AuthPrompt.showAuthDialog()
                        }
                        // A null msg is posted as an empty string.
                        vm.mutableState.value = GetEventInfoFailed((it as EventInfoResponse).msg ?: "")
                    }
                }
            }

            is Map<*, *> -> {
                var isSuccess = false
                // Holds the msg of the first failing entry and stays null if nothing failed.
                var failMsg: String? = null
                /** 循环判断 Map 里头 */
                for ((k, value) in it) {
                    if (value is BaseResponse) {
                        when (value.status) {
                            /** success 分支 **/
                            "success" -> {
                                isSuccess = true
                            }
                            /** 其它分支, fail 的情况下检查是否未授权 **/
                            else -> {
                                val message = value.msg?.lowercase(Locale.getDefault())
                                if (message == "No Authorization".lowercase(Locale.getDefault())) {
                                    AuthPrompt.showAuthDialog()
                                }
                                isSuccess = false
                                failMsg = value.msg
                                // Breaking here keeps failMsg from the first failure; the login
                                // dialog in this path does not check showAuthPrompt.
                                break
                            }
                        }
                    }
                }
                if (isSuccess) {
                    // first throws NoSuchElementException when no value is an EventInfoResponse;
                    // otherwise the cast gives the match that type.
                    val it = it.values.first { v -> v is EventInfoResponse } as EventInfoResponse
                    vm.mutableState.value = GetEventInfoSuccess(it.activity)
                } else {
                    // Also reached when the map held no BaseResponse at all, in which case the
                    // message is empty.
                    vm.mutableState.value = GetEventInfoFailed(failMsg ?: "")
                }

            }
        }
        /** 接口 API Response 到这里结束 **/
    }
}
