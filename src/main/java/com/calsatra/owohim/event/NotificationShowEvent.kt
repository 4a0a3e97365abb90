package com.calsatra.owohim.event

/**
 * A push message was shown in the in-app popup; carries its message type.
 */
class NotificationShowEvent(
    val type: String
)
