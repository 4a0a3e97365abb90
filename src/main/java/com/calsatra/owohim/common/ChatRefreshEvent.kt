package com.calsatra.owohim.common

/**
 * Asks an open chat screen to redraw its messages and scroll to the newest one.
 */
class ChatRefreshEvent
