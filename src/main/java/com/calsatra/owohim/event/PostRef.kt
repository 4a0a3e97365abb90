/*
 * Carries one post id, named postId, in a read-only property.
 */
package com.calsatra.owohim.event

class PostRef(
    val postId: String
)
