/*
 * Carries one Long value, fixed at construction and readable by holders.
 */
package com.calsatra.owohim.event

class LongValueHolder(
    val value: Long
)
