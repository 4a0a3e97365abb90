/*
 * Publishes a page of hashtag search results as a GetHashTagListResult on CircleVM. The result
 * carries the constructor's isRef flag, the hashtag list, a flag that is true when the page has
 * fewer than 10 entries, and the response's lastPostTime. Only successful results publish a state;
 * failures can only show the auth dialog.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.ui.event.SearchEventHashTagsResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale
import kotlin.jvm.internal.Lambda

class PageResultHandler(
    private val showAuth: Boolean,
    private val vm: CircleVM,
    private val isRef: Boolean
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (p1) {
            is BaseResponse -> {
                when (p1.status) {
                    "success" -> {
                        // The cast happens only after the status check, so failed responses are
                        // never read as SearchEventHashTagsResponse.
                        val response = p1 as SearchEventHashTagsResponse
                        // Example: 3 hashtags give 3 < 10, so the third argument is true; 10 give
                        // false. lastPostTime is passed along as received.
                        vm.mutableState.value =
                            CircleVM.GetHashTagListResult(
                                isRef,
                                response.hashtag,
                                response.hashtag.size < 10,
                                response.lastPostTime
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
                // Example: values {ok, failed, ok} stop at the second entry with success false; an
                // empty map or one with no BaseResponse also stays false.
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
                if (success) {
                    // Returning here leaves the state unchanged when no
                    // SearchEventHashTagsResponse is among the values, even if every response
                    // succeeded.
                    val response = p1.values.filterIsInstance<SearchEventHashTagsResponse>().firstOrNull() ?: return
                    vm.mutableState.value = CircleVM.GetHashTagListResult(
                        isRef,
                        response.hashtag,
                        response.hashtag.size < 10,
                        response.lastPostTime
                    )
                }
            }
        }
    }
}
