/*
 * Pairs a tag string with an id string, both read-only properties.
 */
package com.calsatra.owohim.event

class TagIdPair(
    val tag: String,
    val id: String
)
