/*
 * Applies the result of a pet type request to the cachedPetTypes list on CircleVM. On success the
 * cache is refilled from the response and published in a GetMyEventListSuccess state. A map of
 * responses counts as a success only when it holds at least one BaseResponse and none of them
 * failed. Failures publish no state; they can only show the auth dialog.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.ui.event.PetTypeResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale
import kotlin.jvm.internal.Lambda

class CircleListHandler(private val showAuth: Boolean, private val vm: CircleVM) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is BaseResponse -> {
                when (p1.status) {
                    "success" -> {
                        // The cast happens only after the status check, so a failed response is
                        // never read as a PetTypeResponse.
                        val response = p1 as PetTypeResponse
                        // Clearing before addAll makes the cache hold exactly this response's list
                        // instead of adding it to earlier results.
                        vm.cachedPetTypes.clear()
                        vm.cachedPetTypes.addAll(response.list)
                        vm.mutableState.value = CircleVM.GetMyEventListSuccess(
                            list = vm.cachedPetTypes
                        )
                    }
                    else -> {
                        // A failed single response leaves the cache and state untouched; the auth
                        // dialog appears only when showAuth is set and the message matches the
                        // no-authorization text ignoring case.
                        if (p1.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            if (showAuth) {
                                AuthPrompt.showAuthDialog()
                            }
                        }
                    }
                }
            }
            is Map<*, *> -> {
                // The first failed response ends the scan and the whole map counts as failed
                var success = false
                // Example: values {ok, ok} give success true, {ok, failed} stop at the second
                // entry with false, and a map with no BaseResponse stays false.
                for ((_, u) in p1) {
                    if (u !is BaseResponse) continue
                    if (u.status == "success") {
                        success = true
                        continue
                    }
                    // In the map path the auth dialog does not depend on showAuth.
                    if (u.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    success = false
                    break
                }
                if (success) {
                    // Returning here leaves the cache and state as they were when no
                    // PetTypeResponse is among the values, even if every response succeeded.
                    val response = p1.values.filterIsInstance<PetTypeResponse>().firstOrNull() ?: return
                    vm.cachedPetTypes.clear()
                    vm.cachedPetTypes.addAll(response.list)
                    vm.mutableState.value =
                        CircleVM.GetMyEventListSuccess(list = vm.cachedPetTypes)
                }
            }
        }
    }
}
