/*
 * Keeps the data URI of an incoming Intent as a string. Half a second after a view posts it, opens
 * the URI through PageRouter, then empties it so it opens only once.
 */
package com.calsatra.util

import android.content.Intent
import android.view.View
import com.calsatra.ui.basenew.PageRouter

object ShareIntentHolder {
    private var path = ""

    @Synchronized
    fun setIntentData(intent: Intent?) {
        path = intent?.data?.toString() ?: ""
    }

    // true when no path is stored
    fun hasPath() = path.isBlank()

    @Synchronized
    fun clearAfterDelay(view: View?) {
        if (path.isEmpty()) {
            return
        }
        view?.postDelayed({
            PageRouter.routeUrlDefault(path)
            clear()
        }, 500)
    }

    @Synchronized
    fun clear() {
        path = ""
    }
}
