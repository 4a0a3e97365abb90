package com.calsatra.util.utilskeepalive.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** Keep-alive (API 21-23): a periodic job that starts KeepLiveService, which restarts OnLineService if needed. */
class MyJobService : JobService() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val job = JobInfo.Builder(JOB_ID, ComponentName(this, MyJobService::class.java))
            .setPeriodic(15 * 60 * 1000L)
            .build()
        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
        return START_STICKY
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        startService(Intent(this, KeepLiveService::class.java))
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        private const val JOB_ID = 1001
    }
}
