package com.calsatra.ui.community.video.adapter

import androidx.lifecycle.MutableLiveData

import com.calsatra.App
import com.calsatra.R
import com.calsatra.model.PostData as Post
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.TextFormatter

/**
 * Exposes display fields of one Post. video may be null, in which case the text getters return
 * null or "".
 */
class VideoDetailsAdapterVM: BaseViewModel{
    private val videoTitle = n<String>()
    private val description = n<String>()
    private val authorName = n<String>()
    private val publishTime = n<String>()
    private val avatarUrl = n<String>()
    private val video: Post?

    constructor(video: Post?){
        this.video = video
        // Only publish time, description and author are set at construction. Title and subtitle
        // are read from video on each call.
        publishTime.b(TextFormatter.format(video?.publishTime))
        description.b(this.video?.description)
        authorName.b(this.video?.author?.name)
    }

    fun getDescription(): n<String> {
        return description
    }

    fun getAuthorName(): n<String> {
        return authorName
    }

    /**
     * Posts with videoInfo take the video's own title fields; other posts use their plain title
     * and subtitle.
     */
    fun getTitle(): String?{
        if(video?.videoInfo == null){
            return video?.title
        }else {
            return video.videoTitle
        }
    }

    fun getSubtitle(): String? {
        if(video?.videoInfo == null) {
            return video?.subtitle
        }else {
            return video.videoSubtitle
        }
    }

    /**
     * Names up to three likers after the like_people text. From four likers up, the rest is
     * counted from likeCount, not the list size: likeCount 10 gives etc with 7.
     */
    fun getLikeText(): String{
        if(video == null || (video.likers != null && video.likers!!.isEmpty()))
            return ""
        else{
            val sb = StringBuffer()
            sb.append(App.context.getString(R.string.like_people))
            val likers = video?.likers!!
            when(likers.size){
                0->{
                }
                1->{
                    sb.append(" ").append(likers[0].nickname)
                }
                2->{
                    sb.append(" ").append(likers[0].nickname).append(" ")
                    sb.append(App.context.getString(R.string.and))
                    sb.append(" ").append(likers[1].nickname)
                }
                3-> {
                    sb.append(" ").append(likers[0].nickname).append(" ")
                    sb.append(",")
                    sb.append(" ").append(likers[1].nickname).append(" ")
                    sb.append(App.context.getString(R.string.and))
                    sb.append(" ").append(likers[2].nickname)
                }
                else-> {
                    sb.append(" ").append(likers[0].nickname).append(" ")
                    sb.append(",")
                    sb.append(" ").append(likers[1].nickname).append(" ")
                    sb.append(App.context.getString(R.string.and))
                    sb.append(" ").append(likers[2].nickname).append(" ")
                    sb.append(App.context.getString(R.string.etc, video.likeCount - 3))
                }
            }
            return sb.toString()
        }
    }
}
