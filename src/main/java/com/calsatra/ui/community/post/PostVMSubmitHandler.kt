/*
 * Handles the result of a comment request. On success it publishes DelCommentResult, reloads the
 * post for a top-level comment, and posts a PageState event when a count was given. On failure it
 * publishes DelCommentFailResult built from the failed-comment fields. It accepts one response or
 * a map of them, and "No Authorization" ends the session.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.Comment
import com.calsatra.util.SessionManager
import org.greenrobot.eventbus.EventBus

/**
 * comment, isReply and pos feed the success result, while failedComment and failedIsReply feed
 * only the failure result. postId must be non-null whenever isReply is false. A null count skips
 * the PageState event.
 */
class PostVMSubmitHandler(private val clearAuth:Boolean
                          ,private val vm: PostVM
                          ,private val comment: Comment
                          ,private val isReply: Boolean
                          ,private val pos:Int
                          ,private val postId:String?
                          ,private val count:Int?
                          ,owner: PostVM
                          ,private val failedComment: Comment
                          ,private val failedIsReply:Boolean):(Any)->Unit {
    override fun invoke(p1: Any) {
        handleResult(p1)
    }

    fun handleResult(it:Any){
        when (it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        // The result is published before the reload, so observers already have
                        // DelCommentResult even if the postId!! below throws.
                        vm.resultLiveData.value = (PostVM.DelCommentResult(comment, isReply, pos))
                        if(!isReply){
                            // postId!! throws NullPointerException for a top-level comment built
                            // without a postId. Replies never reach this line.
                            vm.loadPostWithComments(true, postId!!, 0)
                        }
                        if (count != null) {
                            // first is -1 here, whereas PostVMCommentHandler posts 1. count is the
                            // given count, not pos.
                            EventBus.getDefault().post(PostVM.PageState(first = -1, count = count))
                        }
                    }
                    else -> {
                        // The match is case-insensitive, and logout happens only when clearAuth is
                        // true.
                        if (it.msg.lowercase() == "No Authorization".lowercase() && clearAuth) {
                            SessionManager.logout()
                        }
                        vm.resultLiveData.value = (PostVM.DelCommentFailResult(failedComment, failedIsReply))
                    }
                }
            }
            is Map<*,*> ->{
                // succeeds only if every response in the map succeeded
                var success = false
                // success stays false for an empty map or one with no ApiResponse values. The
                // first failed ApiResponse ends the loop, so later entries are never examined.
                for (entry in it) {
                    val value = entry.value
                    if (value !is ApiResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        success = true
                        continue
                    }
                    // This branch has no clearAuth check.
                    if (value.msg.lowercase() == "No Authorization".lowercase()) {
                        SessionManager.logout()
                    }
                    success = false
                    break
                }
                if(success){
                    // The success steps are the same as in the single-response branch and run once
                    // for the whole map.
                    vm.resultLiveData.value = (PostVM.DelCommentResult(comment, isReply, pos))
                    if(!isReply){
                        vm.loadPostWithComments(true, postId!!, 0)
                    }
                    if (count != null) {
                        EventBus.getDefault().post(PostVM.PageState(first = -1, count = count))
                    }
                }else{
                    vm.resultLiveData.value = (PostVM.DelCommentFailResult(failedComment, failedIsReply))
                }
            }
        }
    }

}
