package com.calsatra.owohim.event

/**
 * Unread state for the home's badge: hasUnread shows it; needRefresh asks to reconnect instead.
 */
class UnreadEvent(
    val hasUnread: Boolean,
    val needRefresh: Boolean
)
