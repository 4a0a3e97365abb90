/*
 * Handles a group feed page reply given as one ApiResponse or as a map of responses. On success,
 * posts with media are stored in PostDao under a key built from the group id and name. The list
 * that PostDao.syncWithCache returns for that key is then published as a PostResult. On failure,
 * it publishes PostResultFail with the failing FeedResponse, and a "No Authorization" message
 * clears the saved authorization.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.FeedResponse
import com.calsatra.db.room.PostDao
import com.calsatra.ui.community.post.PostVM.PostResult
import com.calsatra.ui.community.post.PostVM.PostResultFail
import com.calsatra.util.SessionManager

class PostListResponseHandler(private val clearAuthOnFailure: Boolean,
                              private val vm: PostVM,
                              private val groupId: String,
                              private val groupName: String,
                              private val isRefresh: Boolean) : (Any) -> Unit {

    override fun invoke(it: Any) {
        if (it is ApiResponse) {
            when (it.status) {
                "success" -> {
                    it as FeedResponse
                    // A null posts list counts as an empty page.
                    val data = it.posts.orEmpty().map { item -> item.post }
                    // only posts that carry media are stored
                    val posts = data.filter { p -> p.images != null && (p.images?.size ?: 0) > 0 }
                    // The key string joins PostType.GROUP, groupId and groupName with commas. For
                    // example, groupId "7" and groupName "Cats" give a key ending ",7,Cats".
                    PostDao.insert(PostDao.toEntities(posts, "${PostType.GROUP},$groupId,$groupName"))
                    vm.resultLiveData.value = (
                            PostResult(
                                    PostDao.syncWithCache(data, "${PostType.GROUP},$groupId,$groupName"),
                                    isRefresh,
                                    isRefresh.not() && data.size < vm.pageSize
                            )
                    )
                }
                else -> {
                    // msg may be null, and null never equals "no authorization", so nothing is
                    // cleared then. Otherwise the session is cleared only when clearAuthOnFailure
                    // is set.
                    if ((it.msg?.lowercase() == "No Authorization".lowercase()) and clearAuthOnFailure) {
                        SessionManager.clearAuth()
                    }
                    vm.resultLiveData.value = (PostResultFail(it as FeedResponse))
                }
            }
        } else if (it is Map<*, *>) {
            // succeeds only when the map holds responses and none of them failed
            var resultSuccess = false
            for (response in it.values) {
                if (response is ApiResponse) {
                    if (response.status == "success") {
                        resultSuccess = true
                    } else {
                        resultSuccess = false
                        // Here the session is cleared whatever clearAuthOnFailure says.
                        if ((response.msg?.lowercase() == "No Authorization".lowercase())) {
                            SessionManager.clearAuth()
                        }
                        break
                    }
                }
            }
            if (resultSuccess) {
                // first() requires a FeedResponse among the values and throws
                // NoSuchElementException if none is present.
                val data = it.values.filterIsInstance<FeedResponse>().first().posts.orEmpty().map { item -> item.post }
                val posts = data.filter { p -> p.images != null && (p.images?.size ?: 0) > 0 }
                PostDao.insert(PostDao.toEntities(posts, "${PostType.GROUP},$groupId,$groupName"))
                vm.resultLiveData.value = (PostResult(
                        PostDao.syncWithCache(data,
                                "${PostType.GROUP},$groupId,$groupName"),
                        isRefresh,
                        isRefresh.not() && data.size < vm.pageSize
                ))
            } else if (resultSuccess.not()) {
                // Carries the first FeedResponse that did not succeed. It is null when the failing
                // response is another type or the map held no responses.
                vm.resultLiveData.value = (PostResultFail(it.values.filterIsInstance<FeedResponse>().firstOrNull { r -> r.status != "success" }))
            }
        }
    }
}
