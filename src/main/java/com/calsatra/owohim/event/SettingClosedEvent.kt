package com.calsatra.owohim.event

/**
 * The settings screen closed after a logout.
 */
class SettingClosedEvent
