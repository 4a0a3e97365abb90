package com.calsatra.owohim.event

/**
 * Asks the home page to load the unread count again.
 */
class RefreshUnreadEvent
