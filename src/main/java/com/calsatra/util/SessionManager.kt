package com.calsatra.util

import com.calsatra.AppProviders

/**
 * The stored session as the older screens reach it. Each sign-out name stores a fresh UserInfo, so
 * the token is gone and later calls go out signed out; requireLogin opens the login dialog.
 */
object SessionManager {

    fun logout() = AppProviders.prefs.user.clear()
    fun logOut() = logout()
    fun clearAuth() = logout()
    fun resetToken() = logout()
    fun handleUnauthorized() = logout()
    fun handleAuthError() = logout()
    fun onAuthorizationExpired() = logout()
    fun onNoAuthorization() = logout()

    fun requireLogin() = AuthPrompt.showAuthDialog()

    val authManager: AuthManager get() = AuthManager

    object AuthManager {
        fun logout() = SessionManager.logout()
        fun clear() = logout()
        fun clearAuth() = logout()
        fun onUnauthorized() = logout()
        fun onNoAuthorization() = logout()
        fun handleUnauthorized() = logout()
        fun handleNoAuthorization() = logout()
    }
}
