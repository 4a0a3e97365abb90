/*
 * Reports playback of one video in a scrolling list of posts to StatsManager, tagging each report
 * with sourceId, the post id at position and the id of that post's first media entry. Preparing
 * and resuming report playing as true, while auto-complete and a stop click report false. After
 * auto-complete the list scrolls on to the next row, unless the player is fullscreen.
 */
package com.calsatra.ui.community.post

import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.calsatra.model.PostData as Post
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Listener for the video at `position`. posts must hold that index, and that post needs a
 * non-empty images list, or tracking throws.
 */
class PostListVideoListener(
    private val position: Int,
    private val posts: List<Post>,
    private val player: StandardGSYVideoPlayer,
    private val sourceId: String,
    private val recyclerView: RecyclerView
) : GSYSampleCallBack() {

    /**
     * The start is reported only once the player is prepared, with both ids read from posts at
     * position.
     */
    override fun onPrepared(url: String?, vararg objects: Any?) {
        Log.e("seven", "视频详情onPrepared 开始播放 pos = $position ..... postID = ${posts[position].id}")
        StatsManager.switchPlayback(
            player.context,
            sourceId,
            true,
            posts[position].id,
            posts[position].images!![0].id.orEmpty()
        )
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        Log.e("seven", "视频详情onComplete 播放完成 pos = $position")
        StatsManager.switchPlayback(
            player.context,
            sourceId,
            false,
            posts[position].id,
            posts[position].images!![0].id.orEmpty()
        )
        // In fullscreen the list stays where it is. Otherwise the next row is scrolled into view:
        // a video at position 3 finishing scrolls toward 4.
        if (!player.isIfCurrentIsFullscreen) {
            recyclerView.smoothScrollToPosition(position + 1)
        }
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("seven", "视频详情 onClickStop()------ ")
        // The post id and URL come from StatsManager rather than posts[position], so this event
        // does not depend on the index.
        StatsManager.switchPlayback(
            player.context,
            sourceId,
            false,
            StatsManager.getCurrentPostId(),
            StatsManager.getCurrentImageId()
        )

    }

    /**
     * A resume is reported as playing again with the same index-based ids as onPrepared, so it
     * needs the same valid position.
     */
    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("seven", "视频详情 onClickResume()------ ")
        StatsManager.switchPlayback(
            player.context,
            sourceId,
            true,
            posts[position].id,
            posts[position].images!![0].id.orEmpty()
        )
    }
}
