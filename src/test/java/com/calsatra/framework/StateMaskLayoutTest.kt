/*
 * Checks StateMaskLayout's style lookup and visibility. A state's style is taken from the
 * instance's styleMap before the shared styleRegistry. A style with no button text hides the
 * button, DEFAULT makes the whole mask GONE, and the button runs its style's btnClick.
 */
package com.calsatra.framework

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.StateMaskLayout
import com.ralvotro.arch.ui.views.ViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The state mask: which style a state shows, and when it covers the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
class StateMaskLayoutTest {

    private val mask = StateMaskLayout(RuntimeEnvironment.getApplication())

    /**
     * styleRegistry is shared by every instance, so it is emptied after each test to keep one
     * test's styles out of the next.
     */
    @After
    fun clearRegistry() = StateMaskLayout.styleRegistry.clear()

    @Test
    fun pageStyleWinsOverSharedStyleAndDefaultHidesTheMask() {
        StateMaskLayout.styleRegistry[ViewState.EMPTY] = MaskStyle(tvText = "shared empty")
        StateMaskLayout.styleRegistry[ViewState.ERROR] = MaskStyle(tvText = "shared error", btnText = "Retry")
        mask.styleMap[ViewState.EMPTY] = MaskStyle(tvText = "page empty")

        // The page style for EMPTY wins; with no btnText, the button is INVISIBLE, keeping its
        // space, rather than GONE.
        mask.setState(ViewState.EMPTY)
        assertEquals(View.VISIBLE, mask.visibility)
        assertEquals("page empty", mask.binding.tv.text.toString())
        assertEquals(View.INVISIBLE, mask.binding.btn.visibility)

        // There is no page style for ERROR, so the registry's style applies, and its btnText makes
        // the button visible.
        mask.setState(ViewState.ERROR)
        assertEquals("shared error", mask.binding.tv.text.toString())
        assertEquals(View.VISIBLE, mask.binding.btn.visibility)
        assertEquals("Retry", mask.binding.btn.text.toString())

        mask.setState(ViewState.DEFAULT)
        assertEquals(View.GONE, mask.visibility)
    }

    @Test
    fun buttonRunsItsStyleClick() {
        var clicks = 0
        // Counting clicks shows that a single tap runs the lambda exactly once.
        mask.styleMap[ViewState.NET_ERROR] = MaskStyle(tvText = "offline", btnText = "Reload", btnClick = { clicks++ })
        mask.setState(ViewState.NET_ERROR)
        android.os.SystemClock.setCurrentTimeMillis(android.os.SystemClock.uptimeMillis() + 1000) // past the 1 s double-tap guard
        mask.binding.btn.performClick()
        assertEquals(1, clicks)
    }
}
