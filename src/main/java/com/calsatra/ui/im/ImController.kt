package com.calsatra.ui.im

/**
 * The IM session (SDK start, login with the stored signature, logout, profile sync) goes under these names in the
 * screens of other versions; ImSessionManager is the one that does it (App creates it through Koin).
 */
typealias ImController = ImSessionManager
typealias ImClient = ImSessionManager
typealias ImManager = ImSessionManager
