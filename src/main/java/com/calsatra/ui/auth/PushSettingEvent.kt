package com.calsatra.ui.auth

/**
 * canPush is held as a String, not a Boolean.
 */
class PushSettingEvent(val canPush: String) {
    /** The same flag under the name the legacy home screen reads it by (it names this event AuthEvent). */
    val token: String get() = canPush
}
