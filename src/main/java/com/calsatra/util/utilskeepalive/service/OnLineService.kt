package com.calsatra.util.utilskeepalive.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.calsatra.AppProviders
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.im.ImSessionManager

/** Keep-alive (API < 24): logs the IM session back in with the stored signature whenever it has dropped. */
class OnLineService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (ImConfigHelper.getLoginUser().isEmpty()) ImSessionManager().loginWithSig(this, AppProviders.prefs)
        return START_STICKY
    }
}
