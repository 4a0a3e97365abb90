/*
 * Converts a feed request result into PostVM list state. A single FeedResponse, or a Map of
 * responses that must all succeed, is filtered down to the posts that have images. Each kept post
 * gets its feed item's type copied onto it and its comments passed to LikeManager, and then the
 * whole list goes through LikeManager too. A PostResult is published with the refresh and page-end
 * flags. Failures publish PostResultFail with the failed response, if any, and may open the
 * authorization dialog.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData
import com.calsatra.response.FeedResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.LikeManager
import java.util.Locale

/**
 * 帖子列表回调 - 处理分页或普通列表请求结果
 * 
 * 回调参数：
 * @param showAuth 是否显示授权对话框
 * @param vm PostVM 实例
 * @param refresh 是否为刷新操作
 * @param pageSize 每页数据量
 * 
 * 功能：
 * 1. 处理成功响应：提取帖子数据、更新点赞状态、更新评论点赞状态
 * 2. 处理Map响应：兼容特殊格式响应
 * 3. 处理授权失败：弹出授权对话框
 * 4. 返回 PostResult 或 PostResultFail 状态
 */
class PostListCallback(
    private val showAuth: Boolean,
    private val vm: PostVM,
    private val refresh: Boolean,
    private val pageSize: Int
) : (Any?) -> Unit {
    /**
     * Null and inputs other than a BaseResponse or a Map change nothing.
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

                            if (!images.isNullOrEmpty()) {
                                // The feed item's type is written into the PostData itself,
                                // because only the PostData objects reach the result list.
                                po.post.type = po.type
                                postDataList.add(po.post)

                                LikeManager.updateCommentLikeStates(po.post.comments)
                            }
                        }

                        // Likes of the kept posts are updated once for the whole list, after the
                        // per-post comment updates.
                        LikeManager.updateLikeStates(postDataList)
                    }

                    // loadFinish is always false on refresh. On a later page it is true when fewer
                    // than pageSize posts survive the image filter. Example: with pageSize 20, the
                    // server sends 20 posts and 3 have no images, so the list holds 17 and
                    // loadFinish becomes true.
                    vm.mutableState.value = PostVM.PostResult(
                        result = postDataList,
                        refresh = refresh,
                        loadFinish = !refresh && !(postDataList.size >= pageSize),
                        feedResponse = posts,
                        lastPostTime = posts.lastPostTime ?: ""
                    )
                }
                else -> {
                    // A failed response must be a FeedResponse, because it is cast when
                    // PostResultFail is built below. The dialog needs both the matching message
                    // and showAuth.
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
            var failedItem: Any? = null

            // success ends true only when at least one BaseResponse value was seen and none
            // failed. The first failure is kept in failedItem and stops the loop.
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
                        failedItem = item

                        break
                    }
                }
            }

            // 需全部数据都成功返回
            if (success) {
                // Precondition: when all responses succeed, one value must be a FeedResponse, or
                // first() throws NoSuchElementException.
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

                vm.mutableState.value = PostVM.PostResult(
                    result = postDataList,
                    refresh = refresh,
                    loadFinish = !refresh && !(postDataList.size >= pageSize),
                    feedResponse = posts,
                    lastPostTime = posts.lastPostTime ?: ""
                )
            } else if (!success) {
                // failedItem is null when no BaseResponse failed, for example when the map held
                // none at all. The safe cast also gives null when the failed response is not a
                // FeedResponse.
                vm.mutableState.value = PostVM.PostResultFail(
                    result = failedItem as? FeedResponse
                )
            }
        }
    }
}
