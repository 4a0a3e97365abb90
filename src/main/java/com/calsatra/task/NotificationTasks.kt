/*
 * Packs one push message's fields into WorkManager input data and enqueues a one-time
 * NotificationWorker request, so the notification is shown outside the receiving service.
 */
package com.calsatra.task

import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calsatra.App
import com.calsatra.task.worker.NotificationWorker

object NotificationTasks {
    private var tag: String = "WorkTasks"

    @JvmStatic
    fun enqueueNotification(userId: String, mid: String, route: String, title: String, content: String) {
        Log.d(tag, "OWOH Worker - [saveAndSendNotification] userId: $userId, mid: $mid, route: $route, title: $title, content: $content")
        val notificationWorkRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
        // These keys must match the ones NotificationWorker reads, because a mismatched key
        // reaches the worker as an empty string.
        val data = Data.Builder()
        data.putString("userId", userId)
        data.putString("mid", mid)
        data.putString("route", route)
        data.putString("title", title)
        data.putString("content", content)
        notificationWorkRequest.setInputData(data.build())
        // Each call enqueues a separate request, so duplicate messages are filtered by the worker,
        // not here.
        WorkManager.getInstance(App.instance())
                .beginWith(notificationWorkRequest.build())
                .enqueue()
    }
}
