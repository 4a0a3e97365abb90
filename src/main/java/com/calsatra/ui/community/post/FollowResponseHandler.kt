/*
 * Applies the result of a follow or unfollow request to local state. A single response, or a map
 * whose response values all succeed, is read by its msg: exactly "Followed" means followed, and
 * anything else means unfollowed. With a postId it rewrites every cached row of that post and
 * posts a result without a user. With a followUser it updates that item's following and mutual
 * flags, posts a result carrying it, and stamps the last-update time. Both can run for one call,
 * posting two results, and a failed response can log the user out on "No Authorization".
 */
package com.calsatra.ui.community.post

import com.google.gson.Gson
import com.calsatra.AppProviders
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.db.room.PostDao
import com.calsatra.model.FollowersItem
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.SessionManager
import java.util.Locale

/**
 * Handler for follow/unfollow API responses.
 */
internal class FollowResponseHandler(
    private val shouldLogoutOnAuthFail: Boolean,
    private val vm: PostVM,
    private val postId: String?,
    private val userId: String,
    private val followCount: Int?,
    private val followUser: FollowersItem?
) : (Any) -> Unit {

    /**
     * Values that are neither a response nor a map are ignored.
     */
    override fun invoke(result: Any) {
        when (result) {
            is ApiResponse -> {
                when (result.status) {
                    "success" -> {
                        postId?.let { postId ->
                            val localPost = PostDao.findByPostId(postId)
                            // The shared follow cache is updated even when no row for the post is
                            // cached.
                            FollowManager.updateFollowState(FollowersItem(id = userId, type = "pet", isFollowed = result.msg == "Followed"))
                            if (!localPost.isNullOrEmpty()) {
                                // Only the first row is decoded, and its edited JSON is then
                                // written to every row with this postId, so rows that differed are
                                // overwritten.
                                val tmpPost = PostDao.toPost(localPost[0])
                                tmpPost.isFollowed = result.msg == "Followed"
                                // The user's following count moves by one, e.g. 5 becomes 6 on
                                // follow and 4 on unfollow.
                                FollowCount.update(true, tmpPost.isFollowed)
                                val strPost = Gson().toJson(tmpPost)
                                localPost.forEach { it.json = strPost }
                                PostDao.update(localPost)
                            }
                            // followCount here is the constructor value.
                            vm.resultLiveData
                                .setValue(PostVM.DetailFollowOrUnFollowPetResult(result.msg, followCount))
                        }
                        followUser?.let {
                            it.isFollowing = result.msg == "Followed"
                            // This is the same plus-or-minus-one rule.
                            FollowCount.update(true, it.isFollowing)
                            // Mutual following holds only when the other user already follows
                            // back, and an unfollow always clears it.
                            if (it.isFollowedYou) {
                                it.isMutualFollowing = result.msg == "Followed"
                            } else {
                                it.isMutualFollowing = false
                            }
                            FollowManager.updateFollowState(it)
                            vm.resultLiveData.value = (
                                PostVM.DetailFollowOrUnFollowPetResult(
                                    result.msg, this.followCount, it
                                )
                            )
                            // Only the followUser branch records the last-update time; the postId
                            // branch leaves it unchanged.
                            AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                        }
                    }
                    else -> {
                        // The auth check ignores case and logs out only when the constructor flag
                        // allows it; other failures do nothing here.
                        if (result.msg.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && shouldLogoutOnAuthFail) SessionManager.logout()
                    }
                }
            }

            is Map<*, *> -> {
                // Non-response values are skipped; the first failed response ends the check
                var resultSuccess = false
                // Example: {a: success, b: failed} ends false at b; {a: "x", b: success} ends true
                // because "x" is not a response; a map with no responses stays false.
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is ApiResponse) continue
                    if (value.status == "success") {
                        resultSuccess = true
                        continue
                    }
                    // Unlike the single-response path, this logout does not check
                    // shouldLogoutOnAuthFail.
                    if (value.msg.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) SessionManager.logout()
                    resultSuccess = false
                    break
                }
                if (resultSuccess) {
                    // The last response in the map's iteration order decides followed or
                    // unfollowed; resultSuccess means at least one response was seen, so last()
                    // has an element.
                    val result = result.values.filterIsInstance<ApiResponse>().last()
                    postId?.let { postId ->
                        val localPost = PostDao.findByPostId(postId)
                        FollowManager.updateFollowState(FollowersItem(id = userId, type = "pet", isFollowed = result.msg == "Followed"))
                        if (!localPost.isNullOrEmpty()) {
                            val tmpPost = PostDao.toPost(localPost[0])
                            tmpPost.isFollowed = result.msg == "Followed"
                            FollowCount.update(true, tmpPost.isFollowed)
                            val strPost = Gson().toJson(tmpPost)
                            localPost.forEach { it.json = strPost }
                            PostDao.update(localPost)
                        }
                        vm.resultLiveData
                            .setValue(PostVM.DetailFollowOrUnFollowPetResult(result.msg, followCount))
                    }
                    followUser?.let {
                        it.isFollowing = result.msg == "Followed"
                        FollowCount.update(true, it.isFollowing)
                        if (it.isFollowedYou) {
                            it.isMutualFollowing = result.msg == "Followed"
                        } else {
                            it.isMutualFollowing = false
                        }
                        FollowManager.updateFollowState(it)
                        vm.resultLiveData.value = (
                            PostVM.DetailFollowOrUnFollowPetResult(
                                result.msg, this.followCount, it
                            )
                        )
                        AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }
}
