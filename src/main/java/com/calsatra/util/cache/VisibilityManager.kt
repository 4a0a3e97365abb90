/*
 * Caches post visibility by post id and keeps sets of hidden and archived posts; each update
 * removes an equal entry before adding, so the newer value replaces it.
 */
package com.calsatra.util.cache

import com.calsatra.model.PostData

object VisibilityManager {

    val visibilityStates: MutableSet<VisibilityState> = mutableSetOf()
    val hiddenPosts: MutableSet<PostData> = mutableSetOf()
    val archivedPosts: MutableSet<PostData> = mutableSetOf()


    fun updateVisibility(post: PostData) {
        val state = VisibilityState(post.id, post.visibility ?: "")
        visibilityStates.remove(state)
        visibilityStates.add(state)
    }

    fun updateHiddenPost(postData: PostData) {
        hiddenPosts.remove(postData)
        hiddenPosts.add(postData)
    }


    fun updateArchivedPost(postData: PostData) {
        archivedPosts.remove(postData)
        archivedPosts.add(postData)
    }
}
