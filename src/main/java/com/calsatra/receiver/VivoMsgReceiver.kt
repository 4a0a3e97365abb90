/*
 * Handles callbacks from the vivo push SDK. A tapped notification only has its message id and
 * custom parameters logged. A newly issued registration token is stored in the app settings as the
 * vivo push token.
 */
package com.calsatra.receiver

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.calsatra.AppConfig
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoMsgReceiver : OpenClientPushMessageReceiver() {

    private val tag = "NT-VivoMsgReceiver"

    override fun onNotificationMessageClicked(context: Context?, message: UPSNotificationMessage?) {
        if (message != null) {
            // 獲取消息標示符
            val msgId = message.msgId
            // 這里是自定義參數
            val customContent = message.params

            Log.d(tag, "獲取通知內容如下:msgId = $msgId; customContent= $customContent")
        }
    }

    /**
     * 獲取 push 的 token
     */
    override fun onReceiveRegId(context: Context?, s: String?) {
        if (TextUtils.isEmpty(s)) {
            Log.d(tag, "[Register Token] Fail - VIVO")
        } else {
            Log.d(tag, "[Register Token] Success - VIVO")
            // TextUtils.isEmpty is true for null, so s is never null here; the elvis only
            // satisfies the non-null property type.
            AppConfig.settings().pushTokenVivo = s ?: ""
        }
    }
}
