/*
 * Turns a comment-list response, or a map of responses from combined calls, into state on the view
 * model, and announces the first loaded comment on the default EventBus. A successful load becomes
 * RefreshAdapter, carrying posInAdapter, when useAdapter is set, and CommentResult, carrying
 * isRefresh and a last-page flag, otherwise. Failures become CommentResultFail and, for 'No
 * Authorization', may open the auth dialog. invoke only forwards to handleResult.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.CommentList
import com.calsatra.util.AuthPrompt
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * postId goes into each success state and into each CommentRequest this instance posts.
 */
internal class PostListResultConsumer(
    private val checkAuth:Boolean,
    private val viewModel: PostVM,
    private val useAdapter: Boolean,
    private val postId: String,
    private val posInAdapter: Int,
    private val isRefresh: Boolean
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleResult(p1)
    }

    fun handleResult(result: Any?) {
        when (result) {
            is BaseResponse -> when (result.status) {
                "success" -> {
                    // Throws ClassCastException if a successful response is not a CommentList.
                    result as CommentList
                    if (useAdapter) {
                        viewModel.mutableState.value = PostVM.RefreshAdapter(postId,result.comments.toMutableList(),posInAdapter)
                    } else {
                        // The last flag is true when fewer comments than pageSize arrived: with
                        // pageSize 20, 7 comments give true and 20 give false.
                        viewModel.mutableState.value =
                            PostVM.CommentResult(
                                postId,
                                isRefresh,
                                result.comments.toMutableList(),
                                result.comments.size < viewModel.pageSize
                            )
                    }

                        // The event is posted after either success branch above. It carries the
                        // first comment, or null when the list is empty.
                        if(result.comments.isNotEmpty()) {
                            EventBus.getDefault()
                                .post(PostVM.CommentRequest(postId, result.comments[0]))

                    }else{
                            EventBus.getDefault().post(PostVM.CommentRequest(postId, null))
                    }
                }
                else -> {
                    if (result.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && checkAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    result as CommentList
                    // A failed response is still cast to CommentList, and its comments are handed
                    // to the failure state.
                    viewModel.mutableState.value = PostVM.CommentResultFail(result.comments.toMutableList())
                }
            }

            is Map<*, *> -> {
                //checkAllResult
                var allSuccess = false
                // The flag ends true only if some BaseResponse succeeded and none failed before
                // the scan stopped. Non-BaseResponse values are skipped, and an empty map yields
                // false.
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
                        // Comments from every CommentList in the map are joined in iteration
                        // order, and the last-page check uses the joined count: 12 plus 5 against
                        // pageSize 20 gives true.
                        val comments = result.values.filterIsInstance<CommentList>().flatMap { it.comments }
                        if (useAdapter) {
                            viewModel.mutableState.value = PostVM.RefreshAdapter(postId,comments.toMutableList(),posInAdapter)
                        } else {
                            viewModel.mutableState.value =
                                PostVM.CommentResult(
                                    postId,
                                    isRefresh,
                                    comments.toMutableList(),
                                    comments.size < viewModel.pageSize
                                )
                        }

                                if(comments.isNotEmpty()) {
                                    EventBus.getDefault()
                                        .post(PostVM.CommentRequest(postId, comments[0]))

                            }else{
                                    EventBus.getDefault().post(PostVM.CommentRequest(postId, null))
                            }
                    }
                    false -> {
                        // On failure the comments of any CommentList values are still gathered. An
                        // empty map gives an empty list, not null.
                        val comments = result.values.filterIsInstance<CommentList>().flatMap { it.comments }
                        viewModel.mutableState.value = PostVM.CommentResultFail(comments.toMutableList())
                    }
                }
            }
            else -> {
            }
        }
    }
}
