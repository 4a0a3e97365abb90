/*
 * Turns the result of an event list request into a TopicEventResult on CircleVM. Each BaseResponse
 * or map input publishes exactly one result: the EventListResponse on success and null on failure.
 * Observers can therefore tell failure by the null payload. Input of any other type publishes
 * nothing.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.ui.event.EventListResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale
import kotlin.jvm.internal.Lambda

class DetailResultHandler(
    private val showAuth: Boolean,
    private val vm: CircleVM,
    otherVm: CircleVM
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is BaseResponse -> {
                // The cast is made before the status is checked, so the single-response path
                // assumes every BaseResponse it gets here is an EventListResponse.
                val response = p1 as EventListResponse
                when (p1.status) {
                    "success" -> {
                        vm.mutableState.value = CircleVM.TopicEventResult(response)
                    }
                    else -> {
                        // The auth dialog appears only when showAuth is set and the message equals
                        // the no-authorization text ignoring case.
                        if (p1.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            if (showAuth) {
                                AuthPrompt.showAuthDialog()
                            }
                        }
                        // The null result is published after any auth dialog, so the state is
                        // reset even when that dialog is shown.
                        vm.mutableState.value = CircleVM.TopicEventResult(null)
                    }
                }
            }
            is Map<*, *> -> {
                // The first failed response ends the scan and the whole map counts as failed
                var success = false
                // Example: values {ok, failed, ok} stop at the second entry with success false; an
                // empty map or one without a BaseResponse also stays false.
                for ((_, u) in p1) {
                    if (u !is BaseResponse) continue
                    if (u.status == "success") {
                        success = true
                        continue
                    }
                    // Here the auth dialog is shown whatever showAuth holds.
                    if (u.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    success = false
                    break
                }
                // A successful map with no EventListResponse among its values publishes null, the
                // same as a failure.
                val response = p1.values.filterIsInstance<EventListResponse>().firstOrNull()
                if (success) {
                    vm.mutableState.value = CircleVM.TopicEventResult(response)
                } else {
                    vm.mutableState.value = CircleVM.TopicEventResult(null)
                }
            }
        }
    }
}
