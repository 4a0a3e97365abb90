package com.calsatra.video.edit.timer

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.os.SystemClock

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 *
 * Example of showing a 30 second countdown in a text field:
 *
 *
 * new CountdownTimer(30000, 1000) {
 *
 * public void onTick(long millisUntilFinished) {
 * mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 * }
 *
 * public void onFinish() {
 * mTextField.setText("done!");
 * }
 * }.start();
 *
 *
 *
 * The calls to [onTick] and [onFinish]
 * are synchronized to this object so that one call to one of these
 * methods will not preempt another call to one of these
 * methods.
 */
abstract class CountdownTimer(private val millisInFuture: Long, private val countdownInterval: Long) {

    /**
     * This is the what code for tick messages; cancel() removes only messages with this code.
     */
    private val msgTick = 1
    private var stopTime: Long = 0
    private var tickCount: Int = 0
    private var startTime: Long = 0
    private var cancelled = false

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired when the time is up.
     */
    abstract fun onFinish()
    @Synchronized
    fun start(): CountdownTimer {
        // A zero or negative length calls onFinish at once, on the caller's thread, with no
        // onTick.
        if (millisInFuture <= 0) {
            onFinish()
            return this
        }
        cancelled = false
        tickCount = 0
        startTime = SystemClock.elapsedRealtime()
        stopTime = startTime + millisInFuture
        handler.sendMessage(handler.obtainMessage(msgTick))
        return this
    }


    /**
     * Cancel the countdown.
     */
    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeMessages(msgTick)
    }


    /**
     * Handler() binds to the Looper of the constructing thread, so the timer must be created on a
     * Looper thread, and ticks and onFinish then run there.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {

            synchronized(this@CountdownTimer) {
                if (cancelled) {
                    return
                }
                val millisLeft = stopTime - SystemClock.elapsedRealtime()
                if (millisLeft <= 0) {
                    onFinish()
                } else if (millisLeft < countdownInterval) {
                    sendMessageDelayed(obtainMessage(msgTick), millisLeft)
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime()
                    onTick(millisLeft)
                    val lastTickEnd = SystemClock.elapsedRealtime()
                    // This is the time past this tick's slot. With interval 1000, tickCount 0 and
                    // onTick running from 0 to 50, duration is 50 and the next delay is 1000-50-50
                    // = 900.
                    val lastTickDuration = lastTickEnd - startTime - tickCount * countdownInterval
                    tickCount++
                    var delay = lastTickStart + countdownInterval - lastTickEnd - lastTickDuration
                    // If onTick overran, whole intervals are added until the delay is
                    // non-negative, so missed ticks are skipped rather than queued.
                    while (delay < 0) delay += countdownInterval
                    sendMessageDelayed(obtainMessage(msgTick), delay)
                }
            }
        }
    }


}
