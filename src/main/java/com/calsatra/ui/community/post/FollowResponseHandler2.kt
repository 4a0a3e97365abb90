package com.calsatra.ui.community.post

import com.google.gson.Gson
import com.calsatra.App2
import com.calsatra.db.helper.AppDatabase
import com.calsatra.db.helper.FollowDao
import com.calsatra.db.helper.PostDao
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.data.FollowData
import com.calsatra.model.data.FollowUserData
import com.calsatra.util.SessionManager
import org.greenrobot.eventbus.EventBus

/**
 * Handles the result of a follow or unfollow request: stores the new follow state,
 * updates the follow count and publishes the result.
 */
class FollowResponseHandler2 (private val checkAuth: Boolean, private val vm: PostVM, private val postId: String?, private val userId: String?,
                               private val position: Int?, private val isFollowAction: Boolean, private val userData: FollowUserData?): Function1<Any, Unit> {

    /**
     * Every result is routed through handleResponse; the function value itself carries no extra
     * logic.
     */
    override fun invoke(p1: Any) {
        handleResponse(p1)
    }

    /**
     * Accepts one ApiResponse or a Map of responses; any other value is ignored.
     */
    private fun handleResponse(it: Any) {
        when (it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        // The postId block and the userData block are independent, so when both
                        // are set, both run and the follow count is adjusted once in each.
                        postId?.let {post ->
                            val listPost = PostDao.getByKey(post)
                            // The follow state is stored before the cache lookup, so it is
                            // recorded even when no cached post exists for this key.
                            FollowDao.insert(FollowData(userId = userId, isFollowed = it.msg == "Followed"))
                            if (!listPost.isNullOrEmpty()) {
                                // Only the first cached row is decoded, and its re-serialized JSON
                                // is written back to every row with this key, so all copies end up
                                // with the same follow state.
                                val userPost = PostDao.toPost(listPost[0])
                                userPost.isFollowed = it.msg == "Followed"
                                // The count moves by one per response: "Followed" adds one and any
                                // other message subtracts one, so 10 becomes 11 or 9.
                                App2.getInstance().userInfo.updateFollowCount(followCount = if (userPost.isFollowed) App2.getInstance().userInfo.followCount + 1 else App2.getInstance().userInfo.followCount - 1)
                                val json = Gson().toJson(userPost)
                                listPost.forEach {pt -> pt.jsonSource = json }
                                AppDatabase.postDatabase()?.postDao()?.insertAll(listPost)
                            }

                            // The published isFollowAction is the inverse of the one this handler
                            // was built with.
                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(message = it.msg, position = position, userId = userId, isFollowAction = !isFollowAction)
                            EventBus.getDefault().post(PostVM.Message(it.msg))
                        }

                        userData?.let { fd ->
                            fd.isFollowed = it.msg == "Followed"
                            if (fd.isFollowed) App2.getInstance().userInfo.updateFollowCount(followCount = App2.getInstance().userInfo.followCount + 1) else App2.getInstance().userInfo.updateFollowCount(followCount = App2.getInstance().userInfo.followCount - 1)
                            // status is true only when fd.isFollowing is set and the message is
                            // "Followed"; otherwise it is false.
                            fd.status = if (fd.isFollowing) it.msg == "Followed" else false
                            AppDatabase.userDao()?.insert(FollowDao.toFollowData(fd))
                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(message = it.msg, position = position, userId = userId, isFollowAction = !isFollowAction, followData = fd)
                            // lastUpdate is stamped after the follow data is stored and the result
                            // is published.
                            App2.getInstance().lastUpdate = System.currentTimeMillis()
                        }
                    }
                    else -> {
                        // The message is lowercased before comparing, and logout happens only when
                        // checkAuth is set.
                        if (it.msg.toLowerCase() == "no authorization" && checkAuth) {
                            SessionManager.AuthManager.logout()
                        }
                    }
                }
            }
            is Map<*, *> -> {
                // Succeeds when at least one response in the map succeeded and none failed before it
                var isSuccess = false
                // Values that are not ApiResponse are skipped, and an empty map or one with no
                // ApiResponse values is not a success. A failure here logs out on "no
                // authorization" whatever checkAuth is.
                for ((_, value) in it) {
                    if (value is ApiResponse) {
                        if (value.status == "success") {
                            isSuccess = true
                        } else {
                            if (value.msg.toLowerCase() == "no authorization") {
                                SessionManager.AuthManager.logout()
                            }
                            isSuccess = false
                            break
                        }
                    }
                }
                if (isSuccess) {
                    (it as ApiResponse).let { rp ->
                        postId?.let {post ->
                            val listPost = PostDao.getByKey(post)
                            // These steps match the single-response success path above.
                            FollowDao.insert(FollowData(userId = userId, isFollowed = rp.msg == "Followed"))
                            if (!listPost.isNullOrEmpty()) {
                                val userPost = PostDao.toPost(listPost[0])
                                userPost.isFollowed = rp.msg == "Followed"
                                App2.getInstance().userInfo.updateFollowCount(followCount = if (userPost.isFollowed) App2.getInstance().userInfo.followCount + 1 else App2.getInstance().userInfo.followCount - 1)
                                val json = Gson().toJson(userPost)
                                listPost.forEach {pt -> pt.jsonSource = json }
                                AppDatabase.postDatabase()?.postDao()?.insertAll(listPost)
                            }

                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(message = rp.msg, position = position, userId = userId, isFollowAction = !isFollowAction)
                            EventBus.getDefault().post(PostVM.Message(rp.msg))
                        }

                        userData?.let { fd ->
                            fd.isFollowed = rp.msg == "Followed"
                            if (fd.isFollowed) App2.getInstance().userInfo.updateFollowCount(followCount = App2.getInstance().userInfo.followCount + 1) else App2.getInstance().userInfo.updateFollowCount(followCount = App2.getInstance().userInfo.followCount - 1)
                            fd.status = if (fd.isFollowing) rp.msg == "Followed" else false
                            AppDatabase.userDao()?.insert(FollowDao.toFollowData(fd))
                            vm.resultLiveData.value = PostVM.DetailFollowOrUnFollowUserResult(message = rp.msg, position = position, userId = userId, isFollowAction = !isFollowAction, followData = fd)
                            App2.getInstance().lastUpdate = System.currentTimeMillis()
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
