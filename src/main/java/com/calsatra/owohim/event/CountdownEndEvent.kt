package com.calsatra.owohim.event

/**
 * The home's countdown reached zero.
 */
class CountdownEndEvent
