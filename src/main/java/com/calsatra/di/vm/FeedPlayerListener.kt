/*
 * Handles playback events for one post's video in the waterfall feed. The caller's onClick runs as
 * preparation starts, and sound is muted except in fullscreen. Starts and ends are reported to
 * StatsManager under feedType with this post's id and first image id. A finished clip is restarted
 * on the same view, so it loops.
 */
package com.calsatra.di.vm

import android.util.Log
import com.calsatra.model.PostData
import com.calsatra.util.EmptyControlVideo
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * 瀑布流视频播放回调
 */
class FeedPlayerListener(
    private val onClick: () -> Unit,
    private val video: EmptyControlVideo,
    private val post: PostData,
    private val feedType: String
) : GSYSampleCallBack() {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        // The base callback runs first, then the caller's onClick, before onPrepared arrives.
        super.onStartPrepared(url, *objects)
        onClick.invoke()
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        if (!video.currentPlayer.isIfCurrentIsFullscreen) {
            //静音
            GSYVideoManager.instance().setNeedMute(true)
        }
        // A start is reported only when the current player is not already playing, so a prepare on
        // a playing player is not counted again. post.images must be non-null and non-empty, or
        // the !! or [0] throws.
        if (!video.currentPlayer.isInPlayingState) {
            Log.e("videolog", "瀑布流视频 onPrepared() 开始播放 ... postID.id = ${post.id}")
            StatsManager.switchPlayback(
                video.context,
                feedType,
                true,
                post.id,
                post.images!![0].id.orEmpty()
            )
        }
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        // Leaving fullscreen returns the video to the muted state that onPrepared sets for inline
        // play.
        GSYVideoManager.instance().setNeedMute(true)
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        super.onEnterFullscreen(url, *objects)
        GSYVideoManager.instance().setNeedMute(false)
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        Log.e("videolog", "瀑布流视频 onAutoComplete 结束播放 ... postID.id = ${post.id} ")
        // The end is reported before startPlayLogic restarts the clip, so the finished pass is
        // closed with this post's ids.
        StatsManager.switchPlayback(
            video.context,
            feedType,
            false,
            post.id,
            post.images!![0].id.orEmpty()
        )
        video.startPlayLogic()
    }

    /**
     * Unlike the other listeners, onClickStop and onClickResume here only log and report nothing to StatsManager.
     */
    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("videolog", "瀑布流视频 onClickStop()------ ")
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("videolog", "瀑布流视频 onClickResume()------ ")
    }
}
