/*
 * Success callback for a comment request that turns a CommentList, alone or inside a map of
 * responses, into ReplyResult on success or ReplyResultFail on failure. isRefresh and pos pass
 * through unchanged so observers know where the comments belong. Failure results still carry
 * whatever comments came back.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.CommentList
import com.calsatra.util.AuthPrompt

class PostVMPostResponseHandler(
    private val showAuthPrompt: Boolean,
    private val vm: PostVM,
    private val isRefresh: Boolean,
    private val pos: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        handleResponse(it)
    }

    fun handleResponse(it: Any?) {
        when (it) {
            is BaseResponse -> {
                when (it.status) {
                    "success" -> {
                        val result = it as CommentList
                        // toMutableList copies the comments into a new mutable list before they
                        // are handed to observers.
                        vm.mutableState.value = PostVM.ReplyResult(isRefresh, result.comments.toMutableList(), pos)
                    }
                    else -> {
                        if (it.msg?.lowercase() == "No Authorization".lowercase() && showAuthPrompt)
                            AuthPrompt.showAuthDialog()
                        val result = it as CommentList
                        vm.mutableState.value = PostVM.ReplyResultFail(result.comments.toMutableList())
                    }
                }
            }
            is Map<*, *> -> {
                // Stops at the first failed response; succeeds only if a response succeeded before it
                var allSuccess = false
                // A map with no BaseResponse, or with any failed one, takes the failure branch. A
                // No Authorization failure shows the dialog regardless of showAuthPrompt.
                for ((k, v) in it) {
                    if (v !is BaseResponse) continue
                    if (v.status == "success") {
                        allSuccess = true
                    } else {
                        allSuccess = false
                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                            AuthPrompt.showAuthDialog()
                        }
                        break
                    }
                }
                if (allSuccess) {
                    // Only the first CommentList is used; without one, ReplyResult gets an empty
                    // list.
                    val result = it.values.filterIsInstance<CommentList>().firstOrNull()
                    vm.mutableState.value = PostVM.ReplyResult(isRefresh, result?.comments?.toMutableList() ?: mutableListOf(), pos)
                } else {
                    val result = it.values.filterIsInstance<CommentList>().firstOrNull()
                    // Failure still reports the comments of a CommentList if the map holds one,
                    // and an empty list otherwise.
                    vm.mutableState.value = PostVM.ReplyResultFail(result?.comments?.toMutableList() ?: mutableListOf())
                }
            }
        }
    }
}
