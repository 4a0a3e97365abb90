/*
 * Keeps one id string privately; outside code sees only the type.
 */
package com.calsatra.owohim.event

class IdHolder(
    private val id: String
)
