/*
 * Keeps a private Long timestamp, which defaults to zero when omitted.
 */
package com.calsatra.owohim.event

class TimestampHolder(
    private val timestamp: Long = 0
)
