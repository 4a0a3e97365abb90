/*
 * Applies a successful follow or unfollow reply, one ApiResponse or a map of them, in up to two
 * independent paths keyed on the reply message being exactly "Followed". With postId set it
 * records the user's follow state in FollowManager, rewrites the JSON of every cached row for the
 * post, updates FollowCount and posts a result plus an EventBus Message. With userData set it
 * updates that item, updates FollowCount again and posts a second result carrying the item. A
 * failed reply posts no result; it can only log the session out.
 */
package com.calsatra.ui.community.post

import com.google.gson.Gson
import com.calsatra.AppProviders
import com.calsatra.db.room.PostDao
import com.calsatra.util.cache.FollowManager
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.FollowersItem
import com.calsatra.util.SessionManager
import org.greenrobot.eventbus.EventBus

/**
 * Handles the result of a follow or unfollow request: stores the new follow state,
 * updates the follow count and publishes the result.
 */
class FollowResponseHandler2 (private val checkAuth: Boolean, private val vm: PostVM, private val postId: String?, private val userId: String?,
                               private val position: Int?, private val isFollowAction: Boolean, private val userData: FollowersItem?): Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        handleResponse(p1)
    }

    private fun handleResponse(it: Any) {
        when (it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        postId?.let {post ->
                            val listPost = PostDao.findByPostId(post)
                            // The follow state is stored even when no cached row exists for the
                            // post, and any message other than "Followed" stores false.
                            FollowManager.updateFollowState(FollowersItem(id = userId ?: "", type = "user", isFollowed = it.msg == "Followed"))
                            if (!listPost.isNullOrEmpty()) {
                                // Only the first cached row is decoded; its edited copy is
                                // serialised once and that same JSON is written to every row, so
                                // all copies of the post agree.
                                val userPost = PostDao.toPost(listPost[0])
                                userPost.isFollowed = it.msg == "Followed"
                                FollowCount.update(false, userPost.isFollowed)
                                val json = Gson().toJson(userPost)
                                listPost.forEach {pt -> pt.json = json }
                                PostDao.update(listPost)
                            }

                            // isFollowed here is the inverse of the requested action, not the
                            // parsed message: a request with isFollowAction false reports true.
                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(str = it.msg, pos = position, id = userId ?: "", isFollowed = !isFollowAction)
                            EventBus.getDefault().post(PostVM.Message(it.msg))
                        }

                        // This path does not depend on the postId path, so when both are given
                        // FollowCount is updated twice and two results are posted.
                        userData?.let { fd ->
                            fd.isFollowed = it.msg == "Followed"
                            FollowCount.update(false, fd.isFollowed)
                            // Mutual is true only when the other side follows back and the
                            // message is "Followed"; otherwise it is false.
                            fd.isMutualFollowing = if (fd.isFollowedYou) it.msg == "Followed" else false
                            FollowManager.updateFollowState(fd)
                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(str = it.msg, pos = position, id = userId ?: "", isFollowed = !isFollowAction, item = fd)
                            // Only this path stamps lastUpdateTime, with the current time in
                            // milliseconds.
                            AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                        }
                    }
                    else -> {
                        // msg is read with a safe call here, so a null message neither matches nor
                        // throws.
                        if (it.msg?.lowercase() == "no authorization" && checkAuth) {
                            SessionManager.AuthManager.logout()
                        }
                    }
                }
            }
            is Map<*, *> -> {
                // Succeeds when at least one response in the map succeeded and none failed before it
                var isSuccess = false
                for ((_, value) in it) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            isSuccess = true
                        } else {
                            // A failed map posts nothing, as in the single-reply branch, and
                            // logout here does not look at checkAuth.
                            if (value.msg?.lowercase() == "no authorization") {
                                SessionManager.AuthManager.logout()
                            }
                            isSuccess = false
                            break
                        }
                    }
                }
                if (isSuccess) {
                    // last() cannot fail here, because isSuccess is only true after at least one
                    // ApiResponse value was seen. The last such value supplies the message, so {a:
                    // "Followed", b: "Unfollowed"} stores false.
                    it.values.filterIsInstance<ApiResponse>().last().let { rp ->
                        postId?.let {post ->
                            val listPost = PostDao.findByPostId(post)
                            FollowManager.updateFollowState(FollowersItem(id = userId ?: "", type = "user", isFollowed = rp.msg == "Followed"))
                            if (!listPost.isNullOrEmpty()) {
                                val userPost = PostDao.toPost(listPost[0])
                                userPost.isFollowed = rp.msg == "Followed"
                                FollowCount.update(false, userPost.isFollowed)
                                val json = Gson().toJson(userPost)
                                listPost.forEach {pt -> pt.json = json }
                                PostDao.update(listPost)
                            }

                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(str = rp.msg, pos = position, id = userId ?: "", isFollowed = !isFollowAction)
                            EventBus.getDefault().post(PostVM.Message(rp.msg))
                        }

                        userData?.let { fd ->
                            fd.isFollowed = rp.msg == "Followed"
                            FollowCount.update(false, fd.isFollowed)
                            fd.isMutualFollowing = if (fd.isFollowedYou) rp.msg == "Followed" else false
                            FollowManager.updateFollowState(fd)
                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(str = rp.msg, pos = position, id = userId ?: "", isFollowed = !isFollowAction, item = fd)
                            AppProviders.prefs.lastUpdateTime = System.currentTimeMillis()
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
