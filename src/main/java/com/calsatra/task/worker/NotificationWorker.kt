/*
 * Handles one queued push notification. It checks that the message belongs to the logged-in user,
 * then records the message id in NotificationRepository. It shows the notification through
 * NotificationHelper only the first time that id is seen.
 */
package com.calsatra.task.worker

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.calsatra.AppProviders
import com.calsatra.data.owoh.notification.NotificationRecord
import com.calsatra.data.owoh.notification.NotificationRepository
import com.calsatra.owohim.util.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.inject

class NotificationWorker(context: Context, workerParameters: WorkerParameters) : BaseCoroutineWorker(context, workerParameters) {
    val tag = "NotificationWorker"

    /**
     * Resolved lazily from Koin on first use inside doWork.
     */
    private val notificationRepository: NotificationRepository by inject()

    override suspend fun doWork(): ListenableWorker.Result {
        val userId = inputData.getString("userId") ?: ""
        val mid = inputData.getString("mid") ?: ""
        val route = inputData.getString("route") ?: ""
        val title = inputData.getString("title") ?: ""
        val content = inputData.getString("content") ?: ""
        Log.i(tag, "[OWOH Worker] userId: $userId, mid: $mid, route: $route, title: $title, content: $content")
        // Repository and preference reads run on the IO dispatcher, and return@withContext leaves
        // only this block, not doWork.
        withContext(Dispatchers.IO) {
            if (userId != AppProviders.prefs.loginUser.userId) {
                Log.i(tag, "[OWOH Worker] Cannot send notification  - current user: ${AppProviders.prefs.loginUser.userId}")
                return@withContext
            }
            if (mid.isNotBlank()) {
                // Only show a notification whose id is not stored yet
                val notificationRecord = notificationRepository.findByMid(mid)
                if (notificationRecord.isEmpty()) {
                    // The id is stored before the notification is shown. If mid "42" is delivered
                    // twice, the second run finds this row and only logs.
                    notificationRepository.insertAll(NotificationRecord(mid))
                    NotificationHelper.getInstance(context).let {
                        Log.i(tag, "[OWOH Worker] Sent Notification")
                        it.showNotification(mid, "route", route, title, content, context, AppProviders.prefs.isMsgTone, AppProviders.prefs.isMsgVibrate)
                    }
                } else {
                    Log.i(tag, "[OWOH Worker] Notification exist in DB")
                }
            } else {
                Log.i(tag, "[OWOH Worker] message id is empty.")
            }
        }
        // Success is returned on every path, including skipped messages, so WorkManager never
        // retries this request.
        return ListenableWorker.Result.success()
    }

}
