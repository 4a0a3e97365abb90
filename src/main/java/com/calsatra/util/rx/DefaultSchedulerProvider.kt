package com.calsatra.util.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Provides the IO [Scheduler] and the Android main-thread [Scheduler].
 */
class DefaultSchedulerProvider : SchedulerProvider {
    /**
     * A getter rather than a stored field, so every read asks Schedulers for its shared IO pool.
     */
    override val ioScheduler: Scheduler
        get() = Schedulers.io()

    override val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
