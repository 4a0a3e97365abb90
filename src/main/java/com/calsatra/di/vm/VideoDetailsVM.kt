/*
 * Starts full-screen playback of a post's video and reports viewing to StatsManager.
 * startFullScreen configures the given player from the post's first image entry and posts a state
 * so observers know full screen began. It then clicks the start button. The nested callback
 * reports start and stop events as the player prepares, completes, or leaves and resumes full
 * screen.
 */
package com.calsatra.di.vm

import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calsatra.App
import com.calsatra.api3.PostApi
import com.calsatra.model.PostData
import com.calsatra.ui.ToastState
import com.calsatra.util.StatsManager
import com.calsatra.util.rx.SchedulerProvider
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoDetailsVM(private val postService: PostApi, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    private var videoList = ArrayList<PostData>()

    /**
     * Requires data.images to be non-null and non-empty, or the !! or index access throws before
     * the player is touched; Glide loads the thumbnail into a new ImageView that becomes the
     * player's cover.
     */
    fun startFullScreen(data: PostData, player: StandardGSYVideoPlayer) {
        val imageView = ImageView(App.appContext)
        Glide.with(App.appContext).load(data.images!![0].thumbnailUrl).into(imageView)

        val options = GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)

        // build(player) has to run before the start click below so that playback uses this URL,
        // caching and callback.
        options
            .setUrl(data.images!![0].url)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(FullScreenCallback(data, player))
            .build(player)
        mutableState.value = FullScreenState("full")
        player.startButton.performClick()

    }

    data class FullScreenState(private val status: String) : ToastState()

    /**
     * Each report passes EVENT_VIDEO_VIEW_DETAIL with true for playing or false for stopped, plus
     * the post id and first image id, using an empty string when that id is null.
     */
    private class FullScreenCallback(private val data: PostData, private val player: StandardGSYVideoPlayer) : GSYSampleCallBack() {
        override fun onPrepared(s: String?, vararg objects: Any) {
            Log.e("player_log", "全屏页 onPrepared 开始播放  postID = ${data.id}")
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", true, data.id, data.images!![0].id ?: "")
        }

        override fun onAutoComplete(s: String?, vararg objects: Any) {
            // onAutoComplete, onClickStopFullscreen and onClickResumeFullscreen run the base behaviour first, but onPrepared does not call super.
            super.onAutoComplete(s, *objects)
            Log.e("player_log", "视频全屏页 onComplete 播放完成")
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", false, data.id, data.images!![0].id ?: "")
        }

        override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
            super.onClickStopFullscreen(url, *objects)
            Log.e("player_log", "视频全屏页 onClickStopFullscreen()------ ")
            // Unlike the other events, stopping reports the ids StatsManager currently holds
            // rather than this callback's post.
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", false, StatsManager.getCurrentPostId(), StatsManager.getCurrentImageId())
        }

        override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
            super.onClickResumeFullscreen(url, *objects)
            Log.e("player_log", "视频全屏页 onClickResumeFullscreen()------ ")
            StatsManager.switchPlayback(player.context, "EVENT_VIDEO_VIEW_DETAIL", true, data.id, data.images!![0].id ?: "")
        }
    }

}
