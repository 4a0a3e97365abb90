/*
 * Holds one post's display data for a video-details list item. The constructor fills the time,
 * description and category LiveData once from the nullable post. The getters read the same post on
 * each call to choose an avatar, a thumbnail URL and a like summary.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.calsatra.App
import com.calsatra.R
import com.calsatra.model.PostData
import com.calsatra.util.CountFormatter
import com.calsatra.util.DateUtils
import java.lang.StringBuffer

class VideoDetailsAdapterVM(private val post: PostData?) : BaseViewModel() {

    private val nameLiveData = MutableLiveData<String>()
    private val countLiveData = MutableLiveData<String>()
    private val timeLiveData = MutableLiveData<String>()
    val descLiveData = MutableLiveData<String>()
    private val categoryLiveData = MutableLiveData<String>()

    /**
     * Runs only once, so these values do not follow later changes to the post; with a null post,
     * the description and category become null.
     */
    init {
        timeLiveData.value = DateUtils.formatChatTime(post?.createdDate)
        descLiveData.value = post?.content
        categoryLiveData.value = post?.achNickname?.name
    }

    /**
     * Uses the pet's picture when the post has a pet id and the author's picture otherwise; a null
     * post returns null because both safe calls stop early.
     */
    fun getAvatarUrl(): String? {
        return if (post?.petId == null) post?.profilePic else post.petProfilePic
    }

    fun getThumbUrl(): String? {
        return post?.images?.firstOrNull()?.thumbnailUrl
    }

    /**
     * Returns an empty string when there is no post or no liked users; otherwise it returns the
     * like_people prefix and up to three names, e.g. users A and B give "prefix A <and> B".
     */
    fun buildLikeText(): String {
        var text = ""
        if (post != null && post.likedUsers.isNotEmpty()) {
            val like = StringBuffer()
            like.append(App.appContext.getString(R.string.like_people))
            when (post.likedUsers.size) {
                0 -> {
                }
                1 -> {
                    like.append(" ")
                    like.append(post.likedUsers[0].name)
                }
                2 -> {
                    like.append(" " + post.likedUsers[0].name + " ")
                    like.append(App.appContext.getString(R.string.and))
                    like.append(" " + post.likedUsers[1].name)
                }
                3 -> {
                    like.append(" " + post.likedUsers[0].name + " ")
                    like.append(",")
                    like.append(" " + post.likedUsers[1].name + " ")
                    like.append(App.appContext.getString(R.string.and))
                    like.append(" " + post.likedUsers[2].name)
                }
                /* 大于3 */
                else -> {
                    like.append(" " + post.likedUsers[0].name + " ")
                    like.append(",")
                    like.append(" " + post.likedUsers[1].name + " ")
                    like.append(App.appContext.getString(R.string.and))
                    like.append(" " + post.likedUsers[2].name + " ")
                    // The remainder is the post's like count minus the three named users, e.g.
                    // like = 10 passes formatCount(7) to the etc string.
                    like.append(App.appContext.getString(R.string.etc, CountFormatter.formatCount(post.like - 3)))
                }
            }
            text = like.toString()
        }

        return text
    }
}
