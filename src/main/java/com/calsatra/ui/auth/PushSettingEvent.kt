package com.calsatra.ui.auth

/**
 * canPush is held as a String, not a Boolean.
 */
class PushSettingEvent(val canPush: String)
