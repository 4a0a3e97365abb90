/*
 * Turns a post response, or a map of responses from combined calls, into OnePostResult or
 * OnePostResultFail on the view model's state. group is fixed at construction and paired with
 * every successful post, so each instance serves one group. Before publishing a success, it
 * refreshes LikeManager with the post's like state and its comments' like states. A 'No
 * Authorization' message may open the auth dialog. invoke only forwards to handleResult.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.Image
import com.calsatra.response.PostWithoutCommentResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import java.util.Locale

internal class PostPagedResultConsumer(
    private val checkAuth:Boolean,
    private val viewModel: PostVM,
    private val group: Image
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleResult(p1)
    }

    fun handleResult(result: Any?) {
        when (result) {
            is BaseResponse -> when (result.status) {
                "success" -> {
                    // Throws if a successful response is not a PostWithoutCommentResponse.
                    result as PostWithoutCommentResponse
                    LikeManager.updateLikeState(result.post.post)
                    LikeManager.updateCommentLikeStates(result.post.post.comments)
                    viewModel.mutableState.value =PostVM.OnePostResult(result.post.post,group)
                }
                else -> {
                    // Here the dialog needs checkAuth; the map path shows it on any 'No
                    // Authorization' failure.
                    if (result.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && checkAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    result as PostWithoutCommentResponse
                    viewModel.mutableState.value =    PostVM.OnePostResultFail(null)
                }
            }

            is Map<*, *> -> {
                //checkAllResult
                var allSuccess = false
                // Ends true only if a BaseResponse succeeded and none failed. Non-BaseResponse
                // values are skipped, and an empty map gives false.
                loop@ for ((_, value) in result) {
                    if (value is BaseResponse) {
                        when (value.status) {
                            "success" -> {
                                allSuccess = true
                            }
                            else -> {
                                allSuccess = false
                                //singleError
                                if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                                    AuthPrompt.showAuthDialog()
                                }
                                break@loop
                            }
                        }
                    }
                }
                when (allSuccess) {
                    true -> {
                        // With several post responses, the first in the map's iteration order is
                        // used. If there are none, the result falls back to OnePostResultFail.
                        val response = result.values.filterIsInstance<PostWithoutCommentResponse>().firstOrNull()
                        if (response != null) {
                            LikeManager.updateLikeState(response.post.post)
                            LikeManager.updateCommentLikeStates(response.post.post.comments)
                            viewModel.mutableState.value =PostVM.OnePostResult(response.post.post,group)
                        } else {
                            viewModel.mutableState.value =    PostVM.OnePostResultFail(null)
                        }
                    }
                    false -> {
                        viewModel.mutableState.value =    PostVM.OnePostResultFail(null)
                    }
                }
            }
            else -> {
            }
        }
    }
}
