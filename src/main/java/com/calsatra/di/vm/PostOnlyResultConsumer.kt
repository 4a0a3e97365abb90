/*
 * Turns a single-post response, or a map of responses from combined calls, into an AnyListResult
 * or AnyErrorResult tagged "getOnlyPost" on the view model's state. On success it first pushes the
 * post's like state and its comments' like states into LikeManager, so that cache is updated
 * before the state is published. A 'No Authorization' message may open the auth dialog. invoke
 * only forwards to handleResult.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.response.PostWithoutCommentResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import java.util.Locale

internal class PostOnlyResultConsumer(
    private val checkAuth:Boolean,
    private val viewModel: PostVM
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleResult(p1)
    }

    fun handleResult(result: Any?) {
        when (result) {
            is BaseResponse -> when (result.status) {
                "success" -> {
                    // The cast throws if a successful response is not a
                    // PostWithoutCommentResponse.
                    result as PostWithoutCommentResponse
                    LikeManager.updateLikeState(result.post.post)
                    LikeManager.updateCommentLikeStates(result.post.post.comments)
                    viewModel.mutableState.value =AnyListResult(resultT = result.post.post,apiTag = "getOnlyPost")
                }
                else -> {
                    // checkAuth gates only this single-response dialog; the map path below shows
                    // the dialog regardless.
                    if (result.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && checkAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    result as PostWithoutCommentResponse
                    viewModel.mutableState.value = AnyErrorResult(null, "getOnlyPost")
                }
            }

            is Map<*, *> -> {
                //checkAllResult
                var allSuccess = false
                // The flag ends true only if a BaseResponse succeeded and none failed.
                // Non-BaseResponse values are skipped, so an empty map reports an error.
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
                        val postResponse = result.values.filterIsInstance<PostWithoutCommentResponse>().firstOrNull()
                        // Unlike first() in the detail consumer, firstOrNull lets a map without a
                        // PostWithoutCommentResponse fall back to the error state. The return
                        // skips the like-cache updates.
                        if (postResponse == null) {
                            viewModel.mutableState.value = AnyErrorResult(null, "getOnlyPost")
                            return
                        }
                        LikeManager.updateLikeState(postResponse.post.post)
                        LikeManager.updateCommentLikeStates(postResponse.post.post.comments)
                        viewModel.mutableState.value =AnyListResult(resultT = postResponse.post.post,apiTag = "getOnlyPost")
                    }
                    false -> {
                        viewModel.mutableState.value =    AnyErrorResult(null, "getOnlyPost")
                    }
                }
            }
            else -> {
            }
        }
    }
}
