/*
 * Feeds pushes from JPush, Xiaomi, FCM, Huawei and XG through the app's receivers and services,
 * then checks what the shadow NotificationManager shows. Each test gets a freshly initialised
 * WorkManager and a stored login of "user-1", which the pushes' ownerID is compared against. Paths
 * that enqueue NotificationWorker jobs are awaited with settle(), which polls until every job with
 * that tag has finished. The XG path is awaited with settleMain(), which only runs the main
 * looper.
 */
package com.calsatra.receiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import cn.jpush.android.api.NotificationMessage
import com.calsatra.App
import com.calsatra.model.UserInfo
import com.calsatra.task.worker.NotificationWorker
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushes of each service, through the app's own receivers, WorkManager and the Room notification table. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clears the WorkManager instance left by the previous test; WorkManager.initialize throws
        // if an instance already exists.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        // Pushes whose ownerID differs from this id show nothing, as
        // aPushForAnotherUserShowsNothing checks.
        App.prefs.loginUser = UserInfo().apply { userId = "user-1" }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The JSON payload shape shared by every service here: the message id, the owner it is for and
     * its route. It is reused as Xiaomi's content and as Huawei's params.
     */
    private fun extras(mid: String, owner: String) = JSONObject(mapOf("id" to mid, "ownerID" to owner, "route" to "post")).toString()

    private fun jpush(mid: String, owner: String, title: String = "New like") {
        val message = NotificationMessage().apply {
            notificationTitle = title
            notificationContent = "Someone liked your post"
            notificationExtras = extras(mid, owner)
        }
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName)
                .putExtra("notification", message).putExtra("event", "arrived"))
        settle()
    }

    /** Lets the receivers run and waits until every enqueued NotificationWorker has finished. */
    private fun settle() {
        val deadline = System.currentTimeMillis() + 10_000
        // all on an empty list is true, so a push that enqueues no work lets this return on the
        // first pass after idling.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get()
            if (work.all { it.state.isFinished }) return
            Thread.sleep(10)
        }
        throw AssertionError("notification work did not finish")
    }

    /**
     * Lists the notifications currently posted through the app's NotificationManager.
     */
    private fun shown() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aPushShowsOneNotificationAndTheSamePushAgainNoMore() {
        jpush("101", "user-1")
        assertEquals(1, shown().size)
        // Same id 101 with a new title. The title list must stay ["New like"], so the repeat is
        // dropped rather than replacing or adding a notification.
        jpush("101", "user-1", title = "Sent again")
        assertEquals(listOf("New like"), shown().map { it.extras.getString("android.title") })
    }

    @Test
    fun aPushForAnotherUserShowsNothing() {
        jpush("102", "user-2")
        assertEquals(0, shown().size)
    }

    @Test
    fun pushesOfEveryServiceReachTheSamePath() {
        val xiaomi = MiPushMessage().apply { title = "Xiaomi"; description = "from Xiaomi"; content = extras("201", "user-1") }
        app.sendBroadcast(Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").putExtra("message", xiaomi))
        // Starts the service for real (create, then onStartCommand) with the message fields passed
        // as intent extras under FCM's own keys.
        Robolectric.buildService(FirebaseMsgService::class.java, Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("ownerID", "user-1").putExtra("id", "202").putExtra("route", "post")
                .putExtra("gcm.notification.title", "FCM").putExtra("gcm.notification.body", "from FCM")).create().startCommand(0, 1)
        val pushbody = JSONObject().put("title", "Huawei").put("description", "from Huawei").put("params", JSONObject(extras("203", "user-1")))
        Robolectric.buildService(HuaweiMsgService::class.java, Intent("com.huawei.push.action.MESSAGING_EVENT")
                .putExtra("data", JSONObject().put("pushbody", pushbody).toString())).create().startCommand(0, 1)
        // One wait covers all three services, since settle waits for every worker with the tag.
        settle()
        assertEquals(setOf("Xiaomi", "FCM", "Huawei"), shown().map { it.extras.getString("android.title") }.toSet())
    }

    @Test
    fun aLegacyXgPushForTheUserShowsTheAppsOwnNotificationOnce() {
        val shownResult = com.tencent.android.tpush.XGPushShowedResult().apply {
            title = "XG"; content = "from XG"
            customContent = JSONObject(mapOf("id" to "301", "ownerID" to "user-1", "type" to "post", "extra" to "p1")).toString()
        }
        XGMsgReceiver().onNotifactionShowedResult(app, shownResult)
        settleMain { shown().isNotEmpty() }
        XGMsgReceiver().onNotifactionShowedResult(app, shownResult)
        // A condition that never holds makes this run all 50 rounds, giving the second call time
        // to post anything before the count is checked.
        settleMain { false }
        assertEquals(listOf("XG"), shown().map { it.extras.getString("android.title") })
    }

    /** Handle notification tap: each shown notification opens its own target, not the target of the last one shown. */
    @Test
    fun eachNotificationOpensItsOwnTarget() {
        val xg = com.tencent.android.tpush.XGPushShowedResult().apply {
            title = "XG"; content = "from XG"
            customContent = JSONObject(mapOf("id" to "401", "ownerID" to "user-1", "type" to "post", "extra" to "p1")).toString()
        }
        XGMsgReceiver().onNotifactionShowedResult(app, xg)
        settleMain { shown().isNotEmpty() }
        jpush("402", "user-1")

        fun tap(title: String): Intent {
            // Fires the notification's PendingIntent; Robolectric records the activity it starts.
            shown().single { it.extras.getString("android.title") == title }.contentIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        // The XG notice carries its type and extra through; the JPush notice yields type "route"
        // and extra_id "post".
        assertEquals(listOf("post", "p1"), tap("XG").let { listOf(it.getStringExtra("type"), it.getStringExtra("extra_id")) })
        assertEquals(listOf("route", "post"), tap("New like").let { listOf(it.getStringExtra("type"), it.getStringExtra("extra_id")) })
    }

    /** Runs the main looper (coroutines and AsyncTasks post back to it) until [done] or for about a second. */
    private fun settleMain(done: () -> Boolean) {
        // 50 rounds with 20 ms sleeps make about one second, plus idle time; the loop returns
        // early once done holds.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aPushMissingItsOwnerIsDropped() {
        // No ownerID key, so the push cannot be matched to the stored user.
        val message = NotificationMessage().apply { notificationExtras = JSONObject(mapOf("id" to "104", "route" to "post")).toString() }
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName)
                .putExtra("notification", message).putExtra("event", "arrived"))
        settle()
        assertEquals(0, shown().size)
    }
}
