/*
 * Drives one post's inline video and reports its playback to StatsManager under sourceId. It runs
 * the onStart callback when preparation begins, and keeps the shared GSYVideoManager muted outside
 * fullscreen and unmuted inside it. A start is reported on prepare only when the current player is
 * not already playing. An end is reported on auto-complete, after which startPlayLogic plays the
 * same clip again.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.calsatra.model.PostData as Post
import com.calsatra.util.StatsManager
import com.calsatra.util.EmptyControlVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * Listener for one post's video. Every tracking call reads the first media entry, so the post's
 * images must be non-null and non-empty, or the `!!` or the index throws.
 */
class PostVideoListener(
    private val onStart: () -> Unit,
    private val video: EmptyControlVideo,
    private val post: Post,
    private val sourceId: String
) : GSYSampleCallBack() {

    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        // The caller's callback runs after the base class has handled the start of preparation.
        onStart()
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // Skipped while fullscreen. onQuitFullscreen applies the same call on every invocation, and
        // onEnterFullscreen applies it with false.
        if (!video.getCurrentPlayer().isIfCurrentIsFullscreen){
            GSYVideoManager.instance().setNeedMute(true)
        }
        // The check keeps a second start from being reported when onPrepared arrives while the
        // player is already in a playing state.
        if (!video.getCurrentPlayer().isInPlayingState) {
            Log.e("seven", "瀑布流视频 onPrepared() 开始播放 ... postID.id = ${post.id}")
            StatsManager.switchPlayback(
                video.context,
                sourceId,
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
        // Sound is on only in fullscreen; the mute flag belongs to the GSYVideoManager instance,
        // not to this player alone.
        GSYVideoManager.instance().setNeedMute(false)
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)

        Log.e("seven", "瀑布流视频 onAutoComplete 结束播放 ... postID.id = ${post.id} ")
        StatsManager.switchPlayback(
            video.context,
            sourceId,
            false,
            post.id,
            post.images!![0].id.orEmpty()
        )
        // Playback restarts right after the end is reported, so the clip loops in place.
        video.startPlayLogic()
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("seven", "瀑布流视频 onClickStop()------ ")
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("seven", "瀑布流视频 onClickResume()------ ")

    }
}
