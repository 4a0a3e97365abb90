/*
 * Appends one page of feed posts to the view model's running list and publishes the result. The
 * input is either a single response or a map of responses. On success, the new posts are added to
 * vm.videoList, the whole list is written through PostDao under an empty-string key, and a
 * ListResult wrapping that same list is set on resultLiveData. On failure nothing is published,
 * and a "No Authorization" message can log the session out.
 */
package com.calsatra.ui.community.post

import com.calsatra.db.room.PostDao
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.FeedResponse
import com.calsatra.util.SessionManager

/**
 * Handles the response of a post list page request.
 */
class CommentsAppendResponseHandler(
    private val logoutOnAuthError: Boolean,
    private val vm: PostVM
) : (Any) -> Unit {

    override fun invoke(rsp: Any) = handleResponse(rsp)

    /**
     * On success the page is appended to vm.videoList. The whole accumulated list, not just the new
     * page, is then written and published.
     */
    fun handleResponse(rsp: Any) {
        when (rsp) {
            is ApiResponse -> {
                if (rsp.status != "success") {
                    // On failure msg must be non-null, because !! throws otherwise. Both sides are
                    // lowercased, so the match ignores case.
                    val msg = rsp.msg!!.lowercase()
                    if (msg == "No Authorization".lowercase() && logoutOnAuthError) {
                        SessionManager.logout()
                    }
                } else {
                    // A successful single response must be a FeedResponse, or the cast throws. A
                    // null posts list adds nothing.
                    vm.videoList.addAll((rsp as FeedResponse).posts.orEmpty().map { it.post })
                    // Each page re-inserts every accumulated entry. For example, 20 held posts
                    // plus a page of 10 write 30 entities.
                    PostDao.insert(
                        PostDao.toEntities(vm.videoList, "")
                    )
                    vm.resultLiveData.value = (PostVM.ListResult(vm.videoList))
                }
            }

            is Map<*, *> -> {
                // The flag ends true only when at least one ApiResponse value is present and none
                // of them failed. The loop stops at the first failure. Logout here does not check
                // logoutOnAuthError.
                var allSuccessful = false
                for ((_, value) in rsp) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            allSuccessful = true
                        } else {
                            val msg = value.msg!!.lowercase()
                            if (msg == "No Authorization".lowercase()) {
                                SessionManager.logout()
                            }
                            allSuccessful = false
                            break
                        }
                    }
                }

                // A failed map publishes nothing and leaves vm.videoList unchanged.
                if (allSuccessful) {
                    // Posts are gathered from every FeedResponse value, in the map's iteration
                    // order.
                    vm.videoList.addAll(rsp.values.filterIsInstance<FeedResponse>().flatMap { it.posts.orEmpty() }.map { it.post })
                    PostDao.insert(
                        PostDao.toEntities(vm.videoList, "")
                    )
                    vm.resultLiveData.value = (PostVM.ListResult(vm.videoList))
                }
            }
        }
    }
}
