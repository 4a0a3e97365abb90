package com.calsatra.ui.community.post

import com.google.gson.Gson
import com.calsatra.App2
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.api.model.FollowData
import com.calsatra.api.model.FollowUserData
import com.calsatra.db.helper.AppDatabase
import com.calsatra.db.helper.FollowDao
import com.calsatra.db.helper.PostDao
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
    private val followUser: FollowUserData?
) : (Any) -> Unit {

    /**
     * The post update runs when postId is set and the followUser update runs when followUser is
     * set, so one response may run both.
     */
    override fun invoke(result: Any) {
        when (result) {
            is ApiResponse -> {
                when (result.status) {
                    "success" -> {
                        postId?.let { postId ->
                            val localPost = PostDao.findByPostId(postId)
                            // The follow state for userId is stored even when no local row exists
                            // for the post. Only the exact, case-sensitive "Followed" means
                            // followed.
                            FollowDao.updateFollow(FollowData(userPid = userId, isFollowed = result.msg == "Followed"))
                            if (!localPost.isNullOrEmpty()) {
                                val tmpPost = PostDao.toPost(localPost[0])
                                tmpPost.isFollowed = result.msg == "Followed"
                                // This local value exists only inside this block and is the user's
                                // followingCount plus or minus one, e.g. 5 becomes 6 on follow and
                                // 4 on unfollow.
                                val followCount =
                                    if (tmpPost.isFollowed) App2.getInstance().user.followingCount.plus(1) else App2.getInstance().user.followingCount.minus(1)
                                App2.getInstance().user.update(followCount = followCount)
                                val strPost = Gson().toJson(tmpPost)
                                localPost.forEach { it.postJson = strPost }
                                AppDatabase.DbManager.getPostSession()?.postToDao?.c(localPost)
                            }
                            // followCount here is the constructor value, not the one computed
                            // above.
                            vm.resultLiveData
                                .setValue(PostVM.DetailFollowOrUnFollowPetResult(result.msg, followCount))
                        }
                        followUser?.let {
                            it.isFollowing = result.msg == "Followed"
                            // This is the same plus-or-minus-one rule, read from the user's
                            // current followingCount.
                            val followCount = if (it.isFollowing) {
                                App2.getInstance().user.followingCount.plus(1)
                            } else {
                                App2.getInstance().user.followingCount.minus(1)
                            }
                            App2.getInstance().user.update(followCount = followCount)
                            // Mutual is set only when this user is already a follower and the
                            // result is "Followed"; an unfollow always clears it.
                            if (it.isFollower) {
                                it.isMutual = result.msg == "Followed"
                            } else {
                                it.isMutual = false
                            }
                            AppDatabase.DbManager.getFollowSession()?.save(FollowDao.toEntity(it))
                            vm.resultLiveData.value = (
                                PostVM.DetailFollowOrUnFollowPetResult(
                                    result.msg, this.followCount, it
                                )
                            )
                            // The last-follow time is recorded only on the followUser path.
                            App2.getInstance().setLastFollowTime(System.currentTimeMillis())
                        }
                    }
                    else -> {
                        // A failure here shows no message; the only effect is the optional logout.
                        if (result.msg.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && shouldLogoutOnAuthFail) SessionManager.logout()
                    }
                }
            }

            is Map<*, *> -> {
                // Non-response values are skipped; the first failed response ends the check
                var resultSuccess = false
                // Non-response values are skipped; an empty map leaves resultSuccess false, and in
                // that case nothing is updated.
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is ApiResponse) continue
                    if (value.status == "success") {
                        resultSuccess = true
                        continue
                    }
                    // Unlike the single-response case, this logout ignores shouldLogoutOnAuthFail.
                    if (value.msg.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) SessionManager.logout()
                    resultSuccess = false
                    break
                }
                if (resultSuccess) {
                    result as ApiResponse
                    postId?.let { postId ->
                        val localPost = PostDao.findByPostId(postId)
                        FollowDao.updateFollow(FollowData(userPid = userId, isFollowed = result.msg == "Followed"))
                        if (!localPost.isNullOrEmpty()) {
                            val tmpPost = PostDao.toPost(localPost[0])
                            tmpPost.isFollowed = result.msg == "Followed"
                            val followCount =
                                if (tmpPost.isFollowed) App2.getInstance().user.followingCount.plus(1) else App2.getInstance().user.followingCount.minus(1)
                            App2.getInstance().user.update(followCount = followCount)
                            val strPost = Gson().toJson(tmpPost)
                            localPost.forEach { it.postJson = strPost }
                            AppDatabase.DbManager.getPostSession()?.postToDao?.c(localPost)
                        }
                        vm.resultLiveData
                            .setValue(PostVM.DetailFollowOrUnFollowPetResult(result.msg, followCount))
                    }
                    followUser?.let {
                        it.isFollowing = result.msg == "Followed"
                        val followCount = if (it.isFollowing) {
                            App2.getInstance().user.followingCount.plus(1)
                        } else {
                            App2.getInstance().user.followingCount.minus(1)
                        }
                        App2.getInstance().user.update(followCount = followCount)
                        if (it.isFollower) {
                            it.isMutual = result.msg == "Followed"
                        } else {
                            it.isMutual = false
                        }
                        AppDatabase.DbManager.getFollowSession()?.save(FollowDao.toEntity(it))
                        vm.resultLiveData.value = (
                            PostVM.DetailFollowOrUnFollowPetResult(
                                result.msg, this.followCount, it
                            )
                        )
                        App2.getInstance().setLastFollowTime(System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
