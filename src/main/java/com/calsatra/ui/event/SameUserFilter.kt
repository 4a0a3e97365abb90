/*
 * Predicate for removeAll that matches a feed item when its post id equals the given post's id.
 */
package com.calsatra.ui.event

import com.calsatra.model.FeedItem
import com.calsatra.model.PostData

/**
 * Just for clean up matches
 */
internal class SameUserFilter(private val post: PostData) : (FeedItem) -> Boolean {
    override fun invoke(item: FeedItem): Boolean {
        return post.id == item.post.id
    }

}
