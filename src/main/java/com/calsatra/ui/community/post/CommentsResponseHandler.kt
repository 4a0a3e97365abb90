/*
 * Receives the result of a comment page request, as one ApiResponse or a map of them, caches the
 * comments for postId and reports through resultLiveData. With isRefresh it posts RefreshAdapter
 * for the adapter position; otherwise it posts a CommentResult for paging. It then posts a
 * ReplyTarget on the default EventBus holding the first comment, or null when the page is empty.
 * Failures post CommentResultFail, and a "no authorization" message logs the session out.
 */
package com.calsatra.ui.community.post

import com.calsatra.db.room.PostDao
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.Comment
import com.calsatra.model.CommentList as Comments
import com.calsatra.util.SessionManager
import org.greenrobot.eventbus.EventBus

class CommentsResponseHandler(private val checkAuth: Boolean, private val vm: PostVM, private val postId: String?, private val isRefresh: Boolean, private val position: Int, private val isLoadFinish: Boolean, vm1: PostVM): Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        handleResponse(p1)
    }

    private fun handleResponse(it: Any) {
        when (it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        val gc = it as Comments
                        // The save runs before any result is posted; postId is passed here as is,
                        // while the posted results replace a null postId with an empty string.
                        PostDao.saveComments(postId, gc.comments as ArrayList<Comment>)
                        if (isRefresh) {
                            vm.resultLiveData.value = PostVM.RefreshAdapter(postID = postId ?: "", comments = gc.comments, posInAdapter = position)
                        } else {
                            // The CommentResult isRefresh flag comes from isLoadFinish, not
                            // isRefresh, which only chooses the result type; a short page sets
                            // loadFinish, so with pageSize 20, 12 comments give true and 20 give
                            // false.
                            vm.resultLiveData.value = PostVM.CommentResult(postID = postId ?: "",
                                    isRefresh = isLoadFinish,
                                    comments = gc.comments,
                                    loadFinish = gc.comments.size < vm.pageSize
                            )
                        }


                        // Index 0 is read only after the emptiness check, so an empty page posts a
                        // null target instead of throwing.
                        if (gc.comments.isNotEmpty()) {
                            EventBus.getDefault().post(PostVM.ReplyTarget(postId ?: "", gc.comments[0]))
                        } else {
                            EventBus.getDefault().post(PostVM.ReplyTarget(postId ?: "", null))
                        }
                    }
                    else -> {
                        if (it.msg.lowercase() == "no authorization" && checkAuth) {
                            SessionManager.AuthManager.logout()
                        }
                        val gc = it as Comments
                        vm.resultLiveData.value = PostVM.CommentResultFail(gc.comments)
                    }
                }
            }
            is Map<*, *> -> {
                // Succeeds when at least one response in the map succeeded and none failed before it
                var isSuccess = false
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
                // Only the first Comments value in the map is used; if the map holds none, nothing
                // is saved or posted even though isSuccess is true.
                if (isSuccess) {
                    it.values.filterIsInstance<Comments>().firstOrNull()?.let { gc ->
                        PostDao.saveComments(postId, gc.comments as ArrayList<Comment>)
                        if (isRefresh) {
                            vm.resultLiveData.value = PostVM.RefreshAdapter(postID = postId ?: "", comments = gc.comments, posInAdapter = position)
                        } else {
                            vm.resultLiveData.value = PostVM.CommentResult(postID = postId ?: "",
                                    isRefresh = isLoadFinish,
                                    comments = gc.comments,
                                    loadFinish = gc.comments.size < vm.pageSize
                            )
                        }


                        if (gc.comments.isNotEmpty()) {
                            EventBus.getDefault().post(PostVM.ReplyTarget(postId ?: "", gc.comments[0]))
                        } else {
                            EventBus.getDefault().post(PostVM.ReplyTarget(postId ?: "", null))
                        }
                    }
                } else {
                    // On failure any Comments value in the map still supplies its list to the fail
                    // result; with none the list is null.
                    vm.resultLiveData.value = PostVM.CommentResultFail(it.values.filterIsInstance<Comments>().firstOrNull()?.comments)
                }
            }
            else -> Unit
        }
    }
}
