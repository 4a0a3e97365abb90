/*
 * Turns a home feed reply into a PostResult for the navigator's postResult callback. The reply is
 * either one ApiResponse or a map of named responses. The result pairs the posts given at
 * construction with the followers under "user" and the advertisement under "advertisement". A
 * failed reply sends nothing and may clear the saved authorization.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.SplashAdvertResponse
import com.calsatra.model.PostData as Post
import com.calsatra.response.SuggestUsersResponse
import com.calsatra.ui.community.post.PostVM.PostResult
import com.calsatra.util.SessionManager

class HomePostsResponseHandler(private val clearAuthOnFailure: Boolean,
                               private val vm: PostVM,
                               private val posts: List<Post>) : (Any) -> Unit {

    override fun invoke(it: Any) {
        if (it is ApiResponse) {
            when (it.status) {
                "success" -> {
                    it as Map<*, *>
                    // A missing or differently typed "user" entry gives an empty followers list. A
                    // missing "advertisement" gives an empty advertisement reply.
                    val suggestedUsers = it["user"] as? SuggestUsersResponse
                    val user = suggestedUsers?.followers ?: listOf()
                    val ads = it["advertisement"] as? SplashAdvertResponse ?: SplashAdvertResponse()
                    // The posts come from the constructor, not from the reply. If navigator or its
                    // postResult is null, the result is dropped.
                    vm.navigator?.postResult?.invoke(PostResult(
                            posts, true, false, user, ads
                    ))
                }
                else -> {
                    // Both sides are lowercased, so "no authorization" in any casing matches. The
                    // session is cleared only when clearAuthOnFailure is set.
                    if ((it.msg.lowercase() == "No Authorization".lowercase()) and clearAuthOnFailure) {
                        SessionManager.clearAuth()
                    }
                }
            }
        } else if (it is Map<*, *>) {
            // succeeds only when the map holds responses and none of them failed
            var resultSuccess = false
            for (response in it.values) {
                if (response !is ApiResponse) {
                    continue
                } else if (response.status == "success") {
                    resultSuccess = true
                } else {
                    resultSuccess = false
                    // Unlike the single-response case, this clears the session whatever
                    // clearAuthOnFailure says.
                    if ((response.msg.lowercase() == "No Authorization".lowercase())) {
                        SessionManager.clearAuth()
                    }
                    break
                }
            }
            // An empty map, or one with no ApiResponse values, leaves this false, and nothing is
            // sent.
            if (resultSuccess) {
                val suggestedUsers = it["user"] as? SuggestUsersResponse
                val user = suggestedUsers?.followers ?: listOf()
                val ads = it["advertisement"] as? SplashAdvertResponse ?: SplashAdvertResponse()
                vm.navigator?.postResult?.invoke(PostResult(
                        posts, true, false, user, ads
                ))
            }
        }
    }
}
