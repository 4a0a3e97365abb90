/*
 * Reports playback of the item at position in posts to StatsManager under feedType. When a clip
 * ends outside fullscreen, it asks recyclerView to scroll to the next item. Each instance is bound
 * to one position, so posts[position] must exist and have at least one image.
 */
package com.calsatra.di.vm

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.model.PostData
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 视频详情列表播放回调，非全屏播放完成后滚动到下一条
 */
class ListPlayerListener(
    private val position: Int,
    private val posts: List<PostData>,
    private val player: StandardGSYVideoPlayer,
    private val feedType: String,
    private val recyclerView: RecyclerView
) : GSYSampleCallBack() {
    override fun onPrepared(url: String?, vararg objects: Any?) {

        // A start is reported on every prepare, with no playing-state check as the feed listeners
        // make.
        Log.e(
            "videolog",
            "视频详情onPrepared 开始播放 pos = $position ..... postID = ${posts[position].id}"
        )
        StatsManager.switchPlayback(
            player.context,
            feedType,
            true,
            posts[position].id,
            posts[position].images!![0].id.orEmpty()
        )
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        Log.e("videolog", "视频详情onComplete 播放完成 pos = $position")
        StatsManager.switchPlayback(
            player.context,
            feedType,
            false,
            posts[position].id,
            posts[position].images!![0].id.orEmpty()
        )
        // In fullscreen the list does not move; for example, position 3 finishing inline scrolls
        // toward position 4.
        if (!player.isIfCurrentIsFullscreen) {
            recyclerView.smoothScrollToPosition(position + 1)
        }
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("videolog", "视频详情 onClickStop()------ ")
        // The stop is reported with the ids StatsManager holds as current, not posts[position].
        // onClickResume reports this item's own ids.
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
        Log.e("videolog", "视频详情 onClickResume()------ ")
        StatsManager.switchPlayback(
            player.context,
            feedType,
            true,
            posts[position].id,
            posts[position].images!![0].id.orEmpty()
        )
    }
}
