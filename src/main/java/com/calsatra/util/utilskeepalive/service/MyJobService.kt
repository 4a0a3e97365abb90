/*
 * Once started, it schedules a periodic job under JOB_ID. Each run looks up both keep-alive
 * services by class name and starts any that are not running. All of a run's work happens inside
 * onStartJob, so each run reports at once that it is done.
 */
package com.calsatra.util.utilskeepalive.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.calsatra.util.utilskeepalive.KeepAliveHelper

/**
 * Once started, schedules a periodic job; each run starts the keep-alive services again when the
 * system has stopped them.
 */
class MyJobService : JobService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Scheduling again under the same JOB_ID replaces the earlier job, so repeated starts
        // leave a single periodic job.
        scheduler.schedule(JobInfo.Builder(JOB_ID, ComponentName(this, MyJobService::class.java))
            .setPeriodic(PERIOD_MILLIS)
            .build())
        return START_STICKY
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        for (service in listOf(KeepLiveService::class.java, OnLineService::class.java)) {
            if (!KeepAliveHelper.isServiceRunning(this, service.name)) {
                startService(Intent(this, service))
            }
        }
        // False means no work is left running after this method returns.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        private const val JOB_ID = 1
        /**
         * 15 × 60 × 1000 = 900,000 ms, which is 15 minutes.
         */
        private const val PERIOD_MILLIS = 15 * 60 * 1000L
    }
}
