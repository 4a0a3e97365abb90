package com.calsatra.owohim.event

/**
 * Posted on EventBus after a pushed notification is shown, with the notification's type.
 */
class NotificationShowEvent(val type: String)
