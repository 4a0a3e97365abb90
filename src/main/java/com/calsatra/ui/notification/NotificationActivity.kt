/*
 * Handles a launch from a notification: when the intent carries a non-empty extra_id, it stores
 * that id with the type in preferences, then opens the home fragment and closes itself.
 */
package com.calsatra.ui.notification

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.data.owoh.notification.NotificationModel
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.FasterHomeFragment

class NotificationActivity : AppCompatActivity() {
    private val logTag = "NT-NotiActivity"

    val type by lazy { intent.getStringExtra("type") }
    val extraId by lazy { intent.getStringExtra("extra_id") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        handleNotification()
    }

    fun handleNotification() {
        if (!extraId.isNullOrEmpty()) {
            Log.d(logTag, "Notification Extra: $extraId, type: $type")

            val notification = NotificationModel()
            notification.type = type
            notification.extra = extraId
            // The id and type are kept in preferences rather than passed on, so they outlive this
            // activity, which finishes right after.
            AppProviders.prefs.notificationinfo = notification
        } else {
            Log.d(logTag, "Notification Extra is null")
        }

        PageRouter.launchFragment(FasterHomeFragment::class.java)
        // Closes the activity so it is not left behind the routed page.
        finish()
    }
}
