package com.calsatra.util.rx

import io.reactivex.Scheduler

/**
 * Allow providing different types of [Scheduler]s.
 */
interface SchedulerProvider {
    /**
     * Scheduler that upstream work subscribes on.
     */
    val ioScheduler: Scheduler
    /**
     * Scheduler that results are observed on.
     */
    val mainScheduler: Scheduler
}
