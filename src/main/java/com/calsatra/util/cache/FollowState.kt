/*
 * Caches one user's follow flags; equality and hash use only userId, so sets keep one state per
 * user.
 */
package com.calsatra.util.cache

class FollowState(
    private val isUser: Boolean, val userId: String,
    val isFollowed: Boolean, val isFollower: Boolean,
    val canFollow: Boolean,private val canBlock:Boolean
) {

    override operator fun equals(o: Any?): Boolean =
        o != null && o is FollowState && o.userId == userId

    override fun hashCode(): Int =
        userId.hashCode()
}
