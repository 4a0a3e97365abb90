/*
 * Carries a Boolean enabled flag that defaults to false when omitted.
 */
package com.calsatra.owohim.event

class FlagState(
    val enabled: Boolean = false
)
