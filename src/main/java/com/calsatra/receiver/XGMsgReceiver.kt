/*
 * Reacts to push notifications shown by the SDK behind XGPushBaseReceiver. In
 * onNotifactionShowedResult the system notification is cancelled and the custom JSON content is
 * parsed. A push whose ownerID equals the signed-in userId then has its message id looked up
 * through NotificationRepository on the IO dispatcher. When no record exists, SaveNotificationTask
 * inserts the id in the background and then shows the app's own notification through
 * NotificationHelper and posts a NotificationShowEvent. The receiver registers with EventBus at
 * the start of that callback and unregisters at its end.
 */
package com.calsatra.receiver

import androidx.lifecycle.Observer
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.calsatra.App2
import com.calsatra.data.owoh.notification.NotificationRecord
import com.calsatra.data.owoh.notification.NotificationRepository
import com.calsatra.owohim.event.NotificationShowEvent
import com.calsatra.owohim.util.NotificationHelper
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushManager
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * KoinComponent supplies the get() used to resolve NotificationRepository.
 */
class XGMsgReceiver : XGPushBaseReceiver(), KoinComponent {
    val tag = "NT-XGMsgReceiver"
    // Resolved on first use: Koin 2.0's inject() reads the Koin context at once, and the receiver
    // may be created before Koin starts.
    private val notiRepo: NotificationRepository by lazy { get<NotificationRepository>() }

    override fun onDeleteTagResult(context: Context?, errorCode: Int, tagName: String?) {
        TODO("not implemented")
    }

    override fun onSetTagResult(context: Context?, errorCode: Int, tagName: String?) {
        TODO("not implemented")
    }

    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        TODO("not implemented")
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {
        TODO("not implemented")
    }

    override fun onRegisterResult(context: Context?, errorCode: Int, result: XGPushRegisterResult?) {
        TODO("not implemented")
    }

    @Subscribe
    fun onEvents(event: NotificationShowEvent) {
    }

    /**
     * The system notification is cancelled at once, so the message is seen only through
     * the app's own notification (NotificationHelper), after its id is recorded.
     */
    override fun onNotifactionShowedResult(context: Context?, showed: XGPushShowedResult?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            EventBus.getDefault().register(this)
        }
        Log.d(tag, "onNotifactionShowedResult")
        if (context != null && showed != null) {
            Log.d(tag, "Notification Content: " + showed.content)
            val json = showed.customContent
            // Cancelling happens before any parsing or user check, so the system notification is
            // removed even when the JSON is missing, invalid or meant for another user.
            XGPushManager.cancelNotifaction(context, showed.notifactionId)
            if (!json.isNullOrEmpty()) {
                try {
                    val jsonObj = JSONObject(json)
                    // A missing key makes getString throw JSONException, which skips all further
                    // handling and lands in the catch below.
                    val userID: String = jsonObj.getString("ownerID") ?: ""
                    val msgID: String = jsonObj.getString("id") ?: ""
                    val msgType: String = jsonObj.getString("type") ?: ""
                    val extra: String = jsonObj.getString("extra") ?: ""
                    Log.d(tag, "userID: $userID, msgID: $msgID, type: $msgType, extra: $extra")

                    // Only a push for the signed-in account is saved and shown; pushes for any
                    // other user are logged and dropped.
                    if (userID == App2.settings().account.userId) {
                        Log.d(tag, "Can sent noti - current user: ${App2.settings().account.userId}")
                        // This Observer is never attached to LiveData; it is called once,
                        // directly, with the lookup result.
                        val found = object : Observer<List<NotificationRecord>> {
                            override fun onChanged(list: List<NotificationRecord>?) {
                                // A null list is treated like an existing record and nothing is
                                // saved; only an empty list marks the message id as new, so an id
                                // already stored is not shown again.
                                if (list?.size != null && list.size == 0) {

                                    Log.d(tag, "OnSuccess - ready to add to DB")
                                    val msgTitle = showed.title ?: ""
                                    val msgContent = showed.content ?: ""
                                    SaveNotificationTask(msgID, msgType, extra, msgTitle, msgContent, notiRepo, context).execute()

                                } else {
                                    Log.d(tag, "Notification exist in DB")
                                }
                            }
                        }
                        // findByMid runs on the IO dispatcher and onChanged runs back on the main
                        // thread, which AsyncTask.execute requires.
                        GlobalScope.launch(Dispatchers.Main) { found.onChanged(withContext(Dispatchers.IO) { notiRepo.findByMid(msgID) }) }

                    } else {
                        Log.d(tag, "CANNOT sent noti  - current user: ${App2.settings().account.userId}")
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        // The lookup launched above may still be running when the receiver unregisters here.
        EventBus.getDefault().unregister(this)
    }

    override fun onNotifactionClickedResult(context: Context?, result: XGPushClickedResult?) {
    }

    /**
     * Inserts the id off the main thread, then shows the notification on completion. The result is 1 when
     * inserted and 0 when there was no id.
     */
    private class SaveNotificationTask : AsyncTask<Void, Void, Int> {

        private val bothType: String = "both"
        private val noSoundType: String = "no_sound"
        private val noVibrateType: String = "no_vibrate"
        private val noSoundVibrateType: String = "no_sound_vibrate"
        private val defaultChannel: String = "Default Channel"
        private val logTag: String = "NT-XGMsgReceiver"
        private var msgId: String? = null
        private var msgType: String? = null
        private var msgExtra: String? = null
        private var msgTitle: String? = null
        private var msgContent: String? = null
        /**
         * Kept so onPostExecute can pass it to NotificationHelper.
         */
        private var context: Context
        private var repo: NotificationRepository

        constructor(mid: String,
                    mtype: String,
                    mextra: String,
                    title: String,
                    content: String,
                    repo: NotificationRepository,
                    context: Context) : super() {
            this.msgId = mid
            this.repo = repo
            this.msgType = mtype
            this.msgExtra = mextra
            this.msgTitle = title
            this.msgContent = content
            this.context = context
        }

        override fun doInBackground(vararg params: Void?): Int? {
            msgId?.let {
                // Only mid is set, so every other NotificationRecord field keeps its default
                // value.
                val entity = NotificationRecord(mid = it)
                this.repo.insertAll(entity)
                return 1
            }

            return 0
        }

        override fun onPostExecute(result: Int?) {
            // The notification appears only after a successful insert, so the id is always stored before
            // display.
            if (result == null || result != 1) {
                Log.d(logTag, "[AddNotificationIdAsyncTask] fail")
            } else {
                Log.d(logTag, "[AddNotificationIdAsyncTask] success - id: $msgId, type: $msgType, extra: $msgExtra")
                // The as String casts hold because the constructor sets all five fields from
                // non-null String arguments.
                showNotification(this.msgId as String, this.msgType as String, this.msgExtra as String, this.msgTitle as String, this.msgContent as String, context)
            }
        }

        fun showNotification(id: String, type: String, extra: String, title: String, content: String, context: Context) {
            // Sound and vibration settings are read when the notification is shown, not when the push
            // arrives.
            NotificationHelper.getInstance(context).showNotification(id, type, extra, title, content, context, App2.settings().isMsgTone, App2.settings().isMsgVibrate)
            Log.e("noti_show", type)
            // The event carries the message type and is posted after the notification is shown.
            EventBus.getDefault().post(NotificationShowEvent(type))
        }
    }
}
