/*
 * Wraps a click callback so that clicks arriving within intervalMillis of the last accepted click
 * are dropped. Timing uses SystemClock.elapsedRealtime, which is not affected by wall-clock
 * changes.
 */
package com.ralvotro.arch.binding

import android.os.SystemClock
import android.view.View

/**
 * 安全点击监听
 *
 * @param intervalMillis 点击间隔限制，单位毫秒，默认1s
 * @param onSafeClick    点击行为，在此函数中处理各项逻辑
 */
class SafeClickListener(private val intervalMillis: Int = 1000, private val onSafeClick: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    /**
     * 在间隔时间之内，此函数无效
     */
    override fun onClick(v: View) {
        // Example with 1000 ms: clicks at 5000, 5600 and 6100 run, skip and run. A skipped click
        // leaves lastClickTime unchanged.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick.invoke(v)
    }

}
