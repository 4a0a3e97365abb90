/*
 * Turns the result of a post-detail request into a PostVM.PostWithArticleResult on
 * vm.mutableState. The input is either one BaseResponse, which must be a PostWithArticleResponse,
 * or a Map whose BaseResponse values must all succeed. On success the post goes through
 * LikeManager and FollowManager before the state is set. On failure the state carries a null post,
 * and a "No Authorization" message can open AuthPrompt's dialog.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.response.PostWithArticleResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.cache.LikeManager
import java.util.Locale

/**
 * 帖子详情回调 - 处理帖子详情请求结果
 * 
 * 回调参数：
 * @param showAuth 是否显示授权对话框
 * @param vm PostVM 实例
 * 
 * 功能：
 * 1. 处理成功响应：提取帖子数据、更新点赞状态、更新评论点赞状态、清理关注状态
 * 2. 处理Map响应：兼容特殊格式响应
 * 3. 处理授权失败：弹出授权对话框
 * 4. 返回 PostWithArticleResult 或失败状态
 */
class PostDetailCallback(
    private val showAuth: Boolean,
    private val vm: PostVM
) : (Any?) -> Unit {
    /**
     * Null and any value that is neither a BaseResponse nor a Map are ignored and leave the state
     * unchanged.
     */
    override fun invoke(data: Any?) {
        if (data is BaseResponse) {
            when (data.status) {
                "success" -> {
                    val posts = data as PostWithArticleResponse

                    // A missing bo or post falls back to an empty PostData, so the LikeManager and
                    // FollowManager calls below always get an object.
                    val post = posts.bo?.post ?: PostData()

                    // 更新单个文章的点赞状态
                    LikeManager.updateLikeState(post)

                    // 更新多个评论相关的点赞状态
                    LikeManager.updateCommentLikeStates((posts.bo?.post?.comments ?: listOf()).toMutableList())

                    // 清除用户相关的关注缓存信息
                    val userBo = FollowManager.toUserBo(posts.bo?.post ?: PostData())
                    FollowManager.removeFollowState(userBo)

                    // The result carries posts.bo?.post, which is null when absent, not the
                    // empty PostData.
                    vm.mutableState.value = PostVM.PostWithArticleResult(
                        postData = posts.bo?.post
                    )
                }
                else -> {
                    // Both sides are lowercased with the same locale, so the match ignores case. A
                    // null msg never matches, and showAuth false keeps the dialog closed.
                    if (data.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                        AuthPrompt.showAuthDialog()
                    }

                    // Precondition: a failed response must still be a PostWithArticleResponse, or
                    // this cast throws before the state is set.
                    data as PostWithArticleResponse
                    vm.mutableState.value = PostVM.PostWithArticleResult(
                        postData = null
                    )
                }
            }
        } else if (data is Map<*, *>) {
            var success = false

            // After the loop, success is true only if at least one value was a BaseResponse and
            // none failed. An empty map, or one without BaseResponse values, ends as failure.
            // Example: values [success, error, success] stop at the error with success false.
            for (entry in data) {
                val item = entry.value

                if (item !is BaseResponse) {
                    continue
                }

                when (item.status) {
                    "success" -> {
                        success = true
                    }
                    else -> {
                        // This branch opens the dialog without checking showAuth.
                        if (item.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            AuthPrompt.showAuthDialog()
                        }

                        success = false

                        break
                    }
                }
            }

            // 需全部数据都成功返回
            if (success) {
                // firstOrNull gives null when no value is a PostWithArticleResponse. An empty
                // PostData then feeds the updates, and the result carries a null post.
                val posts = data.values.filterIsInstance<PostWithArticleResponse>().firstOrNull()

                val post = posts?.bo?.post ?: PostData()

                // 更新单个文章的点赞状态
                LikeManager.updateLikeState(post)

                // 更新多个评论相关的点赞状态
                LikeManager.updateCommentLikeStates((posts?.bo?.post?.comments ?: listOf()).toMutableList())

                // 清除用户相关的关注缓存信息
                val userBo = FollowManager.toUserBo(posts?.bo?.post ?: PostData())
                FollowManager.removeFollowState(userBo)

                vm.mutableState.value = PostVM.PostWithArticleResult(
                    postData = posts?.bo?.post
                )
            } else if (!success) {
                vm.mutableState.value = PostVM.PostWithArticleResult(
                    postData = null
                )
            }
        }
    }
}
