/*
 * Carries one post id string in a read-only property named postID.
 */
package com.calsatra.owohim.event

class PostIdHolder(
    val postID: String
)
