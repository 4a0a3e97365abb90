package com.calsatra.owohim.event

/**
 * The user's profile was loaded with changes.
 */
class ProfileUpdatedEvent
