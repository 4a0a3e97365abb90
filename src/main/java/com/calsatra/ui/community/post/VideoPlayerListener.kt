package com.calsatra.ui.community.post

import android.util.Log
import com.calsatra.api.model.Post
import com.calsatra.util.AnalyticsUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.c.b_2
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Every override calls super before its own step. The analytics calls need post.mediaList to be
 * non-null and non-empty.
 */
class VideoPlayerListener(val onStart: () -> Unit,val player: StandardGSYVideoPlayer, val post: Post, val source: String) : b_2() {
    override fun a(url: String?, vararg objects: Any?) {
        super.a(url, *objects)
        onStart()
    }

    override fun b(url: String?, vararg objects: Any?) {
        super.b(url, *objects)
        if (!player.currentPlayer.isIfCurrentIsFullscreen())
            GSYVideoManager.instance().a(true)
        // Play start is recorded only when the player is not already playing, with an empty url if
        // the first media has none.
        if (!player.currentPlayer.isInPlayingState) {
            Log.e("robin", "直线流视频 onPrepared() 开始播放 ... postID.id = " + post.id)
            AnalyticsUtil.updateVideoPlayState(player.context, source, true, post.id,
                    post.mediaList!![0].url ?: "")
        }
    }

    override fun c(url: String?, vararg objects: Any?) {
        super.c(url, *objects)
        GSYVideoManager.instance().a(true)
    }

    override fun d(url: String?, vararg objects: Any?) {
        super.d(url, *objects)
        GSYVideoManager.instance().a(false)
    }

    override fun e(url: String?, vararg objects: Any?) {
        super.e(url, *objects)
        Log.e("robin", "直线流视频 onAutoComplete 结束播放 ... postID.id = " + post.id)
        // After recording the stop, startPlayLogic starts the same player again, so playback
        // repeats.
        AnalyticsUtil.updateVideoPlayState(player.context, source, false, post.id,
                post.mediaList!![0].url ?: "")
        player.startPlayLogic()
    }

    override fun f(url: String?, vararg objects: Any?) {
        super.f(url, *objects)
        Log.e("robin", "直线流视频 onClickStop()------ ")
        // Uses the post and media tracked by AnalyticsUtil rather than this listener's post.
        AnalyticsUtil.updateVideoPlayState(player.context, source, false, AnalyticsUtil.currentPostId(), AnalyticsUtil.currentMediaUrl())
    }

    override fun g(url: String?, vararg objects: Any?) {
        super.g(url, *objects)
        Log.e("robin", "直线流视频 onClickResume()------ ")
        AnalyticsUtil.updateVideoPlayState(player.context, source, true, post.id,
                post.mediaList!![0].url ?: "")

    }

}
