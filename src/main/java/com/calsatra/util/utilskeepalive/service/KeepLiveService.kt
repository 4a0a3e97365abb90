package com.calsatra.util.utilskeepalive.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keeps the app's process alive on older systems: a sticky service the system restarts. */
class KeepLiveService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
