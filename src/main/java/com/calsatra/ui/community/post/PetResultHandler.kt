/*
 * Result callback for a pet's post list. A successful feed is applied, and otherwise a failure
 * carrying the failing response is published. applyPets caches the posts that have images under
 * the pet-and-id key, then publishes the cache-synced full list on vm.resultLiveData.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.response.FeedResponse
import com.calsatra.db.room.PostDao
import com.calsatra.util.SessionManager

internal class PetResultHandler(
    private val logoutOnAuthError: Boolean,
    private val vm: PostVM,
    private val petId: String,
    private val isRefresh: Boolean
) : (Any) -> Unit {
    override fun invoke(p1: Any) = onPetResult(p1)

    private fun onPetResult(it: Any) {
        when (it) {
            is ApiResponse -> {
                // A successful single response is cast to FeedResponse and applied. A failed one
                // is cast the same way and included in the failure result.
                if (it.status == "success") applyPets(it as FeedResponse)
                else {
                    if (it.msg!!.lowercase() == "No Authorization".lowercase() && logoutOnAuthError) SessionManager.AuthManager.logout()
                    vm.resultLiveData.value = (PostVM.PostResultFail(it as FeedResponse))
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
                // For a map, the first FeedResponse value is applied on success. On failure, the
                // first FeedResponse with a non-success status is reported, or null if none is
                // found.
                if (isSuccess) applyPets(it.values.filterIsInstance<FeedResponse>().first())
                if (!isSuccess) vm.resultLiveData.value = (PostVM.PostResultFail(it.values.filterIsInstance<FeedResponse>().firstOrNull { r -> r.status != "success" }))
            }
        }
    }

    private fun applyPets(res: FeedResponse) {
        val posts = res.posts.orEmpty().map { it.post }
        // Posts without images are kept out of PostDao, yet the whole post list still goes through
        // syncWithCache.
        val data = posts.filter {
            val imgs = it.images
            (imgs?.size ?: 0) > 0
        }
        PostDao.insert(PostDao.toEntities(data, "${PostType.PET},$petId"))
        // Published via resultLiveData. Paging ends only for a non-refresh page shorter than
        // pageSize, for example 3 posts against 10.
        vm.resultLiveData.value = (
            PostVM.PostResult(
                PostDao.syncWithCache(posts, "${PostType.PET},$petId"),
                isRefresh,
                !isRefresh && posts.size < vm.pageSize
            )
        )
    }
}
