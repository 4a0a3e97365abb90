package com.calsatra.owohim.event

/**
 * A pet was added; carries its id.
 */
class ChangedEvent(
    val id: String
)
