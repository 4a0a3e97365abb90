package com.calsatra.util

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
            currentDialog!!.show(f = 0.5f)
        }
    }
}
