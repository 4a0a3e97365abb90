package com.calsatra.ui.community.post

import android.util.Log
import com.calsatra.data.model.Post
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.EmptyControlVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.c.b

/**
 * Listener for one post's video. Every tracking call reads the first media entry, so the post's
 * mediaList must be non-null and non-empty, or the `!!` or the index throws.
 */
class PostVideoListener(
    private val onStart: () -> Unit,
    private val video: EmptyControlVideo,
    private val post: Post,
    private val sourceId: String
) : b() {

    override fun a(url: String?, vararg objects: Any?) {
        super.a(url, *objects)
        onStart()
    }

    override fun b(url: String?, vararg objects: Any?) {
        super.b(url, *objects)
        // Skipped while fullscreen. c applies the same call on every invocation, and d applies it
        // with false.
        if (!video.getCurrentPlayer().isIfCurrentIsFullscreen){
            GSYVideoManager.instance().a(true)
        }
        // A start is tracked only if the player does not already report a playing state, so a
        // repeat of this callback during playback adds no second event.
        if (!video.getCurrentPlayer().isInPlayingState) {
            Log.e("seven", "瀑布流视频 onPrepared() 开始播放 ... postID.id = ${post.id}")
            AnalyticsUtil.trackVideoPlay(
                video.context,
                sourceId,
                true,
                post.id,
                post.mediaList!![0].url ?: ""
            )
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

        Log.e("seven", "瀑布流视频 onAutoComplete 结束播放 ... postID.id = ${post.id} ")
        // The end (false) is tracked before the restart below, so each run of the video closes its
        // own event.
        AnalyticsUtil.trackVideoPlay(
            video.context,
            sourceId,
            false,
            post.id,
            post.mediaList!![0].url ?: ""
        )
        // Replays the same video, so playback loops instead of stopping.
        video.startPlayLogic()
    }

    override fun f(url: String?, vararg objects: Any?) {
        super.f(url, *objects)
        Log.e("seven", "瀑布流视频 onClickStop()------ ")
    }

    override fun g(url: String?, vararg objects: Any?) {
        super.g(url, *objects)
        Log.e("seven", "瀑布流视频 onClickResume()------ ")

    }
}
