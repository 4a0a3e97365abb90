/*
 * Pairs a post id with its visibility; equality and hashing use the id only.
 */
package com.calsatra.util.cache

class VisibilityState(val postId: String, val visibility: String) {

    override operator fun equals(o: Any?): Boolean =
            o != null && o is VisibilityState && o.postId == postId

    override fun hashCode(): Int =
            postId.hashCode()
}
