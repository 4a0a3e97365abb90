/*
 * Turns an event-list API result into CircleVM state. handleResult accepts either a single
 * BaseResponse or a Map whose values are responses. A "success" status posts GetEventResult; any
 * other status posts GetEventResultFailed, after a possible login prompt. isRef is passed on
 * success and isRefOnFailure on failure, and input of any other type is ignored.
 */
package com.calsatra.di.vm

import android.util.Log
import com.google.gson.Gson
import com.calsatra.api.BaseResponse
import com.calsatra.di.vm.CircleVM.GetEventResult
import com.calsatra.di.vm.CircleVM.GetEventResultFailed
import com.calsatra.ui.event.EventListResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale

/**
 * 获取活动列表
 * 处理 API Response 业务
 */
class EventListHandler(
    private val showAuthPrompt: Boolean,
    private val vm: CircleVM,
    private val isRef: Boolean,
    model: CircleVM,
    private val isRefOnFailure: Boolean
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
                        // Assumes a successful BaseResponse here is an EventListResponse; any
                        // other subtype throws ClassCastException.
                        val it = it as EventListResponse
                        Log.d(vm.tag, "[getEventList] OnSuccess - ${Gson().toJson(it)}")
                        // The last argument is true when the page holds fewer than 10 activities,
                        // so 7 gives true and 10 gives false.
                        vm.mutableState.value = GetEventResult(isRef, it, it.activityList.size < 10)
                    }
                    /** 其它分支, fail 的情况下检查是否未授权 **/
                    else -> {
                        // Both sides are lowercased, so "NO AUTHORIZATION" and "No Authorization"
                        // match alike; a null msg never matches.
                        val message = it.msg?.lowercase(Locale.getDefault())
                        /** 判断没登录的地方 **/
                        if (message == "No Authorization".lowercase(Locale.getDefault())) {
                            if (showAuthPrompt) AuthPrompt.showAuthDialog()
                        }
                        vm.mutableState.value = GetEventResultFailed(isRefOnFailure, it as EventListResponse)
                    }
                }
            }

            is Map<*, *> -> {
                // Stays false if no value is a BaseResponse, so a map without any response values
                // is treated as a failure.
                var isSuccess = false
                /** 循环判断 Map 里头 */
                for ((_, value) in it) {
                    if (value is BaseResponse) {
                        when (value.status) {
                            /** success 分支 **/
                            "success" -> {
                                isSuccess = true
                            }
                            /** 其它分支, fail 的情况下检查是否未授权 **/
                            else -> {
                                val message = value.msg?.lowercase(Locale.getDefault())
                                if (message == "No Authorization".lowercase(Locale.getDefault()))
                                    AuthPrompt.showAuthDialog()
                                isSuccess = false
                                // The first non-success entry ends the scan, so a later success
                                // cannot overturn it; in this path the login dialog is shown
                                // whether or not showAuthPrompt is set.
                                break
                            }
                        }
                    }
                }
                if (isSuccess) {
                    // Without an EventListResponse among the values, the method returns and
                    // nothing is posted.
                    val it = it.values.filterIsInstance<EventListResponse>().firstOrNull() ?: return
                    Log.d(vm.tag, "[getEventList] OnSuccess - ${Gson().toJson(it)}")
                    vm.mutableState.value = GetEventResult(
                        isRef,
                        it,
                        it.activityList.size < 10
                    )
                } else {
                    val it = it.values.filterIsInstance<EventListResponse>().firstOrNull() ?: return
                    vm.mutableState.value = GetEventResultFailed(isRefOnFailure, it)
                }

            }
        }
        /** 接口 API Response 到这里结束 **/
    }
}
