/*
 * Connects a GSY video player's lifecycle callbacks to muting and playback statistics for one
 * post. The inline player is muted and the fullscreen player unmuted. StatsManager.switchPlayback
 * receives true when playback starts or resumes and false when it ends or is stopped. Each call is
 * tagged with source, the post id and the id of the post's first image. When a video finishes it
 * is started again, so playback loops.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.calsatra.model.PostData as Post
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Every override calls super before its own step. The analytics calls need post.images to be
 * non-null and non-empty.
 */
class VideoPlayerListener(val onStart: () -> Unit,val player: StandardGSYVideoPlayer, val post: Post, val source: String) : GSYSampleCallBack() {
    /**
     * Runs the caller's hook as soon as preparation begins, before the video is ready to play.
     */
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        onStart()
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // Mute is forced only outside fullscreen; sound in fullscreen is set by the enter and quit
        // callbacks below.
        if (!player.currentPlayer.isIfCurrentIsFullscreen())
            GSYVideoManager.instance().setNeedMute(true)
        // A start is recorded only while the player is not yet playing, so a prepare that happens
        // during playback adds no extra start record.
        if (!player.currentPlayer.isInPlayingState) {
            Log.e("robin", "直线流视频 onPrepared() 开始播放 ... postID.id = " + post.id)
            StatsManager.switchPlayback(player.context, source, true, post.id,
                    post.images!![0].id.orEmpty())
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
        Log.e("robin", "直线流视频 onAutoComplete 结束播放 ... postID.id = " + post.id)
        // The stop is recorded before startPlayLogic restarts the same video.
        StatsManager.switchPlayback(player.context, source, false, post.id,
                post.images!![0].id.orEmpty())
        player.startPlayLogic()
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("robin", "直线流视频 onClickStop()------ ")
        // Uses the post and media tracked by StatsManager rather than this listener's post.
        StatsManager.switchPlayback(player.context, source, false, StatsManager.getCurrentPostId(), StatsManager.getCurrentImageId())
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("robin", "直线流视频 onClickResume()------ ")
        StatsManager.switchPlayback(player.context, source, true, post.id,
                post.images!![0].id.orEmpty())

    }

}
