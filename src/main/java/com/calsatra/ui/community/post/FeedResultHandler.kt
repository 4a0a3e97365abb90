/*
 * Result callback for a homepage feed tab. It accepts either one response or a map of named
 * responses, then either applies the feed or publishes a failure. applyFeed caches video-only
 * posts under the homepage-and-tab key, updates follow state for the suggested users, and passes
 * the cache-synced list to the navigator.
 */
package com.calsatra.ui.community.post

import com.calsatra.AppConfig
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.SplashAdvertResponse
import com.calsatra.response.FeedResponse
import com.calsatra.response.DynamicFeed
import com.calsatra.response.SuggestUsersResponse
import com.calsatra.db.room.PostDao
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.SessionManager
import com.calsatra.util.DateUtils

internal class FeedResultHandler(
    private val logoutOnAuthError: Boolean,
    private val vm: PostVM,
    private val isRefresh: Boolean,
    private val tab: DynamicFeed
) : (Any) -> Unit {
    override fun invoke(p1: Any) = onFeedResult(p1)

    private fun onFeedResult(it: Any) {
        when (it) {
            is ApiResponse -> {
                // A single successful response is wrapped under the "post" key, so applyFeed reads
                // it the same way it reads a map result.
                if (it.status == "success") applyFeed(mapOf("post" to it))
                else {
                    if (it.msg!!.lowercase() == "No Authorization".lowercase() && logoutOnAuthError) SessionManager.AuthManager.logout()
                    vm.resultLiveData.value = (PostVM.PostResultFail(null))
                }
            }
            is Map<*, *> -> {
                // Entries that are not responses are skipped; at least one response must be present and all must succeed
                val isSuccess = it.all { entry ->
                    val value = entry.value
                    if (value is ApiResponse) {
                        when {
                            value.status == "success" -> true
                            value.msg!!.lowercase() == "No Authorization".lowercase() -> {
                                SessionManager.AuthManager.logout()
                                false
                            }
                            else -> false
                        }
                    } else {
                        true
                    }
                } && it.values.any { value -> value is ApiResponse }
                if (isSuccess) applyFeed(it)
                if (!isSuccess) vm.resultLiveData.value = (PostVM.PostResultFail(null))
            }
        }
    }

    private fun applyFeed(map: Map<*, *>) {
        // The "post" entry is read as a FeedResponse, and null posts become an empty list. The
        // user and advertisement entries fall back to empty values when they are absent or of
        // another type.
        val data = (map["post"] as FeedResponse).posts.orEmpty().map { it.post }
        val user = (map["user"] as? SuggestUsersResponse)?.followers ?: emptyList()
        val advertisement: SplashAdvertResponse = (map["advertisement"] as? SplashAdvertResponse) ?: SplashAdvertResponse()
        // Keeps posts that have images and where every image is a video. For example, two images
        // that are both videos are kept, while three images with two videos are dropped.
        val hasVideo = data.filter {
            val list = it.images
            (list?.size ?: 0) > 0 && list?.count { it.isVideo } == list?.size
        }
        // Runs only on refresh outside the china region. The first video-only post of the
        // recommend tab, matched by any of three titles, gets today's date label.
        if (isRefresh && AppConfig.getInstance().region != "china" && hasVideo.isNotEmpty() && (tab.title == "推荐" || tab.title == "Recommend" || tab.title == "推薦")) {
            hasVideo[0].dateLabel = DateUtils.today()
        }
        PostDao.insert(PostDao.toEntities(hasVideo, "${PostType.HOMEPAGE},${tab.id}"))
        user.forEach { FollowManager.updateFollowState(it) }
        // The last flag ends paging when a non-refresh page returns fewer posts than pageSize, for
        // example 7 posts against a pageSize of 10.
        vm.navigator?.postResult?.invoke(
            PostVM.PostResult(
                PostDao.syncWithCache(data, "${PostType.HOMEPAGE},${tab.id}"),
                isRefresh,
                !isRefresh && data.size < vm.pageSize, user, advertisement
            )
        )
    }
}
