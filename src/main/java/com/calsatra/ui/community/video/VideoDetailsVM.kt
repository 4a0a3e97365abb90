/*
 * Sets up and starts the GSY player for one post and reports playback start and stop to
 * StatsManager. playVideo uses the post's first image for both the thumbnail and the video url,
 * attaches a PlayerCallback, posts FullScreenState to the view states, and then presses start.
 * PlayerCallback reports true when playback is prepared or full screen is resumed, and false when
 * full screen is stopped or playback completes.
 */
package com.calsatra.ui.community.video

import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calsatra.App
import com.calsatra.model.PostData as Post
import com.calsatra.api3.PostApi
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.StatsManager
import com.calsatra.util.rx.SchedulerProvider
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoDetailsVM(
    private val postService: PostApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    private var postList = ArrayList<Post>()
    fun playVideo(data: Post, player: StandardGSYVideoPlayer) {
        val imageView = ImageView(App.instance)
        // images!![0] throws when images is null or empty, so the post must carry at least one
        // image. Glide fills the thumbnail view asynchronously.
        Glide.with(App.instance).load(data.images!![0].thumbnailUrl).into(imageView)

        var gsyVideoOption = GSYVideoOptionBuilder()
        // None of these settings reach the player until build(player) at the end of the chain
        // applies them.
        gsyVideoOption.setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(data.images!![0].url)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(PlayerCallback(data, player))
            .build(player)

        // The state is posted before playback starts, so the activity's observer switches to full
        // screen for this player.
        mStates.setValue(FullScreenState("full"))
        // A programmatic click on the start button begins playback the same way a user tap would.
        player.startButton.performClick()

    }

    class PlayerCallback(
        private val data: Post,
        private val player: StandardGSYVideoPlayer
    ) : GSYSampleCallBack() {
        override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
            super.onClickResumeFullscreen(url, *objects)
            Log.e("devlog", "视频全屏页 onClickResumeFullscreen()------ ")
            // A missing image id is reported as an empty string.
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", true, data.id, data.images!![0].id ?: "")
        }

        /**
         * Playback start is reported once the video is prepared. For example, post "p1" with image
         * "i1" reports true, "p1", "i1".
         */
        override fun onPrepared(url: String?, vararg objects: Any?) {
            Log.e("devlog", "全屏页 onPrepared 开始播放  postID = ${data.id}")
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", true, data.id, data.images!![0].id ?: "")
        }

        override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
            super.onClickStopFullscreen(url, *objects)
            Log.e("devlog", "视频全屏页 onClickStopFullscreen()------ ")
            // Unlike the other events, this one takes its ids from StatsManager rather than from
            // this post, matching onPause in the activity.
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", false, StatsManager.getCurrentPostId(), StatsManager.getCurrentImageId())
        }

        /**
         * Completion reports a stop using this post's own ids, not the ids held in StatsManager.
         */
        override fun onComplete(url: String?, vararg objects: Any?) {
            super.onComplete(url, *objects)
            Log.e("devlog", "视频全屏页 onComplete 播放完成")
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", false, data.id, data.images!![0].id ?: "")

        }
    }


    /**
     * The observer checks only the type of this state. status is private and counts only for
     * data-class equality.
     */
    data class FullScreenState(private val status: String) : ViewState()

}
