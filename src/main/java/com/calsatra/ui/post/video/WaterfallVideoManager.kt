/*
 * Autoplays videos and reports item impressions for a RecyclerView feed each time scrolling comes
 * to rest. onScrollIdle leads to checkVisiblePlayer. For linear lists, that method picks the first
 * visible video player lying fully below the viewport top and starts it if it is idle, paused or
 * in error. For staggered grids, it pauses when the tracked player has scrolled off, then prepares
 * the player at the lowest last completely visible position. Both paths report each visible item
 * once, using reportedItems, until reset is called. Starts go through one 100 ms delayed runnable,
 * and pauses act on the shared GSYVideoManager singleton and cancel any pending start.
 */
package com.calsatra.ui.post.video

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calsatra.R
import com.calsatra.model.FeedItem
import com.calsatra.databinding.ItemPostModeWaterfallVideoBinding
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * owner is passed to trackPost and videoEventID to every switchPlayback report.
 */
class WaterfallVideoManager(private val owner: Any? = null,
                            private val videoEventID:String = ""
) {



    /**
     * Holds at most one scheduled start; it is replaced or cancelled before another is posted.
     */
    private var pendingPlay: PlayRunnable? = null
    /**
     * Set only on the staggered path, where it is used to detect that the playing video has
     * scrolled off.
     */
    private var currentPlayer: GSYBaseVideoPlayer? = null
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so this object must
     * be created on a thread with a looper, such as the main thread.
     */
    private val handler = Handler()
    /**
     * URL of the first image of the grid video now chosen; it stops the same video being started
     * again and is cleared once that video scrolls off.
     */
    private var currentImageId = "" //当前播放的视频id
    private val reportedItems = mutableListOf<FeedItem>()

    /**
     * Only the idle state with a non-empty list triggers any work.
     */
    fun onScrollIdle(view: RecyclerView, newState: Int, dataList: List<FeedItem>) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (dataList.isNotEmpty()) {
                checkVisiblePlayer(view, dataList)
            }
        }
    }

    private fun prepareItemPlayer(view:RecyclerView,position: Int, itemView: View,list: List<FeedItem>) {
        // Position 0 is never prepared.
        if (list.isEmpty() || list.size == 0 || position == 0){
            return
        }
        val feedItem = list[position]
        if (feedItem.post.images != null && feedItem.post.images!!.isNotEmpty() && feedItem.post.hasSingleVideo() && view.layoutManager is StaggeredGridLayoutManager) { //如果有视频
            if (currentImageId != feedItem.post.images!![0].url) { //当前无播放的视频 则
                // bind returns the row's binding, and only the waterfall video layout is handled.
                val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
                if (binding is ItemPostModeWaterfallVideoBinding) {
                    currentImageId = feedItem.post.images!![0].url ?: ""  //播放中设置视频id
                    // These tags are read back by playVideo for the playback report.
                    binding.mask.setTag(R.id.post_id_player_tag, feedItem.id)
                    binding.mask.setTag(R.id.image_id_player_tag, if (feedItem.post.images?.size!! > 0) feedItem.post.images!![0].id else "")
                    playVideo(binding.mask)
                    currentPlayer = binding.mask //缓存播放的视频
                }
            }
        }
    }

    fun clearReported() = reportedItems.clear()
    /**
     * Resetting only clears the reported set, so visible items are reported again on the next idle
     * scroll.
     */
    fun reset() = clearReported()

    /**
     * Reports indices first..last inclusive whose id is not yet in reportedItems; for first=2 and
     * last=4 it checks 2, 3 and 4, while first=last=-1 reports nothing.
     */
    private fun reportVisibleItems(context: Context, list: List<FeedItem>, first: Int, last: Int) {
        list.forEachIndexed { index, feedItem ->
            if (first <= index && last >= index) {
                if (reportedItems.filter { it.id == feedItem.id }.isEmpty()) {
                    Log.e("alder", "执行需要上报的postID = ${feedItem.id} ... index = ${index}")
                    reportedItems.add(feedItem)
                    StatsManager.trackPost(context, owner, feedItem.post.id)
                }
            }
        }
    }

    /**
     * Reads only the first two entries, so it expects at least two spans; [5, 7] gives 7.
     */
    private fun pickLastPosition(positions: IntArray): Int {
        return maxOf(positions[0], positions[1])
    }

    private fun checkVisiblePlayer(view: RecyclerView, list: List<FeedItem>) {
        val layoutManager = view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val manager = layoutManager
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            // range is the number of visible children minus one.
            val range = last - first
            val context = view.context
            reportVisibleItems(context, list, first, last)
            if (first != RecyclerView.NO_POSITION) {
                var startable = false
                var find = false
                var target: GSYBaseVideoPlayer? = null
                if (range >= 0) {
                    for (i in 0..range) {
                        val child = manager.getChildAt(i)
                        if (child != null) {
                            // Child i is mapped to adapter position first + i.
                            val index = i + first
                            if (index < list.size && list[index].post.images != null && list[index].post.images!!.isNotEmpty()) {
                                val hasVideo = list[index].post.hasSingleVideo()
                                val item = child.findViewById<GSYBaseVideoPlayer>(R.id.mask)
                                if (item != null && hasVideo) {
                                    find = true
                                    val rect = Rect()
                                    item.getLocalVisibleRect(rect)
                                    // && binds tighter than ||, so a video is accepted when it is
                                    // the only visible item or its visible rect has non-negative
                                    // top and bottom. The break makes the topmost such video win.
                                    if (range == 0 || rect.top >= 0 && rect.bottom >= 0) {
                                        target = item
                                        item.setTag(R.id.post_id_player_tag, list[index].id)
                                        item.setTag(R.id.image_id_player_tag, if (list[index].post.images?.size!! > 0) list[index].post.images!![0].id else "")
                                        val player = target!!.currentPlayer
                                        val state = player.currentState
                                        // A player that is already playing or preparing is left
                                        // alone.
                                        startable = state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR || state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE
                                        break
                                    }
                                    if (rect.top < 0 && rect.bottom < 0) {
                                        pauseVideo(view.context)
                                    }
                                }
                            }
                        }
                    }
                }
                if (target != null && startable) {
                    playVideo(target)
                }
                // No visible item holds a video player at all, so any playback is paused.
                if (!find) {
                    pauseVideo(context)
                }
            }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val manager = layoutManager
            val firstVisiableItemPositions = manager.findFirstVisibleItemPositions(null)
            // Near the top of the list, spans are reassigned so the grid can rebalance.
            if (firstVisiableItemPositions.isNotEmpty() && (firstVisiableItemPositions[0] == 0 || firstVisiableItemPositions[0] == 1)) {
                manager.invalidateSpanAssignments()
            }
            // If there is no current player, the rect stays all zero and the scrolled-off check
            // below is false.
            val videoRect = Rect()
            if (currentPlayer != null){
                currentPlayer?.getLocalVisibleRect(videoRect)
                Log.e("qwewe33323231", "" + videoRect.top + "      " + videoRect.bottom)
            }
            // Clearing the id lets the same video start again when it returns.
            if (videoRect.top < 0 && videoRect.bottom < 0) {  //滑出屏，结束当前播放视频
                pauseVideo(view.context)
                currentImageId = ""
            }
            val lastVisiablePositions = manager.findLastCompletelyVisibleItemPositions(null)
            val firstVisiablePositions = manager.findFirstVisibleItemPositions(null)
            val lastPositions = manager.findLastVisibleItemPositions(null)
            val context = view.context
            // The start of the range uses only the first span's first visible position.
            val pickStart = firstVisiablePositions[0]
            val pickEnd = pickLastPosition(lastPositions)
            reportVisibleItems(context, list, pickStart, pickEnd)
            // A value of -1 means that span has no completely visible item. The smaller
            // non-negative position is prepared, so [8, 6] prepares 6, and [-1, 4] prepares 4.
            if (lastVisiablePositions.isNotEmpty()) {
                if (lastVisiablePositions[0] < 0 && lastVisiablePositions[1] >= 0) {
                    val itemView = layoutManager.findViewByPosition(lastVisiablePositions[1])
                    prepareItemPlayer(view,lastVisiablePositions[1], itemView!!,list)
                } else if (lastVisiablePositions[1] < 0 && lastVisiablePositions[0] >= 0) {
                    val itemView = layoutManager.findViewByPosition(lastVisiablePositions[0])
                    prepareItemPlayer(view,lastVisiablePositions[0], itemView!!,list)
                } else if (lastVisiablePositions[1] >= 0 && lastVisiablePositions[0] >= 0) {
                    if (lastVisiablePositions[0] <= lastVisiablePositions[1]) {
                        val itemView = layoutManager.findViewByPosition(lastVisiablePositions[0])
                        prepareItemPlayer(view,lastVisiablePositions[0], itemView!!,list)
                    } else {
                        val itemView = layoutManager.findViewByPosition(lastVisiablePositions[1])
                        prepareItemPlayer(view,lastVisiablePositions[1], itemView!!,list)
                    }
                }
            }

        }
    }

    /**
     * Does nothing unless the shared player is playing. It then cancels any pending start and
     * reports the stop with StatsManager's current post and image ids.
     */
    private fun pauseVideo(context1: Context?) {
        val current = GSYVideoManager.instance()
        if (current.isPlaying) {
            Log.e("alder", " pauseVideo 暂停播放.....  ")

            GSYVideoManager.onPause()
            handler.removeCallbacks(pendingPlay)
            pendingPlay = null
            //    上报视频播放状态
            StatsManager.switchPlayback(context1!!,videoEventID,false,StatsManager.getCurrentPostId(),StatsManager.getCurrentImageId())
        }
    }

    private inner class PlayRunnable(val player: GSYBaseVideoPlayer) : Runnable {
        override fun run() {
            player.startPlayLogic()
        }
    }

    /**
     * A null player is ignored. The start is reported only when both id tags are non-empty, and
     * the report is made at once while the actual start waits 100 ms.
     */
    private fun playVideo(player: GSYBaseVideoPlayer?) {
        if (player != null) {

            Log.e("alder", " playVideo 播放视频..... " + " postID = ${player.getTag(R.id.post_id_player_tag)} " + "... imageID = ${player.getTag(R.id.image_id_player_tag)}")


            //     上报视频播放状态
            val postID = player.getTag(R.id.post_id_player_tag).toString()
            if (postID.isNotEmpty()){
                val imageID = player.getTag(R.id.image_id_player_tag).toString()
                if (imageID.isNotEmpty()){
                    StatsManager.switchPlayback(player.context,videoEventID,true,postID,imageID )
                }
            }

            // In both branches the earlier pending start is cancelled and this player is
            // scheduled, so when calls come within 100 ms only the last player starts.
            if (pendingPlay != null) {
                val oldPlayer = pendingPlay!!.player
                handler.removeCallbacks(pendingPlay)
                pendingPlay = null
                if (oldPlayer === player) {
                    pendingPlay = PlayRunnable(player)
                    handler.postDelayed(pendingPlay, 100L)
                    return
                }
            }
            pendingPlay = PlayRunnable(player)
            handler.postDelayed(pendingPlay, 100L)

        }
    }

}
