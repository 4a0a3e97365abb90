/*
 * Predicate matching feed items whose post id equals the given post's id.
 */
package com.calsatra.ui.event

import com.calsatra.model.FeedItem
import com.calsatra.model.PostData

class PostAuthorMatcher(private val postData: PostData) : (FeedItem) -> Boolean {
    override fun invoke(it: FeedItem): Boolean {
        return postData.id == it.post.id
    }
}
