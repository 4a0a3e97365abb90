/*
 * Carries one required Boolean enabled flag, fixed at construction time.
 */
package com.calsatra.owohim.event

class ToggleState(
    val enabled: Boolean
)
