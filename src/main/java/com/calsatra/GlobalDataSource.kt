package com.calsatra

import com.calsatra.data.owoh.notification.NotificationModel
import com.calsatra.model.UserInfo

/**
 * What the home screen reads about the session, all kept in the app's preferences: the signed-in
 * user, the notification tap waiting to be handled, the push token.
 */
class GlobalDataSource private constructor() {

    companion object {
        private val instance = GlobalDataSource()

        fun getInstance(): GlobalDataSource = instance
    }

    fun user(): UserInfo = AppProviders.prefs.getLoginUser()

    fun pendingNotification(): NotificationModel = AppProviders.prefs.notificationinfo

    fun setPendingNotification(notification: NotificationModel) {
        AppProviders.prefs.notificationinfo = notification
    }

    fun deviceToken(): String = AppProviders.prefs.pushToken

    /** The first login of an account asks for the users it wants to follow. */
    fun needsInterestSelection(): Boolean = AppProviders.prefs.saveUserFirstLogin
}
