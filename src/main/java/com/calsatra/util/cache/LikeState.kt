/*
 * Records one local like toggle for a post or comment, along with the liked flag and count first
 * seen for it.
 */
package com.calsatra.util.cache

import com.google.gson.Gson

class LikeState(
    val likeId: String,
    val liked: Boolean,
    val initiallyLiked: Boolean,
    val likeCount: Int
) {

    // Stored count adjusted by the local toggle relative to the initial state
    val displayLikeCount: Int
        get() = if (liked == initiallyLiked) {
            likeCount
        } else {
            if (liked) likeCount + 1 else likeCount - 1
        }

    /**
     * Identity is likeId alone, so each set keeps one state per id.
     */
    override operator fun equals(o: Any?): Boolean =
        o != null && o is LikeState && o.likeId == likeId

    override fun hashCode(): Int =
        likeId.hashCode()

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
