/*
 * Reports the outcome of an action on an event. The server's message is shown as a long toast on
 * both success and failure. Only on success is CircleVM.getEventInfo called with the stored
 * eventId. No state is set directly here.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.api.BaseResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale
import kotlin.jvm.internal.Lambda

class MessageResultHandler(
    private val showAuth: Boolean,
    private val vm: CircleVM,
    private val eventId: String
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is BaseResponse -> {
                val response = p1

                when (p1.status) {
                    "success" -> {
                        // The toast text comes from the response's own msg field, so its wording
                        // is whatever the server sent.
                        ToastUtils.showLong(response.msg)
                        vm.getEventInfo(eventId)
                    }
                    else -> {
                        // The auth dialog appears only when showAuth is set and the message equals
                        // the no-authorization text ignoring case. The failure toast follows
                        // either way.
                        if (p1.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            if (showAuth) {
                                AuthPrompt.showAuthDialog()
                            }
                        }
                        ToastUtils.showLong(response.msg)
                    }
                }
            }
            is Map<*, *> -> {
                // The first failed response ends the scan and the whole map counts as failed
                var success = false
                // last holds the most recent BaseResponse read: the failing one if the scan broke,
                // or the final one otherwise. It stays null when the map has no BaseResponse.
                var last: BaseResponse? = null
                for ((_, u) in p1) {
                    if (u !is BaseResponse) continue
                    last = u
                    if (u.status == "success") {
                        success = true
                        continue
                    }
                    // In the map path the auth dialog is shown whatever showAuth holds.
                    if (u.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    success = false
                    break
                }
                val response = last
                // With no BaseResponse in the map, success stays false and showLong is called with
                // a null message; getEventInfo then is not called.
                if (success) {
                    ToastUtils.showLong(response?.msg)
                    vm.getEventInfo(eventId)
                } else {
                    ToastUtils.showLong(response?.msg)
                }
            }
        }
    }
}
