/*
 * Handles a post-with-comments fetch. On success it reads the post and its comments from a result
 * map, refreshes the cached copies of the post, and publishes PostWithCommentResult. On failure it
 * falls back to the first cached post found under fallbackKey and publishes PostWithCommentFail.
 * Both a single response and a map of responses are handled, and an authorization failure can log
 * the session out.
 */
package com.calsatra.ui.community.post

import com.google.gson.Gson
import com.calsatra.db.room.PostDao
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.Comment
import com.calsatra.model.CommentList as Comments
import com.calsatra.response.PostWithoutCommentResponse
import com.calsatra.util.SessionManager

/**
 * Handles the response of a post-with-comments fetch request.
 */
class PostFetchResponseHandler(
    private val logoutOnAuthError: Boolean,
    private val vm: PostVM,
    private val postKey: String,
    private val isRefresh: Boolean,
    private val fallbackKey: String
) : (Any) -> Unit {

    override fun invoke(rsp: Any) = handleResponse(rsp)

    fun handleResponse(rsp: Any) {
        when (rsp) {
            is ApiResponse -> {
                if (rsp.status != "success") {
                    // Here msg is read null-safely, so a null message just fails the comparison.
                    val msg = rsp.msg?.lowercase()
                    if (msg == "No Authorization".lowercase() && logoutOnAuthError) {
                        SessionManager.logout()
                    }
                    // Try local fallback
                    val cached = PostDao.findByPostId(fallbackKey)
                    if (cached.isNullOrEmpty()) {
                        vm.resultLiveData.value = (PostVM.PostWithCommentFail(null, null))
                    } else {
                        vm.resultLiveData.value = (
                            PostVM.PostWithCommentFail(PostDao.toPost(cached[0]), null)
                        )
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    handleSuccess(rsp as Map<String, Any?>)
                }
            }

            is Map<*, *> -> {
                // This is true only if some ApiResponse value succeeded and none failed. The first
                // failure stops the loop, and the logout here ignores logoutOnAuthError.
                var allSuccessful = false
                for ((_, value) in rsp) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            allSuccessful = true
                        } else {
                            val msg = value.msg?.lowercase()
                            if (msg == "No Authorization".lowercase()) {
                                SessionManager.logout()
                            }
                            allSuccessful = false
                            break
                        }
                    }
                }

                if (allSuccessful) {
                    @Suppress("UNCHECKED_CAST")
                    handleSuccess(rsp as Map<String, Any?>)
                } else {
                    // Local fallback
                    val cached = PostDao.findByPostId(fallbackKey)
                    if (cached.isNullOrEmpty()) {
                        vm.resultLiveData.value = (PostVM.PostWithCommentFail(null, null))
                    } else {
                        vm.resultLiveData.value = (
                            PostVM.PostWithCommentFail(PostDao.toPost(cached[0]), null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Expects "post" as a nullable PostWithoutCommentResponse and "comments" as a non-null Comments. If
     * "comments" is absent, the cast throws.
     */
    private fun handleSuccess(resultMap: Map<String, Any?>) {
        val postResponse = resultMap["post"] as PostWithoutCommentResponse?
        val post = postResponse?.post?.post
        val comments = resultMap["comments"] as Comments
        val commentList = comments.comments

        // With no post, the cache is left alone, but a result is still published with a null post.
        if (post != null) {
            @Suppress("UNCHECKED_CAST")
            post.comments = commentList as ArrayList<Comment>
            // Update local DB cache
            val cached = PostDao.findByPostId(postKey)
            if (!cached.isNullOrEmpty()) {
                val postJson = Gson().toJson(post)
                // Every cached row for postKey receives the same serialized post, including its
                // new comments.
                for (entity in cached) {
                    entity.setData(postJson)
                }
                PostDao.update(cached)
            }
        }

        vm.resultLiveData.value = (
            PostVM.PostWithCommentResult(post, commentList, isRefresh, !isRefresh && commentList.size < vm.pageSize)
        )
    }
}
