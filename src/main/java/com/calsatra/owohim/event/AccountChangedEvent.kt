package com.calsatra.owohim.event

/**
 * The signed-in account changed; the home reloads the user.
 */
class AccountChangedEvent
