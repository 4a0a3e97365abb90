package com.calsatra.util.utilskeepalive.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keeps the signed-in IM session's process running on older systems (sticky, restarted by the system). */
class OnLineService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
