/*
 * Turns the result of a paged post request into a PostVM.PostWithEventResult. The input is a
 * single PostsWithEventResponse, or a Map whose BaseResponse values must all succeed. Its FeedItem
 * list is copied and stripped of items without images, then each remaining item's post and
 * comments go through LikeManager. Success publishes the list with lastPostTime, which defaults to
 * an empty string. Failure publishes a null list, and a "No Authorization" message may open the
 * dialog.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.FeedItem
import com.calsatra.response.PostsWithEventResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import java.util.Locale

/**
 * 分页帖子回调 - 处理分页请求结果
 * 
 * 回调参数：
 * @param showAuth 是否显示授权对话框
 * @param vm PostVM 实例
 * 
 * 功能：
 * 1. 处理成功响应：提取帖子数据、过滤无效帖子、更新点赞状态、更新评论点赞状态
 * 2. 处理Map响应：兼容特殊格式响应
 * 3. 处理授权失败：弹出授权对话框
 * 4. 返回 PostWithEventResult 或失败状态
 */
class PostPageCallback(
    private val showAuth: Boolean,
    private val vm: PostVM
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        if (data is BaseResponse) {
            when (data.status) {
                "success" -> {
                    val posts = data as PostsWithEventResponse

                    // Removal walks the original bo list while changing only the copy, so the copy
                    // is never modified while it is being iterated. Example: bo [A with images, B
                    // without, C with] leaves [A, C].
                    val postDataList = mutableListOf<FeedItem>().apply {
                        val postsResponse = posts.bo // List<FeedItem>

                        // Precondition: bo must be non-null on success, otherwise !! throws
                        // NullPointerException.
                        addAll(postsResponse!!)

                        postsResponse.forEach { post ->
                            val images = post.post.images

                            if (images.isNullOrEmpty()) {
                                remove(post)
                            }
                        }

                        // Here likes are updated one post at a time, and no type is copied onto
                        // the post.
                        forEach { po ->
                            // 更新单个文章的点赞状态
                            LikeManager.updateLikeState(po.post)

                            LikeManager.updateCommentLikeStates(po.post.comments)
                        }
                    }

                    vm.mutableState.value = PostVM.PostWithEventResult(
                        list = postDataList,
                        lastPostTime = posts.lastPostTime ?: ""
                    )
                }
                else -> {
                    if (data.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                        AuthPrompt.showAuthDialog()
                    }

                    // A failed response must still be a PostsWithEventResponse, or this cast
                    // throws before the state is set.
                    data as PostsWithEventResponse
                    vm.mutableState.value = PostVM.PostWithEventResult(
                        list = null,
                        lastPostTime = ""
                    )
                }
            }
        } else if (data is Map<*, *>) {
            var success = false

            // success stays true only if at least one BaseResponse value was seen and none failed.
            // The loop stops at the first failure, and the dialog opens there whatever showAuth
            // holds.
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
                // first() throws when no value is a PostsWithEventResponse, even though every
                // response succeeded.
                val posts = data.values.filterIsInstance<PostsWithEventResponse>().first()

                val postDataList = mutableListOf<FeedItem>().apply {
                    val postsResponse = posts.bo // List<FeedItem>

                    addAll(postsResponse!!)

                    postsResponse.forEach { post ->
                        val images = post.post.images

                        if (images.isNullOrEmpty()) {
                            remove(post)
                        }
                    }

                    forEach { po ->
                        // 更新单个文章的点赞状态
                        LikeManager.updateLikeState(po.post)

                        LikeManager.updateCommentLikeStates(po.post.comments)
                    }
                }

                vm.mutableState.value = PostVM.PostWithEventResult(
                    list = postDataList,
                    lastPostTime = posts.lastPostTime ?: ""
                )
            } else if (!success) {
                vm.mutableState.value = PostVM.PostWithEventResult(
                    list = null,
                    lastPostTime = ""
                )
            }
        }
    }
}
