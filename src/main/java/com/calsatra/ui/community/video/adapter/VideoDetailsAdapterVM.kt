/*
 * Turns one post into display values for a video details list item. The constructor copies the
 * post's formatted creation time, content and author name into LiveData holders once, and the
 * getters read the title, subtitle and a composed "liked by" line straight from the post. The
 * holders are never refreshed, so a changed post needs a new instance.
 */
package com.calsatra.ui.community.video.adapter

import androidx.lifecycle.MutableLiveData

import com.calsatra.App
import com.calsatra.R
import com.calsatra.model.PostData as Post
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.DateUtils

class VideoDetailsAdapterVM: BaseViewModel{
    private val videoTitle = MutableLiveData<String>()
    private val description = MutableLiveData<String>()
    private val authorName = MutableLiveData<String>()
    private val publishTime = MutableLiveData<String>()
    private val avatarUrl = MutableLiveData<String>()
    /**
     * Nullable. Every getter checks it, so a missing post yields null text or an empty like line
     * instead of throwing.
     */
    private val video: Post?

    constructor(video: Post?){
        this.video = video
        publishTime.setValue(DateUtils.formatChatTime(video?.createdDate))
        description.setValue(this.video?.content)
        authorName.setValue(this.video?.displayName)
    }

    fun getDescription(): MutableLiveData<String> {
        return description
    }

    fun getAuthorName(): MutableLiveData<String> {
        return authorName
    }

    /**
     * Posts with a single media item (a video) take the text and intro as the video's own title
     * fields; other posts use them as their plain title and subtitle.
     */
    fun getTitle(): String?{
        if(video?.image == null){
            return video?.content
        }else {
            return video.content
        }
    }

    fun getSubtitle(): String? {
        if(video?.image == null) {
            return video?.intro
        }else {
            return video.intro
        }
    }

    /**
     * Returns "" when there is no post or nobody has liked it. Otherwise it starts with the
     * like_people text and appends up to three names, joined by the and text.
     */
    fun getLikeText(): String{
        if(video == null || (video.likedUsers.isEmpty()))
            return ""
        else{
            val sb = StringBuffer()
            sb.append(App.appContext.getString(R.string.like_people))
            val likers = video.likedUsers
            // Two likers "A" and "B" give like_people + " A " + and + " B". With four or more
            // likers, only the first three names are listed.
            when(likers.size){
                0->{
                }
                1->{
                    sb.append(" ").append(likers[0].name)
                }
                2->{
                    sb.append(" ").append(likers[0].name).append(" ")
                    sb.append(App.appContext.getString(R.string.and))
                    sb.append(" ").append(likers[1].name)
                }
                3-> {
                    sb.append(" ").append(likers[0].name).append(" ")
                    sb.append(",")
                    sb.append(" ").append(likers[1].name).append(" ")
                    sb.append(App.appContext.getString(R.string.and))
                    sb.append(" ").append(likers[2].name)
                }
                else-> {
                    sb.append(" ").append(likers[0].name).append(" ")
                    sb.append(",")
                    sb.append(" ").append(likers[1].name).append(" ")
                    sb.append(App.appContext.getString(R.string.and))
                    sb.append(" ").append(likers[2].name).append(" ")
                    // The remainder is taken from likeCount, not from the list size: a likeCount
                    // of 10 passes 7 to the etc format.
                    sb.append(App.appContext.getString(R.string.etc, video.likeCount - 3))
                }
            }
            return sb.toString()
        }
    }
}
