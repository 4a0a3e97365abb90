/*
 * Turns an API result that carries a MyEventListResponse into a GetMyEventsResult on the CircleVM,
 * always with true as the first argument. handleResult takes a single BaseResponse or a Map of
 * responses. On success it posts the received MyEventListResponse; on every failure it posts a
 * fresh empty one in place of the server's. Input of other types posts nothing.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.LogUtils
import com.calsatra.api.BaseResponse
import com.calsatra.di.vm.CircleVM.GetMyEventsResult
import com.calsatra.ui.event.MyEventListResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale

class MyCreateEventsHandler(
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
                        // A successful single response must be a MyEventListResponse, or the cast
                        // throws ClassCastException.
                        val it = it as MyEventListResponse
                        vm.mutableState.value = GetMyEventsResult(
                            true, it
                        )
                        LogUtils.d("********* 获取宠物类型 getMyCreateEvents() onSuccess it.list = ${it.list}")
                    }
                    /** 其它分支, fail 的情况下检查是否未授权 **/
                    else -> {
                        // The text is compared after lowercasing both sides, so the check ignores
                        // letter case; a null msg never matches.
                        val message = it.msg?.lowercase(Locale.getDefault())
                        /** 判断没登录的地方 **/
                        if (message == "No Authorization".lowercase(Locale.getDefault())) {
                            if (showAuthPrompt) AuthPrompt.showAuthDialog()
                        }
                        it as MyEventListResponse
                        vm.mutableState.value = GetMyEventsResult(true, MyEventListResponse())
                    }
                }
            }

            is Map<*, *> -> {
                // Remains false when no value is a BaseResponse, which sends the map down the
                // failure path.
                var isSuccess = false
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
                                // Stops at the first failing entry; in the map path the dialog is
                                // shown even when showAuthPrompt is false.
                                break
                            }
                        }
                    }
                }
                if (isSuccess) {
                    // When the map holds no MyEventListResponse, an empty one is posted rather
                    // than skipping the update.
                    val it = it.values.filterIsInstance<MyEventListResponse>().firstOrNull() ?: MyEventListResponse()
                    vm.mutableState.value = GetMyEventsResult(true, it)
                    LogUtils.d("********* 获取宠物类型 getMyCreateEvents() onSuccess it.list = ${it.list}")
                } else {
                    val it = it.values.filterIsInstance<MyEventListResponse>().firstOrNull()
                    // Failure always posts an empty list and discards whatever the map contained.
                    vm.mutableState.value = GetMyEventsResult(true, MyEventListResponse())
                }

            }
        }
        /** 接口 API Response 到这里结束 **/
    }
}
