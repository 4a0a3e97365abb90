/*
 * Turns the result of an IM login request into CircleVM state. A single BaseResponse is read as an
 * IMLoginResponse: on success it goes to loginIm, and otherwise the state becomes a failed
 * LoginIMState. A map of responses succeeds only if it holds at least one BaseResponse, every one
 * of them succeeded, and an IMLoginResponse is among its values.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.response.IMLoginResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale
import kotlin.jvm.internal.Lambda

class ActionResultHandler(
    private val showAuth: Boolean,
    private val vm: CircleVM,
    otherVm: CircleVM
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is BaseResponse -> {
                val response = p1 as IMLoginResponse
                when (p1.status) {
                    "success" -> {
                        vm.loginIm(response)
                    }
                    else -> {
                        // The auth dialog appears only when showAuth is set and the message equals
                        // the no-authorization text ignoring case; the failed state below is set
                        // either way.
                        if (p1.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            if (showAuth) {
                                AuthPrompt.showAuthDialog()
                            }
                        }
                        vm.mutableState.value = CircleVM.LoginIMState(false)
                    }
                }
            }
            is Map<*, *> -> {
                // The first failed response ends the scan and the whole map counts as failed
                var success = false
                // Example: values {ok, failed, ok} stop at the second entry with success false, so
                // the third is never read; a map with no BaseResponse leaves success false.
                for ((_, u) in p1) {
                    if (u !is BaseResponse) continue
                    if (u.status == "success") {
                        success = true
                        continue
                    }
                    // Unlike the single-response path, the map path shows the auth dialog whatever
                    // showAuth holds.
                    if (u.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    success = false
                    break
                }
                // The first IMLoginResponse in iteration order is used; without one, even an
                // all-success map ends in the failed state.
                val response = p1.values.filterIsInstance<IMLoginResponse>().firstOrNull()
                if (success && response != null) {
                    vm.loginIm(response)
                } else {
                    vm.mutableState.value = CircleVM.LoginIMState(false)
                }
            }
        }
    }
}
