/*
 * Keeps one event string privately; holders see only the object's type.
 */
package com.calsatra.owohim.event

class EventHolder(
    private val event: String
)
