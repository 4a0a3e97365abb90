package com.calsatra.ui.community.post

import com.calsatra.db.helper.AppDatabase
import com.calsatra.db.helper.PostDao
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
     * On success the page is appended to vm.posts. The whole accumulated list, not just the new
     * page, is then written and published.
     */
    fun handleResponse(rsp: Any) {
        when (rsp) {
            is ApiResponse -> {
                // A failed single response publishes no state. At most it logs out.
                if (rsp.status != "success") {
                    val msg = rsp.msg!!.toLowerCase()
                    if (msg == "No Authorization".toLowerCase() && logoutOnAuthError) {
                        SessionManager.logout()
                    }
                } else {
                    vm.posts.addAll((rsp as FeedResponse).list)
                    // If getSession returns null, the write is skipped, but ListResult is still
                    // published.
                    AppDatabase.DbManager.getSession()?.a(
                        PostDao.toEntity(vm.posts, "")
                    )
                    vm.resultLiveData.value = (PostVM.ListResult(vm.posts))
                }
            }

            is Map<*, *> -> {
                // Passes only if no ApiResponse value failed and at least one succeeded. The first
                // failure stops the scan.
                var allSuccessful = false
                for ((_, value) in rsp) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            allSuccessful = true
                        } else {
                            val msg = value.msg!!.toLowerCase()
                            if (msg == "No Authorization".toLowerCase()) {
                                // In this branch logout does not depend on logoutOnAuthError.
                                SessionManager.logout()
                            }
                            allSuccessful = false
                            break
                        }
                    }
                }

                // A failed map publishes nothing and leaves vm.posts unchanged.
                if (allSuccessful) {
                    vm.posts.addAll((rsp as FeedResponse).list)
                    AppDatabase.DbManager.getSession()?.a(
                        PostDao.toEntity(vm.posts, "")
                    )
                    vm.resultLiveData.value = (PostVM.ListResult(vm.posts))
                }
            }
        }
    }
}
