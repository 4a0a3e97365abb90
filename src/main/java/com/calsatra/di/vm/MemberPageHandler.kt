/*
 * Publishes a page of a user's hashtag list as a GetUserHashTagListResult on CircleVM. The
 * constructor's isRef flag is passed through unchanged with each result. The third field is true
 * when the page holds fewer than 10 hashtags. Failures publish nothing, so the previous state
 * stays in place.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.ui.event.UserHashTagListResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale
import kotlin.jvm.internal.Lambda

class MemberPageHandler(
    private val showAuth: Boolean,
    private val vm: CircleVM,
    private val isRef: Boolean
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is BaseResponse -> {
                when (p1.status) {
                    "success" -> {
                        val response = p1 as UserHashTagListResponse
                        // Example: a page of 7 hashtags gives 7 < 10, so the third argument is
                        // true; a page of 10 or more gives false.
                        vm.mutableState.value = CircleVM.GetUserHashTagListResult(
                            isRef,
                            response,
                            response.hashtags.size < 10
                        )
                    }
                    else -> {
                        // A failed single response sets no state; the auth dialog appears only
                        // when showAuth is set and the message matches the no-authorization text
                        // ignoring case.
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
                // Example: values {ok, ok} give success true, while {failed, ok} stop at the first
                // entry with false; non-BaseResponse values are skipped.
                for ((_, u) in p1) {
                    if (u !is BaseResponse) continue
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
                val response = p1.values.filterIsInstance<UserHashTagListResponse>().firstOrNull()
                // Both the success flag and a UserHashTagListResponse are needed; if either is
                // missing nothing is published. The first such response in iteration order is the
                // one used.
                if (success && response != null) {
                    vm.mutableState.value = CircleVM.GetUserHashTagListResult(
                        isRef,
                        response,
                        response.hashtags.size < 10
                    )
                }
            }
        }
    }
}
