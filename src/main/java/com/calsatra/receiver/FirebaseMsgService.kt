/*
 * Receives Firebase push messages, pulls the owner id, message id, route, notification title and
 * body out of each one, and hands them to NotificationTasks, which queues background work to show
 * the notification. While it is alive, the service is also registered on the default EventBus.
 */
package com.calsatra.receiver

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calsatra.owohim.event.MessageFilter
import com.calsatra.task.NotificationTasks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FirebaseMsgService : FirebaseMessagingService() {
    private val tag = "NT-FirebMsgService"

    override fun onCreate() {
        super.onCreate()
        // Unregistering first keeps a second registration from throwing if the service is already
        // registered.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvents(event: MessageFilter) {

    }

    override fun onNewToken(token: String?) {
        Log.d(tag, "Refreshed token: $token")
    }

    @SuppressLint("LogNotTimber")
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Log.i(tag, "[onMessageReceived] Message: ${remoteMessage?.data ?: emptyMap<String, String>()}")
        // A null message or null data map enqueues nothing.
        remoteMessage?.let { remoteMessageNotNull ->
            remoteMessageNotNull.data?.let { data ->
                val userId = data["ownerID"] ?: ""
                val mid = data["id"] ?: ""
                val route = data["route"] ?: ""
                val notiContent = remoteMessageNotNull.notification?.body ?: ""
                val notiTitle = remoteMessageNotNull.notification?.title ?: ""
                Log.i(tag, "[onMessageReceived] notiTitle: $notiTitle, notiContent: $notiContent")
                Log.i(tag, "[onMessageReceived] notiID: $mid, userId: $userId, route: $route")
                NotificationTasks.enqueueNotification(userId, mid, route, notiTitle, notiContent)
            }
        }
    }

}
