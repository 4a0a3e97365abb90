package com.calsatra.ui.community.post

import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.calsatra.model.PostData as Post
import com.calsatra.util.AnalyticsUtil
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Listener for the video at `position`. posts must hold that index, and that post needs a
 * non-empty mediaList, or tracking throws.
 */
class PostListVideoListener(
    private val position: Int,
    private val posts: List<Post>,
    private val player: StandardGSYVideoPlayer,
    private val sourceId: String,
    private val recyclerView: RecyclerView
) : GSYSampleCallBack() {

    override fun onPrepared(url: String?, vararg objects: Any?) {
        Log.e("seven", "视频详情onPrepared 开始播放 pos = $position ..... postID = ${posts[position].id}")
        AnalyticsUtil.trackVideoPlay(
            player.context,
            sourceId,
            true,
            posts[position].id,
            posts[position].mediaList!![0].url ?: ""
        )
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        Log.e("seven", "视频详情onComplete 播放完成 pos = $position")
        AnalyticsUtil.trackVideoPlay(
            player.context,
            sourceId,
            false,
            posts[position].id,
            posts[position].mediaList!![0].url ?: ""
        )
        if (!player.isIfCurrentIsFullscreen) {
            // Skipped while fullscreen. For the last post the argument equals posts.size.
            recyclerView.d(position + 1)
        }
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("seven", "视频详情 onClickStop()------ ")
        // The post id and URL come from AnalyticsUtil rather than posts[position], so this event
        // does not depend on the index.
        AnalyticsUtil.trackVideoPlay(
            player.context,
            sourceId,
            false,
            AnalyticsUtil.currentPostId(),
            AnalyticsUtil.currentMediaUrl()
        )

    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("seven", "视频详情 onClickResume()------ ")
        // A resume is tracked as a new start (true) for the same post.
        AnalyticsUtil.trackVideoPlay(
            player.context,
            sourceId,
            true,
            posts[position].id,
            posts[position].mediaList!![0].url ?: ""
        )
    }
}
