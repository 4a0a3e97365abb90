package com.calsatra.ui.home

import android.os.Looper
import android.view.View
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.splash.SplashActivity
import com.calsatra.ui.splash.runUntilStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** JOBS §1 "Home screen": the splash's route ends on FasterHomeFragment, the feed tab first, the panel switching tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun homeShowsTheFeedTabAndThePanelSwitchesToMe() {
        AppProviders.prefs.isFirstOpenApp = false
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val host = Robolectric.buildActivity(OwohFragmentActivity::class.java, runUntilStarted()!!).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = host.supportFragmentManager.fragments.filterIsInstance<FasterHomeFragment>().single()
        assertTrue(home.firstPage.isAdded)
        assertEquals(View.VISIBLE, home.binding.fl1.visibility)

        home.binding.hpPanel.binding.pager3.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.binding.fl4.visibility)
        assertEquals(View.GONE, home.binding.fl1.visibility)
        assertTrue(home.personalPageFragment.isAdded)
        assertEquals(host.getString(R.string.hp_tab_me), (home.binding.hpPanel.binding.pager3 as android.widget.TextView).text)
    }
}
