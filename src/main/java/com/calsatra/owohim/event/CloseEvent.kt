package com.calsatra.owohim.event

/**
 * Asks the profile, follow and achievement screens to close; the follow list closes only when isClose.
 */
class CloseEvent(
    val isClose: Boolean
)
