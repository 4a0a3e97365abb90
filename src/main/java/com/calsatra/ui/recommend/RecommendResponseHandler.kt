/*
 * Turns each result of the suggested-users request into a RecommendLoadedState on the view model.
 * A single response and a map of responses are judged differently. On success, every follower's
 * follow state is stored before the state is published. On failure, a null response is published,
 * and an authorization message can log the session out. Values of any other type publish nothing.
 */
package com.calsatra.ui.recommend

import com.calsatra.AppProviders
import com.calsatra.util.cache.FollowManager
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.SuggestUsersResponse as RecommendUserResponse
import com.calsatra.util.SessionManager

class RecommendResponseHandler(private val showAuthError: Boolean, private val vm: RecommendVM, private val vm1: RecommendVM) : (Any) -> Unit {

    override fun invoke(it: Any) = handleResponse(it)

    private fun handleResponse(it: Any) {
        when (it) {
            is ApiResponse -> {
                // Status and message are compared as exact strings, and the message comparison
                // ignores case. Logout here also needs showAuthError, which the view model passes
                // as true.
                if (it.status != "success") {
                    if (it.msg.lowercase() == "No Authorization".lowercase() && showAuthError) {
                        SessionManager.logout()
                    }
                    it as RecommendUserResponse
                    RecommendVM.stateOf(vm).setValue(RecommendVM.RecommendLoadedState(null))
                } else {
                    val response = it as RecommendUserResponse
                    // The users' follow states are stored before the state is produced.
                    response.followers?.forEach { FollowManager.updateFollowState(it) }
                    response.followers?.filter { item -> item.id != AppProviders.prefs.userInfo.userId }
                    RecommendVM.stateOf(vm).setValue(RecommendVM.RecommendLoadedState(response))
                }
            }
            is Map<*, *> -> {
                var isSuccess = false
                // Values that are not ApiResponse are skipped. A successful entry moves on to the
                // next one, and the first failed entry stops the loop. An empty map leaves
                // isSuccess false, so a null response is published. In this branch, logout does
                // not depend on showAuthError.
                loop@ for ((_, value) in it) {
                    when (value) {
                        is ApiResponse -> {
                            if (value.status == "success") {
                                isSuccess = true
                                continue@loop
                            }
                            if (value.msg.lowercase() == "No Authorization".lowercase()) {
                                SessionManager.logout()
                            }
                            // a failed entry overrides earlier successful ones
                            isSuccess = false
                            break@loop
                        }
                    }
                }
                if (isSuccess) {
                    // Only the first value that is a RecommendUserResponse is used. If no value is
                    // one, the published response is null.
                    val response = it.values.firstOrNull { v -> v is RecommendUserResponse } as RecommendUserResponse?
                    response?.followers?.forEach { FollowManager.updateFollowState(it) }
                    response?.followers?.filter { item -> item.id != AppProviders.prefs.userInfo.userId }
                    RecommendVM.stateOf(vm).setValue(RecommendVM.RecommendLoadedState(response))
                } else {
                    it as? RecommendUserResponse
                    RecommendVM.stateOf(vm).setValue(RecommendVM.RecommendLoadedState(null))
                }
            }
            else -> {
            }
        }
    }
}
