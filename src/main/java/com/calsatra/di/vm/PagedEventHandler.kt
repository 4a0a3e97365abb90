/*
 * Turns a hashtag-list result into a GetHashTagListResult on the CircleVM. handleResult takes one
 * BaseResponse or a Map of responses. Only a success posts state; failures do no more than the
 * authorization check, so observers see no update on failure. Input of other types is ignored.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.di.vm.CircleVM.GetHashTagListResult
import com.calsatra.ui.event.HashTagListResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale

class PagedEventHandler(
        private val showAuthPrompt: Boolean,
        private val vm: CircleVM,
        private val isRef: Boolean
) : (Any?) -> Unit{
    override fun invoke(p1: Any?) {
        handleResult(p1)
    }

    fun handleResult(it: Any?) {
        when (it) {
            is BaseResponse -> {
                when (it.status) {
                    /** success 分支 **/
                    "success" -> {
                        // Assumes a successful response is a HashTagListResponse; another subtype
                        // throws ClassCastException.
                        val it = it as HashTagListResponse
                        // The third argument is true when fewer than 10 hashtags came back, so 3
                        // gives true and 10 gives false; lastPostTime is forwarded unchanged.
                        vm.mutableState.value =
                            GetHashTagListResult(isRef, it.hashtags, it.hashtags.size < 10, it.lastPostTime)
                    }
                    /** 其它分支, fail 的情况下检查是否未授权 **/
                    else -> {
                        val message = it.msg?.lowercase(Locale.getDefault())
                        /** 判断没登录的地方 **/
                        if (message == "No Authorization".lowercase(Locale.getDefault())) {
                            // The dialog appears only when showAuthPrompt is set, and no state is
                            // posted in either case.
                            if (showAuthPrompt) AuthPrompt.showAuthDialog()
                        }
                    }
                }
            }

            is Map<*, *> -> {
                // With no BaseResponse among the values this stays false, and nothing is posted.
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
                                // The first failing entry ends the loop; unlike the
                                // single-response path, the dialog here does not check
                                // showAuthPrompt.
                                break
                            }
                        }
                    }
                }

                if (isSuccess) {
                    // A success without any HashTagListResponse value leaves the state unchanged.
                    val it = it.values.filterIsInstance<HashTagListResponse>().firstOrNull() ?: return
                    vm.mutableState.value =
                        GetHashTagListResult(isRef, it.hashtags, it.hashtags.size < 10, it.lastPostTime)
                }

            }
        }
    }

}
