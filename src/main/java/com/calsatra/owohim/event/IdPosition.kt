/*
 * Pairs an integer position with a string id, both read-only after construction.
 */
package com.calsatra.owohim.event

class IdPosition(
    val position: Int,
    val id: String
)
