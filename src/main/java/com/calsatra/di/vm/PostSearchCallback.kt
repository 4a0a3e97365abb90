/*
 * Converts a search request result into PostVM list state. Posts without images are dropped, each
 * kept post takes its feed item's type, comment likes are updated per post and post likes for the
 * whole list, and then PostResult is published. Failures publish PostResultFail and may open the
 * authorization dialog for a "No Authorization" message. The page-end flag here counts the posts
 * the server sent rather than the ones kept.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.response.FeedResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import java.util.Locale

/**
 * 搜索帖子回调 - 处理搜索请求结果
 * 
 * 回调参数：
 * @param showAuth 是否显示授权对话框
 * @param vm PostVM 实例
 * @param refresh 是否为刷新操作
 * @param pageSize 每页数据量
 * 
 * 功能：
 * 1. 处理搜索成功响应：提取帖子数据、更新点赞状态、更新评论点赞状态
 * 2. 处理Map响应：兼容特殊格式响应
 * 3. 处理授权失败：弹出授权对话框
 * 4. 返回 PostResult 或 PostResultFail 状态
 */
class PostSearchCallback(
    private val showAuth: Boolean,
    private val vm: PostVM,
    private val refresh: Boolean,
    private val pageSize: Int
) : (Any?) -> Unit {
    /**
     * Null and values that are neither a BaseResponse nor a Map leave the state unchanged.
     */
    override fun invoke(data: Any?) {
        if (data is BaseResponse) {
            when (data.status) {
                "success" -> {
                    val posts = data as FeedResponse

                    val postDataList = mutableListOf<PostData>()
                    // 只保留带图片的帖子
                    if (!posts.posts.isNullOrEmpty()) {
                        posts.posts?.forEach { po ->
                            val images = po.post.images

                            // Example: three posts whose image lists hold two entries, none, and
                            // null keep only the first.
                            if (!images.isNullOrEmpty()) {
                                po.post.type = po.type
                                postDataList.add(po.post)

                                LikeManager.updateCommentLikeStates(po.post.comments)
                            }
                        }

                        // This runs only when the server sent at least one post, so an empty page
                        // publishes an empty list without any LikeManager call.
                        LikeManager.updateLikeStates(postDataList)
                    }

                    // end is false on refresh. On a later page it is true when the server sent
                    // fewer than pageSize posts, counted before the image-less ones are dropped.
                    vm.mutableState.value = PostVM.PostResult(
                        result = postDataList,
                        refresh = refresh,
                        loadFinish = !refresh && !((posts.posts?.size ?: 0) >= pageSize),
                        feedResponse = posts,
                        lastPostTime = posts.lastPostTime ?: ""
                    )
                }
                else -> {
                    // A failed response must be a FeedResponse, because it is cast below for
                    // PostResultFail. The dialog needs both the matching message and showAuth.
                    if (data.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                        AuthPrompt.showAuthDialog()
                    }

                    // 错误，返回原始数据
                    vm.mutableState.value = PostVM.PostResultFail(
                        result = data as FeedResponse
                    )
                }
            }
        } else if (data is Map<*, *>) {
            var success = false

            // success is true after the loop only if at least one BaseResponse value was seen and
            // none failed. The first failure ends the loop.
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
                            // This branch opens the dialog whatever showAuth holds.
                            AuthPrompt.showAuthDialog()
                        }

                        success = false

                        break
                    }
                }
            }

            // 需全部数据都成功返回
            if (success) {
                // Precondition: some value must be a FeedResponse, or first() throws
                // NoSuchElementException.
                val posts = data.values.filterIsInstance<FeedResponse>().first()

                val postDataList = mutableListOf<PostData>()
                // 只保留带图片的帖子
                if (!posts.posts.isNullOrEmpty()) {
                    posts.posts?.forEach { po ->
                        val images = po.post.images

                        if (!images.isNullOrEmpty()) {
                            po.post.type = po.type
                            postDataList.add(po.post)

                            LikeManager.updateCommentLikeStates(po.post.comments)
                        }
                    }

                    LikeManager.updateLikeStates(postDataList)
                }

                // Example for loadFinish: with pageSize 20, the server sends 20 posts and 5 have
                // no images. 15 are listed, yet loadFinish stays false because the count of 20 is
                // taken before filtering. A null posts list counts as 0, which gives true.
                vm.mutableState.value = PostVM.PostResult(
                    result = postDataList,
                    refresh = refresh,
                    loadFinish = !refresh && !((posts.posts?.size ?: 0) >= pageSize),
                    feedResponse = posts,
                    lastPostTime = posts.lastPostTime ?: ""
                )
            } else if (!success) {
                // On failure, the first FeedResponse in the map is returned, which need not be the
                // response that failed. The result is null when the map holds no FeedResponse.
                vm.mutableState.value = PostVM.PostResultFail(
                    result = data.values.filterIsInstance<FeedResponse>().firstOrNull()
                )
            }
        }
    }
}
