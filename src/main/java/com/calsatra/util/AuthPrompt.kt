package com.calsatra.util

import com.blankj.utilcode.util.ActivityUtils
import com.calsatra.AppProviders
import com.calsatra.ui.auth.AuthDialog

/**
 * Shows AuthDialog when the user is not logged in, unless one is already showing.
 */
object AuthPrompt {
    private var currentDialog: AuthDialog? = null

    fun showAuthDialog() {
        val isLoggedIn = (AppProviders.getPrefs().getUserAccount().token ?: "").isNotBlank()
        if (!isLoggedIn) {
            // A null or blank token counts as logged out. While a dialog is still showing, no
            // second one is created.
            if (currentDialog != null && currentDialog!!.isDialogResumed) return
            currentDialog = AuthDialog()
            // Shown over the top activity: the dialog needs an activity's fragment manager.
            currentDialog!!.show(context = ActivityUtils.getTopActivity(), f = 0.5f)
        }
    }
}
