/*
 * Keeps post lists in one process-wide, insertion-ordered set with at most one entry per id; an
 * empty id or list is ignored.
 */
package com.calsatra.ui.post

import com.calsatra.model.PostData

object PostCache {
    private val cachedPosts = LinkedHashSet<NormalPostData>()

    fun getCachedPosts(): Set<NormalPostData> {
        return cachedPosts
    }

    fun cachePosts(id: String, list: List<PostData>) {
        if (id.isNotEmpty() && list.isNotEmpty()) {
            val data = NormalPostData(id, list)

            // LinkedHashSet.add keeps an existing equal element, so the old entry is removed
            // first; the new list is then stored and moved to the end.
            cachedPosts.remove(data)
            cachedPosts.add(data)
        }
    }

    fun removePostsById(mId: String) {
        if (mId.isNotEmpty() && cachedPosts.isNotEmpty()) {
            cachedPosts.removeAll { mId == it.id }
        }
    }
}
