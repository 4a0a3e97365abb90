package com.calsatra.owohim.event

/**
 * Asks the home feed to reload; tapping the home tab again posts one with refresh on.
 */
class HomeRefreshEvent(
    val refresh: Boolean = true
)
