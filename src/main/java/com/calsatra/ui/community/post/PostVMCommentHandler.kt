/*
 * Turns the result of a comment request into view-model updates. Either one ApiResponse or a map
 * of them is reduced to success or failure. On success it reloads the post or the reply thread,
 * shows a toast and posts two EventBus events. On failure it shows a toast and publishes
 * CommentResultFail. A "No Authorization" message logs the session out.
 */
package com.calsatra.ui.community.post

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.CommentResponse
import com.calsatra.util.SessionManager
import org.greenrobot.eventbus.EventBus

/**
 * isReply picks which reload runs on success. postId names the post to reload, and pos goes both
 * to getComment and to the PageState count. clearAuth gates logout only in the single-response
 * branch.
 */
class PostVMCommentHandler(private val clearAuth:Boolean
                           ,private val vm: PostVM
                           ,private val isReply : Boolean
                           ,private val postId :String
                           ,private val pos : Int

                           ,owner: PostVM): (Any) -> Unit {
    override fun invoke(p1: Any) {
        handleResult(p1)
    }

    fun handleResult(it: Any){
        when(it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        // This cast requires a successful response to be a CommentResponse. Any
                        // other ApiResponse subtype throws ClassCastException here, before any
                        // reload, toast or event.
                        it as CommentResponse
                        if (!isReply) {
                            // A top-level comment reloads the post with its comments from 0. A
                            // reply instead reloads through getComment, passing pos.
                            vm.loadPostWithComments(true, postId, 0)
                        } else {
                            vm.getComment(true, 0, postId, isReply, pos)
                        }
                        ToastUtils.showLong(R.string.comment_success)
                        // Subscribers receive PostNavigatorDummy first, then a PageState with
                        // first 1 and count pos, both after the reload call and the toast.
                        EventBus.getDefault().post(PostVM.PostNavigatorDummy())
                        EventBus.getDefault().post(PostVM.PageState(first = 1, count = pos))
                    }
                    else -> {
                        // Both sides are lowercased, so any casing of no authorization matches.
                        // Logout happens only when clearAuth is true, and the failure result is
                        // still published.
                        if (it.msg.lowercase() == "No Authorization".lowercase() && clearAuth) {
                            SessionManager.logout()
                        }
                        // The same cast applies on failure. A non-CommentResponse throws before
                        // the toast and the CommentResultFail are produced.
                        it as CommentResponse
                        ToastUtils.showLong(R.string.comment_fail)
                        vm.resultLiveData.value = (PostVM.CommentResultFail(null))
                    }
                }
            }
            is Map<*,*> ->{
                // succeeds only if every response in the map succeeded
                var success = false
                // success starts false, so an empty map, or one with no ApiResponse values, counts
                // as failure. Non-ApiResponse values are skipped. Example: {a=success, b=error,
                // c=No Authorization} stops at b, so c is never checked and no logout occurs.
                for (entry in it) {
                    val value = entry.value
                    if (value !is ApiResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        success = true
                        continue
                    }
                    // In this branch logout does not consult clearAuth.
                    if (value.msg.lowercase() == "No Authorization".lowercase()) {
                        SessionManager.logout()
                    }
                    success = false
                    break
                }
                // The steps match the single-response branch, run once for the whole map and
                // without the CommentResponse cast.
                if(success){
                    if (!isReply) {
                        vm.loadPostWithComments(true, postId, 0)
                    } else {
                        vm.getComment(true, 0, postId, isReply, pos)
                    }
                    ToastUtils.showLong(R.string.comment_success)
                    EventBus.getDefault().post(PostVM.PostNavigatorDummy())
                    EventBus.getDefault().post(PostVM.PageState(first = 1, count = pos))
                }else{
                    ToastUtils.showLong(R.string.comment_fail)
                    vm.resultLiveData.value = (PostVM.CommentResultFail(null))
                }
            }
        }
    }
}
