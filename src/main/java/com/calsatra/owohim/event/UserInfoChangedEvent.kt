package com.calsatra.owohim.event

/**
 * The stored user changed; the personal page shows it and reloads its posts.
 */
class UserInfoChangedEvent
