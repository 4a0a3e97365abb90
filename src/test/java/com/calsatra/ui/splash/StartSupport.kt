package com.calsatra.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.calsatra.App
import com.calsatra.ui.basenew.OwohDto
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock advancing (so the splash's 200 ms route delay and countdowns pass), while the
 * app's requests to the backend replacement run on Rx's io threads, until an activity is started or [done] holds.
 * Returns the started activity's intent, or null when [done] ended the wait.
 */
fun runUntilStarted(timeoutMs: Long = 8000, done: () -> Boolean = { false }): Intent? {
    val app = RuntimeEnvironment.getApplication() as App
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        shadowOf(app).nextStartedActivity?.let { return it }
        if (done()) return null
        Thread.sleep(10)
    }
    throw AssertionError("nothing happened within $timeoutMs ms")
}

/** The page a fragment host was asked to show (PageRouter puts its class name in the dto). */
fun Intent.page(): String = (getSerializableExtra("bo") as OwohDto).fName

fun Activity.hostedDto(): OwohDto = intent.getSerializableExtra("bo") as OwohDto
