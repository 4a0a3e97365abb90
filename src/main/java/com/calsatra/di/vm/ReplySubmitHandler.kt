/*
 * Applies the outcome of a comment action to vm. Success sets DelCommentResult for comment at pos,
 * and failure sets DelCommentFailResult built from failedComment and isFailReply rather than from
 * the success pair. A Map result is reduced to one pass or fail before the same paths run. No
 * toasts are shown; the only effects are the vm state, a comment reload, an EventBus post and the
 * auth dialog. Null or any other result type is ignored.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.Comment
import com.calsatra.util.AuthPrompt
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class ReplySubmitHandler(
    private val showAuth: Boolean,
    private val vm: PostVM,
    private val comment: Comment,
    private val isReply: Boolean,
    private val pos: Int,
    private val postId: String?,
    private val type: Int?,
    caller: PostVM,
    private val failedComment: Comment,
    private val isFailReply: Boolean,
) : Function1<Any?, Unit> {
    override fun invoke(resultObj: Any?) {
        when (resultObj) {
            is BaseResponse -> {
                if (resultObj.status == "success") {
                    vm.mutableState.value = PostVM.DelCommentResult(comment, isReply, pos)
                    if (!isReply) {
                        // Reloads comments only when isReply is false; postId must then be
                        // non-null, or the !! throws.
                        vm.getComment(postID = postId!!)
                    }
                    // ListParams with page -1 is posted only when a type was given.
                    type?.let {
                        EventBus.getDefault().post(PostVM.ListParams(page = -1, type = it))
                    }
                } else {
                    if (resultObj.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    vm.mutableState.value =
                        PostVM.DelCommentFailResult(
                            failedComment,
                            isFailReply
                        )
                }
            }

            is Map<*, *> -> {
                // Succeeds only if at least one response succeeded and none failed
                var isAllSuccess = false
                // The first failing BaseResponse ends the loop as a failure. Values that are not
                // BaseResponse are skipped, so an empty map fails.
                for (entry in resultObj) {
                    val item = entry.value
                    if (item !is BaseResponse) continue
                    if (item.status == "success") {
                        isAllSuccess = true
                        continue
                    }
                    // Unlike the single-response branch, this branch does not check showAuth.
                    if (item.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    isAllSuccess = false
                    break
                }
                if (isAllSuccess) {
                    run {
                        // Runs in the same order as the single-response success: the state, then
                        // the optional reload, then the optional post.
                        vm.mutableState.value = PostVM.DelCommentResult(comment, isReply, pos)
                        if (!isReply) {
                            vm.getComment(postID = postId!!)
                        }
                        type?.let {
                            EventBus.getDefault().post(
                                PostVM.ListParams(
                                    page = -1,
                                    type = it
                                )
                            )
                        }
                    }
                } else {
                    run {
                        vm.mutableState.value =
                            PostVM.DelCommentFailResult(
                                failedComment,
                                isFailReply
                            )
                    }
                }
            }

            else -> {

            }
        }
    }

}
