/*
 * Compares two FeedItem lists for a list diff. Items are treated as the same when both id and adv
 * match. Contents are the same while the old item's liked flag equals the like state that
 * LikeManager reports for the new post, and payloads come from BaseDiffCallBack.
 */
package com.calsatra.ui.post

import com.calsatra.model.FeedItem
import com.calsatra.ui.basenew.BaseDiffCallBack
import com.calsatra.util.cache.LikeManager

class PostDiffCallback(
        private val oldItems: List<FeedItem>,
        private val newItems: List<FeedItem>
) : BaseDiffCallBack<FeedItem>() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldItems[oldItemPosition].id == newItems[newItemPosition].id) && (oldItems[oldItemPosition].adv == newItems[newItemPosition].adv)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Both items must carry a post, or !! throws. Reading the like state from LikeManager
        // means a like changed on another screen marks the item as changed.
        return oldItem.post!!.isLiked == LikeManager.isLiked(newItem.post!!)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
