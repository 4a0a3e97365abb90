/*
 * Carries one hashtag string, set once at construction and never changed.
 */
package com.calsatra.owohim.event

class HashTagHolder(
    val hashTag: String
)
