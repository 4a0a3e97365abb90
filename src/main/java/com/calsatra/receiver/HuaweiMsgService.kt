/*
 * Receives HMS push messages and parses their JSON data payload into the owner id, message id,
 * route, title and content that the Firebase receiver also extracts. It then queues them through
 * NotificationTasks.
 */
package com.calsatra.receiver

import android.annotation.SuppressLint
import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.calsatra.task.NotificationTasks
import org.json.JSONException
import org.json.JSONObject

class HuaweiMsgService : HmsMessageService() {
    private val tag = "NT-HuaweiMsgService"

    @SuppressLint("LogNotTimber")
    override fun onMessageReceived(message: RemoteMessage?) {
        Log.i(tag, "[onMessageReceived] Message: ${message?.data}")
        if (message?.data.isNullOrEmpty()) return
        try {
            // The payload must hold a pushbody object with title and description strings and a
            // params object with ownerID, id and route. Any missing key throws JSONException, so
            // the whole message is logged and dropped.
            val jObjet = JSONObject(message?.data)
            val pushbody = jObjet.getJSONObject("pushbody")
            val notiTitle = pushbody.getString("title")
            val notiContent = pushbody.getString("description")
            val params = pushbody.getJSONObject("params")
            val userId = params.getString("ownerID")
            val mid = params.getString("id")
            val route = params.getString("route")
            Log.i(tag, "[onMessageReceived] notiTitle: $notiTitle, notiContent: $notiContent")
            Log.i(tag, "[onMessageReceived] notiID: $mid, userId: $userId, route: $route")
            NotificationTasks.enqueueNotification(userId, mid, route, notiTitle, notiContent)
        } catch (e: JSONException) {
            Log.i(tag, "[onMessageReceived] JSONException: ${e.message}")
            e.printStackTrace()
        }
    }
}
