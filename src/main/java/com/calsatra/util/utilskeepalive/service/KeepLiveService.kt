package com.calsatra.util.utilskeepalive.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.calsatra.util.utilskeepalive.KeepAliveHelper

/** Keep-alive (API < 24): restarts OnLineService when it is no longer running. */
class KeepLiveService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!KeepAliveHelper.isServiceRunning(this, OnLineService::class.java.name)) {
            startService(Intent(this, OnLineService::class.java))
        }
        return START_STICKY
    }
}
