/*
 * Receives the result of a like request, either one ApiResponse or a map of them, and posts a
 * PostVM.LikeResult to resultLiveData. On success the result carries the count from the
 * LikeResponse data and the liked flag given at construction; on failure the count is null. A "no
 * authorization" message logs the session out, which for a single response also needs checkAuth.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.response.LikeResponse
import com.calsatra.util.SessionManager

class BooleanResponseHandler(private val checkAuth: Boolean, private val vm: PostVM, private val liked: Boolean?, vm1: PostVM): Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        handleResponse(p1)
    }

    private fun handleResponse(it: Any) {
        when (it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        (it as LikeResponse)?.let { lr ->
                            vm.resultLiveData.value = PostVM.LikeResult(likeCount = lr.data, isLiked = liked)
                        }
                    }
                    else -> {
                        // Lowercasing makes the match ignore case, so "No Authorization" also logs
                        // out.
                        if (it.msg.lowercase() == "no authorization" && checkAuth) {
                            SessionManager.AuthManager.logout()
                        }
                        it as LikeResponse
                        vm.resultLiveData.value = PostVM.LikeResult(likeCount = null)
                    }
                }
            }
            is Map<*, *> -> {
                // Succeeds when at least one response in the map succeeded and none failed before it
                var isSuccess = false
                // Entries that are not ApiResponse are skipped, so a map holding none leaves
                // isSuccess false; {a: success, b: error} ends false at b, and here logout does
                // not look at checkAuth.
                for ((_, value) in it) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            isSuccess = true
                        } else {
                            if (value.msg.lowercase() == "no authorization") {
                                SessionManager.AuthManager.logout()
                            }
                            isSuccess = false
                            break
                        }
                    }
                }
                if (isSuccess) {
                    it.values.filterIsInstance<LikeResponse>().firstOrNull()?.let { lr ->
                        vm.resultLiveData.value = PostVM.LikeResult(likeCount = lr.data, isLiked = liked)
                    }
                } else {
                    vm.resultLiveData.value = PostVM.LikeResult(likeCount = null)
                }
            }
            else -> Unit
        }
    }
}
