package com.calsatra.ui.post

import android.util.Log
import com.calsatra.model.Image
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Same stats flow as PostVideoListener, but for a single Image. The image id fills the post-id
 * slot, and the image-id slot is always empty.
 */
internal class ItemVideoListener(private val callback: () -> Unit, private val mask: StandardGSYVideoPlayer, private val data: Image, private val videoEventID: String) : GSYSampleCallBack() {
    override fun a(url: String?, vararg objects: Any?) {
        super.a(url, *objects)
        callback()
    }

    override fun b(url: String?, vararg objects: Any?) {
        super.b(url, *objects)
        if (!mask.currentPlayer.isIfCurrentIsFullscreen) {
        }
        // Start is reported only while the player is not yet in a playing state.
        if (!mask.currentPlayer.isInPlayingState) {
            Log.e("devlog", "直线流视频 onPrepared() 开始播放 ... postID.id = ${data.id}")
            // A null data.id is sent as an empty string.
            StatsManager.switchPlayback(mask.context, videoEventID, true, data.id ?: "", "")
        }
    }

    override fun c(url: String?, vararg objects: Any?) {
        super.c(url, *objects)
    }

    override fun d(url: String?, vararg objects: Any?) {
        super.d(url, *objects)
    }

    override fun e(url: String?, vararg objects: Any?) {
        super.e(url, *objects)
        Log.e("devlog", "直线流视频 onAutoComplete 结束播放 ... postID.id = ${data.id}")
        // Stop is reported before startPlayLogic restarts the video, so playback loops and each
        // pass is logged.
        StatsManager.switchPlayback(mask.context, videoEventID, false, data.id ?: "", "")
        mask.startPlayLogic()
    }

    override fun f(url: String?, vararg objects: Any?) {
        super.f(url, *objects)
        Log.e("devlog", "直线流视频 onClickStop()------ ")
        StatsManager.switchPlayback(mask.context, videoEventID, false, data.id ?: "", "")
    }

    override fun g(url: String?, vararg objects: Any?) {
        super.g(url, *objects)
        Log.e("devlog", "直线流视频 onClickResume()------ ")
        StatsManager.switchPlayback(mask.context, videoEventID, true, data.id ?: "", "")
    }
}
