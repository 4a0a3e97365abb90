/*
 * Wraps CountDownTimer with a one-second interval and forwards each remaining time to a
 * TickListener, ending with 0 on finish.
 */
package com.ralvotro.arch.binding.timer

import android.os.CountDownTimer

/**
 * 描述：计时器
 */
class TickTimer(millisMax: Long, leftTicks: TickListener) :
    CountDownTimer(millisMax, TICK_INTERVAL) {

    private var listener: TickListener? = leftTicks

    companion object {
        private const val TICK_INTERVAL = 1000L
    }

    override fun onFinish() {
        listener?.onTick(0L)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Passes one millisecond less than reported, e.g. 4000 arrives as 3999.
        listener?.onTick(millisUntilFinished - 1L)
    }

}
