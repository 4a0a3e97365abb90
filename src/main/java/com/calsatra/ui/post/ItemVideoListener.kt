/*
 * Forwards GSY player events for one Image video to playback statistics. When preparation begins,
 * it runs the callback. A finished prepare on an idle player records a start, and completion or a
 * stop click records a stop. A resume click records a start again. After completion it calls
 * startPlayLogic on mask, so the same video plays again.
 */
package com.calsatra.ui.post

import android.util.Log
import com.calsatra.model.Image
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * mask supplies the context, the current player's state and the restart call. data.id is sent with
 * an empty string in place of null, and the second id is always empty.
 */
internal class ItemVideoListener(private val callback: () -> Unit, private val mask: StandardGSYVideoPlayer, private val data: Image, private val videoEventID: String) : GSYSampleCallBack() {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        callback()
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        if (!mask.currentPlayer.isIfCurrentIsFullscreen) {
        }
        // A start is reported only when the current player is not yet playing, so a prepare on a
        // player that is already running adds no second start.
        if (!mask.currentPlayer.isInPlayingState) {
            Log.e("devlog", "直线流视频 onPrepared() 开始播放 ... postID.id = ${data.id}")
            StatsManager.switchPlayback(mask.context, videoEventID, true, data.id ?: "", "")
        }
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        super.onEnterFullscreen(url, *objects)
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        Log.e("devlog", "直线流视频 onAutoComplete 结束播放 ... postID.id = ${data.id}")
        // The stop is recorded before the restart below, so each pass of the loop is logged as its
        // own stop.
        StatsManager.switchPlayback(mask.context, videoEventID, false, data.id ?: "", "")
        mask.startPlayLogic()
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("devlog", "直线流视频 onClickStop()------ ")
        StatsManager.switchPlayback(mask.context, videoEventID, false, data.id ?: "", "")
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("devlog", "直线流视频 onClickResume()------ ")
        StatsManager.switchPlayback(mask.context, videoEventID, true, data.id ?: "", "")
    }
}
