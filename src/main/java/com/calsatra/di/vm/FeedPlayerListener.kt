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
    override fun a(url: String?, vararg objects: Any?) {
        super.a(url, *objects)
        onClick.invoke()
    }

    override fun b(url: String?, vararg objects: Any?) {
        super.b(url, *objects)
        if (!video.currentPlayer.isIfCurrentIsFullscreen) {
            //静音
            GSYVideoManager.instance().a(true)
        }
        // Reports the start only when the player is not already in a playing state. post.images
        // must be non-null and non-empty, or this throws.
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
        Log.e("videolog", "瀑布流视频 onAutoComplete 结束播放 ... postID.id = ${post.id} ")
        StatsManager.switchPlayback(
            video.context,
            feedType,
            false,
            post.id,
            post.images!![0].id.orEmpty()
        )
        // Starts this video again after the stop is reported, so the clip repeats.
        video.startPlayLogic()
    }

    /**
     * Unlike the other listeners, f and g here only log and report nothing to StatsManager.
     */
    override fun f(url: String?, vararg objects: Any?) {
        super.f(url, *objects)
        Log.e("videolog", "瀑布流视频 onClickStop()------ ")
    }

    override fun g(url: String?, vararg objects: Any?) {
        super.g(url, *objects)
        Log.e("videolog", "瀑布流视频 onClickResume()------ ")
    }
}
