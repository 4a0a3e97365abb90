/*
 * Applies the result of a like or unlike request to the cached post. A single response, or a map
 * whose response values all succeed, is read by its msg, where "liked" in any case means liked.
 * When this differs from the cached like state, it adjusts the like count, rebuilds the
 * liked-users list, sets the view's selected state, rewrites every cached row and posts the
 * changed post to the view model. Failures show a long failure toast and may log the user out on
 * "No Authorization".
 */
package com.calsatra.ui.community.post

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.UserInfo
import com.calsatra.db.room.PostDao
import com.calsatra.util.SessionManager
import java.util.Locale

/**
 * Handler for like API responses.
 */
internal class LikeResponseHandler(
    private val shouldLogoutOnAuthFail: Boolean,
    private val vm: PostVM,
    private val postId: String,
    private val view: View?
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (result) {
            is ApiResponse -> {
                when (result.status) {
                    "success" -> {
                        // With no cached row for this postId nothing changes and no result is
                        // posted, even on success.
                        val localPost = PostDao.findByPostId(postId)
                        if (!localPost.isNullOrEmpty()) {
                            val tmpPost = PostDao.toPost(localPost[0])
                            // The current user is removed from a copy of the liked users, so
                            // re-adding them on a like cannot create a duplicate.
                            val tmpLike = arrayListOf<UserInfo>()
                            tmpPost.likedUsers.forEach {
                                if (!it.isCurrentUser()) tmpLike.add(it)
                            }
                            val isLiked = result.msg.lowercase(Locale.getDefault()) == "liked"
                            // A response that matches the cached state changes nothing, so a
                            // repeated like is not counted twice.
                            if (tmpPost.isLiked != isLiked) {
                                tmpPost.isLiked = isLiked
                                if (tmpPost.isLiked) {
                                    // Example: a like count of 7 becomes 8, and the current user
                                    // is placed first in the list.
                                    tmpPost.like = tmpPost.like + 1
                                    tmpPost.likedUsers.clear()
                                    tmpPost.likedUsers.addAll(tmpLike)
                                    tmpPost.likedUsers.add(0, AppProviders.prefs.userInfo)
                                } else {
                                    tmpPost.like = tmpPost.like - 1
                                    // The count is floored at zero, so 0 stays 0 instead of
                                    // becoming -1.
                                    if (tmpPost.like < 0) {
                                        tmpPost.like = 0
                                    }
                                    tmpPost.likedUsers.clear()
                                    tmpPost.likedUsers.addAll(tmpLike)
                                }
                                view?.isSelected = tmpPost.isLiked
                                val strPost = Gson().toJson(tmpPost)
                                // Every row for the post receives the JSON of the first row's
                                // edited copy.
                                localPost.forEach { it.json = strPost }
                                PostDao.update(localPost)
                                vm.resultLiveData.value = (PostVM.OnPostLikeClick(tmpPost))
                            }
                        }
                    }
                    else -> {
                        // Logout depends on the constructor flag, but the failure toast shows
                        // either way.
                        if (result.msg.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && shouldLogoutOnAuthFail) SessionManager.logout()
                        ToastUtils.showLong(R.string.common_fail)
                    }
                }
            }

            is Map<*, *> -> {
                // Non-response values are skipped; the first failed response ends the check
                var resultSuccess = false
                // Example: {a: success, b: success} passes; {a: success, b: failed} fails and
                // shows the toast; an empty map or one with no responses also fails.
                for (entry in result.entries) {
                    val value = entry.value
                    if (value !is ApiResponse) continue
                    if (value.status == "success") {
                        resultSuccess = true
                        continue
                    }
                    // This logout does not check shouldLogoutOnAuthFail.
                    if (value.msg.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) SessionManager.logout()
                    resultSuccess = false
                    break
                }
                if (resultSuccess) {
                    // The last response value decides liked or unliked; at least one exists when
                    // resultSuccess is true.
                    val response = result.values.filterIsInstance<ApiResponse>().last()
                    val localPost = PostDao.findByPostId(postId)
                    if (!localPost.isNullOrEmpty()) {
                        val tmpPost = PostDao.toPost(localPost[0])
                        val tmpLike = arrayListOf<UserInfo>()
                        tmpPost.likedUsers.forEach {
                            if (!it.isCurrentUser()) tmpLike.add(it)
                        }
                        val isLiked = response.msg.lowercase(Locale.getDefault()) == "liked"
                        if (tmpPost.isLiked != isLiked) {
                            tmpPost.isLiked = isLiked
                            if (tmpPost.isLiked) {
                                tmpPost.like = tmpPost.like + 1
                                tmpPost.likedUsers.clear()
                                tmpPost.likedUsers.addAll(tmpLike)
                                tmpPost.likedUsers.add(0, AppProviders.prefs.userInfo)
                            } else {
                                tmpPost.like = tmpPost.like - 1
                                if (tmpPost.like < 0) {
                                    tmpPost.like = 0
                                }
                                tmpPost.likedUsers.clear()
                                tmpPost.likedUsers.addAll(tmpLike)
                            }
                            view?.isSelected = tmpPost.isLiked
                            val strPost = Gson().toJson(tmpPost)
                            localPost.forEach { it.json = strPost }
                            PostDao.update(localPost)
                            vm.resultLiveData.value = (PostVM.OnPostLikeClick(tmpPost))
                        }
                    }
                } else {
                    // Reached for a map with any failed response or with no responses at all.
                    ToastUtils.showLong(R.string.common_fail)
                }
            }
        }
    }
}
