package com.calsatra.owohim.event

/**
 * A reminder was created (added true) or deleted (added false); carries its id.
 */
class ReminderChangedEvent(
    val added: Boolean,
    val id: String
)
