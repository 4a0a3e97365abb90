package com.calsatra.ui.community.post

import com.calsatra.AppConfig
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.entity.Advertisement
import com.calsatra.response.FeedResponse
import com.calsatra.model.response.TabInfo
import com.calsatra.model.UserInfo
import com.calsatra.db.room.AppDatabase
import com.calsatra.db.room.FollowDao
import com.calsatra.db.room.PostDao
import com.calsatra.util.SessionManager
import com.calsatra.util.TextFormatter

/**
 * Handles a feed result that is either one ApiResponse or a map of named responses keyed "post",
 * "user" and "advertisement".
 */
internal class FeedResultHandler(
    private val logoutOnAuthError: Boolean,
    private val vm: PostVM,
    private val isRefresh: Boolean,
    private val tab: TabInfo
) : (Any) -> Unit {
    override fun invoke(p1: Any) = onFeedResult(p1)

    private fun onFeedResult(it: Any) {
        when (it) {
            is ApiResponse -> {
                if (it.status == "success") applyFeed(it as Map<*, *>)
                else {
                    // Logs out only when the message equals "No Authorization" ignoring case and
                    // logoutOnAuthError is set.
                    if (it.msg!!.toLowerCase() == "No Authorization".toLowerCase() && logoutOnAuthError) SessionManager.AuthManager.logout()
                    it as Map<*, *>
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
                            // In the map branch an authorization failure logs out whatever
                            // logoutOnAuthError says.
                            value.msg!!.toLowerCase() == "No Authorization".toLowerCase() -> {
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
        // "post" is required; "user" and "advertisement" fall back to empty values.
        val data = (map["post"] as FeedResponse).posts
        val user = (map["user"] as? UserInfo)?.users ?: emptyList()
        val advertisement: Advertisement = (map["advertisement"] as? Advertisement) ?: Advertisement()
        // Keeps posts whose media are all videos; a post with no media is left out.
        val hasVideo = data.filter {
            val list = it.mediaList
            (list?.size ?: 0) > 0 && list?.count { it.isVideo } == list?.size
        }
        // On refresh outside the "china" region, in one of these three tab names, the first
        // all-video post gets today's label before it is cached.
        if (isRefresh && AppConfig.getInstance().region != "china" && hasVideo.isNotEmpty() && (tab.name == "推荐" || tab.name == "Recommend" || tab.name == "推薦")) {
            hasVideo[0].dateLabel = TextFormatter.DateFormatter.today()
        }
        // Only all-video posts are cached; the whole page still goes through syncWithCache.
        AppDatabase.DbManager.postCache()?.insert(PostDao.toEntities(hasVideo, "${PostType.HOMEPAGE},${tab.id}"))
        AppDatabase.DbManager.followCache()?.insert(FollowDao.toEntities(user))
        vm.navigator?.postResult?.invoke(
            PostVM.PostResult(
                PostDao.syncWithCache(data, "${PostType.HOMEPAGE},${tab.id}"),
                isRefresh,
                !isRefresh && data.size < vm.pageSize, user, advertisement
            )
        )
    }
}
