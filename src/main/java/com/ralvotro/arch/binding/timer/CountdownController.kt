/*
 * Owns at most one TickTimer at a time, creating it anew on each start with the current duration.
 */
package com.ralvotro.arch.binding.timer

import androidx.annotation.MainThread

/**
 * 描述：计时器控制器
 */
class CountdownController {

    private var timer: TickTimer? = null
        @MainThread set
    private var duration = 60000L

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    @MainThread
    fun start(
        leftTicks: TickListener
    ) {
        // Cancelling first keeps an earlier timer from ticking into its listener alongside the new
        // one.
        timer?.cancel()
        timer = TickTimer(duration, leftTicks)
        timer?.start()
    }

    @MainThread
    fun cancel() {
        timer?.run {
            cancel()
            timer = null
        }
    }

}
