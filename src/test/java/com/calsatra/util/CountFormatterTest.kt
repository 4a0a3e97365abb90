/*
 * Checks that CountFormatter keeps counts below 1000 as they are, shows larger ones in thousands
 * and caps them with a ">" prefix. It also checks that Robolectric reads the built string
 * resources, with the test running under a plain Application.
 */
package com.calsatra.util

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.calsatra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountFormatterTest {
    @Test
    fun countsShowAsThousandsAndCapAt9999K() {
        assertEquals("999", CountFormatter.formatCount(999))
        // 1999 gives "1K", so the thousands are truncated, not rounded.
        assertEquals("1K", CountFormatter.formatCount(1999))
        assertEquals("9999K", CountFormatter.formatCount(9999000))
        // One past 9,999,000 is the first count shown with the ">" prefix.
        assertEquals(">9999K", CountFormatter.formatCount(9999001))
        // the aapt-built resource APK is what Robolectric reads
        assertEquals("Owoh", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
