/*
 * Handles playback events for one post's video in the linear feed. The caller's onClick runs as
 * preparation starts, and sound is muted except in fullscreen. Starts and ends are reported to
 * StatsManager under feedType. A finished clip is restarted with startPlayLogic. User stops and
 * resumes are also reported as an end and a start of playback.
 */
package com.calsatra.di.vm

import android.util.Log
import com.calsatra.model.PostData
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 直线流视频播放回调
 */
class MaskPlayerListener(
    private val onClick: () -> Unit,
    private val player: StandardGSYVideoPlayer,
    private val post: PostData,
    private val feedType: String
) : GSYSampleCallBack() {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        // onClick is invoked after the base callback, once per preparation start, before
        // onPrepared.
        onClick.invoke()
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // Passes true only outside fullscreen. onQuitFullscreen passes true as well, and onEnterFullscreen passes false.
        if (!player.currentPlayer.isIfCurrentIsFullscreen) {
            //静音
            GSYVideoManager.instance().setNeedMute(true)
        }
        // A start is reported only when the current player is not already playing. post.images
        // must be non-null with at least one entry, or the !! or [0] throws.
        if (!player.currentPlayer.isInPlayingState) {
            Log.e("videolog", "直线流视频 onPrepared() 开始播放 ... postID.id = ${post.id}")
            StatsManager.switchPlayback(
                player.context,
                feedType,
                true,
                post.id,
                post.images!![0].id.orEmpty()
            )
        }
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        GSYVideoManager.instance().setNeedMute(true)
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        super.onEnterFullscreen(url, *objects)
        GSYVideoManager.instance().setNeedMute(false)
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        Log.e("videolog", "直线流视频 onAutoComplete 结束播放 ... postID.id = ${post.id}")
        // The end is reported with this post's ids, and then startPlayLogic replays the same clip
        // on this player.
        StatsManager.switchPlayback(
            player.context,
            feedType,
            false,
            post.id,
            post.images!![0].id.orEmpty()
        )
        player.startPlayLogic()
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("videolog", "直线流视频 onClickStop()------ ")
        // Reports the stop with the ids StatsManager holds as current, not this post's ids as
        // onAutoComplete and onClickResume use.
        StatsManager.switchPlayback(
            player.context,
            feedType,
            false,
            StatsManager.getCurrentPostId(),
            StatsManager.getCurrentImageId()
        )
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("videolog", "直线流视频 onClickResume()------ ")
        // A resume counts as a new start, and it uses this post's ids and first image id, so
        // post.images must again be non-empty.
        StatsManager.switchPlayback(
            player.context,
            feedType,
            true,
            post.id,
            post.images!![0].id.orEmpty()
        )

    }
}
