/*
 * Records playback statistics for a post's video and switches audio with the view mode. The video
 * is muted when prepared inline or after leaving fullscreen, and unmuted on entering fullscreen.
 * Start, completion and resume report the post id with the id of its first image. A stop click
 * takes both ids from StatsManager's current values. After completion, startPlayLogic plays the
 * video again.
 */
package com.calsatra.ui.post

import android.util.Log
import com.calsatra.model.PostData
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

internal class PostVideoListener(private val callback: () -> Unit, private val mask: StandardGSYVideoPlayer, private val data: PostData, private val videoEventID: String) : GSYSampleCallBack() {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        callback()
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        //全屏幕的逻辑判断
        if (!mask.currentPlayer.isIfCurrentIsFullscreen) {
            // Mute is set on the GSYVideoManager singleton, so it applies to whatever that manager
            // is playing, not only to this view.
            GSYVideoManager.instance().setNeedMute(true)
        }
        if (!mask.currentPlayer.isInPlayingState) {
            Log.e("devlog", "直线流视频 onPrepared() 开始播放 ... postID.id = ${data.id}")
            // data.images!![0] needs at least one image. A null image id is sent as an empty
            // string.
            StatsManager.switchPlayback(mask.context, videoEventID, true, data.id, data.images!![0].id ?: "")
        }
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        // Leaving fullscreen returns to the muted inline state set in onPrepared.
        GSYVideoManager.instance().setNeedMute(true)
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        super.onEnterFullscreen(url, *objects)
        GSYVideoManager.instance().setNeedMute(false)
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        Log.e("devlog", "直线流视频 onAutoComplete 结束播放 ... postID.id = ${data.id}")
        StatsManager.switchPlayback(mask.context, videoEventID, false, data.id, data.images!![0].id ?: "")
        // The stop is recorded before the restart, so each pass of the loop is logged separately.
        mask.startPlayLogic()
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("devlog", "直线流视频 onClickStop()------ ")
        // Unlike the other events, the ids here come from StatsManager's current values, not from
        // data.
        StatsManager.switchPlayback(mask.context, videoEventID, false, StatsManager.getCurrentPostId(), StatsManager.getCurrentImageId())
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("devlog", "直线流视频 onClickResume()------ ")
        StatsManager.switchPlayback(mask.context, videoEventID, true, data.id, data.images!![0].id ?: "")
    }
}
