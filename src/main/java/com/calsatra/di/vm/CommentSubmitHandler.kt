/*
 * Turns the result of a comment submission into toasts, EventBus posts and a new vm state. invoke
 * takes either one BaseResponse or a Map of responses; a Map is first reduced to a single pass or
 * fail, then runs the same success path as a single response. Success ends by setting an
 * AnyListResult tagged refComment after the bus posts, while failure sets CommentResultFail(null).
 * Null or any other result type is ignored.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.CommentResponse
import com.calsatra.api2.AnyListResult
import com.calsatra.util.AuthPrompt
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class CommentSubmitHandler(
    private val showAuth: Boolean,
    private val vm: PostVM,
    private val type: Int,
    private val postId: String,
    caller: PostVM
) : Function1<Any?, Unit> {
    override fun invoke(resultObj: Any?) {
        when (resultObj) {
            is BaseResponse -> {
                // Only an exact "success" status counts; any other value takes the failure branch.
                if (resultObj.status == "success") {
                    // The cast requires a successful single response to be a CommentResponse,
                    // because its comment is forwarded in the CommentRequest below.
                    val response = resultObj as CommentResponse
                    ToastUtils.showLong(R.string.comment_success)
                    // Three objects go to EventBus in this order: EmptyResult, then ListParams for page
                    // 1 of this type, then a CommentRequest carrying the new comment.
                    EventBus.getDefault().post(PostVM.EmptyResult())
                    EventBus.getDefault().post(
                        PostVM.ListParams(
                            page = 1,
                            type = type
                        )
                    )
                    EventBus.getDefault().post(
                        PostVM.CommentRequest(
                            postId = postId,
                            comment = response.comment,
                            isRoot = true
                        )
                    )
                    vm.mutableState.value =
                        AnyListResult<Any>(
                            apiTag = "refComment",
                        )
                } else {
                    // Both sides are lowercased with the default locale, so any casing of No
                    // Authorization matches, and a null msg never matches; showAuth must also be
                    // true.
                    if (resultObj.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    (resultObj as CommentResponse).apply {
                        ToastUtils.showLong(R.string.comment_fail)
                        vm.mutableState.value = PostVM.CommentResultFail(null)
                    }
                }
            }

            is Map<*, *> -> {
                // Succeeds only if at least one response succeeded and none failed
                var isAllSuccess = false
                // Walks entries in map iteration order: a success sets the flag, and the first
                // failing BaseResponse clears it and stops the loop. Other values are skipped, so
                // an empty map, or one holding no BaseResponse, fails. For example, {a: success,
                // b: fail} ends false, and {a: success, b: other} ends true.
                for (entry in resultObj) {
                    val item = entry.value
                    if (item !is BaseResponse) continue
                    if (item.status == "success") {
                        isAllSuccess = true
                        continue
                    }
                    // In the Map path this dialog does not depend on showAuth.
                    if (item.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    isAllSuccess = false
                    break
                }
                if (isAllSuccess) {
                    // Takes the first CommentResponse in iteration order; there may be none, so
                    // the CommentRequest post below runs only when one exists.
                    val response = resultObj.values.filterIsInstance<CommentResponse>().firstOrNull()
                    ToastUtils.showLong(R.string.comment_success)
                    EventBus.getDefault().post(PostVM.EmptyResult())
                    EventBus.getDefault().post(
                        PostVM.ListParams(
                            page = 1,
                            type = type
                        )
                    )
                    if (response != null) {
                        EventBus.getDefault().post(
                            PostVM.CommentRequest(
                                postId = postId,
                                comment = response.comment,
                                isRoot = true
                            )
                        )
                    }
                    vm.mutableState.value =
                        AnyListResult<Any>(
                            apiTag = "refComment",
                        )
                } else {
                    // Shows the same toast and sets the same state as a failed single response.
                    resultObj.apply {
                        ToastUtils.showLong(R.string.comment_fail)
                        vm.mutableState.value = PostVM.CommentResultFail(null)
                    }
                }
            }

            else -> {

            }
        }
    }

}
