/*
 * Drives SplashActivity under Robolectric against StubServer, whose store a test seeds before
 * launching, and checks which page the splash starts next. launchSplash builds and sets up the
 * activity, then runUntilStarted pumps the main looper until an activity starts or a given
 * condition holds. page() reads the class name from the started intent's "bo" dto, so every route
 * lands in a fragment host. The update-dialog tests find the DownloadDialog in the splash's
 * fragment manager and click its buttons once the clock is past their double-tap guard.
 */
package com.calsatra.ui.splash

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.calsatra.AppProviders
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.home.FasterHomeFragment
import com.calsatra.util.DownloadDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.security.Permission

/** The splash fetches the start data from the server, then routes to the guide, an advert or home. */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {
    /**
     * Each test seeds StubServer.store after this start and before it launches the splash, because
     * the splash asks the server for its start data as soon as it is set up.
     */
    @Before fun setUp() { StubServer.start() }

    /**
     * Koin, started by the App's onCreate, is stopped after each test so that the next test's
     * application can start it again.
     */
    @After fun tearDown() { stopKoin(); StubServer.stop() }

    /**
     * setup() takes the activity through create, start and resume, but the route is only taken
     * once runUntilStarted runs the looper past the splash's delay.
     */
    private fun launchSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun firstLaunchOpensTheGuide() {
        val splash = launchSplash()
        // With the default done, the wait ends only on a started activity or a timeout, so the !!
        // here cannot meet null.
        val next = runUntilStarted()!!
        // A fresh prefs store has isFirstOpenApp set, as AppStartTest shows, so no seeding is
        // needed to reach the guide.
        assertEquals(GuideFragment::class.java.name, next.page())
        assertTrue(splash.isFinishing)
        // The first launch sets the region and is then over.
        assertEquals("china", AppProviders.prefs.region)
        assertFalse(AppProviders.prefs.isFirstOpenApp)
    }

    @Test
    fun anAdvertFromTheServerOpensTheAdvertPage() {
        // Clearing the first-open flag skips the guide branch, so the advert branch is the one
        // taken.
        AppProviders.prefs.isFirstOpenApp = false
        // The image URL is built on the store's staticBase, so it points at the server the test
        // runs.
        val image = StubServer.store.staticBase + "/static/profile/group_icon_default.png"
        // The "splash" key holds the adverts for the splash slot: one event advert with one 360 by
        // 640 image and an empty route.
        StubServer.store.adverts["splash"] = listOf(mapOf("id" to "ad1", "type" to "event", "url" to image,
            "images" to listOf(mapOf("url" to image, "width" to 360, "height" to 640)), "route" to ""))
        val splash = launchSplash()
        val next = runUntilStarted()!!
        assertEquals(AdvertActivity::class.java.name, next.page())
        // The advert page receives the whole response in the dto's advertData, and its first
        // advertisement carries the id seeded above.
        assertEquals("ad1", (next.getSerializableExtra("bo") as OwohDto).advertData.advertisement[0].id)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun skippingTheAdvertWithinItsFirstSecondOpensHomeOnly() {
        // fault: the countdown, started a second after the page shows, ticked on the closed page and crashed
        val ad = com.calsatra.model.SplashAdvertResponse(3, listOf(com.calsatra.model.AdvertIseMentData(id = "ad1", type = "image")))
        // The advert page is opened directly in OwohFragmentActivity with the dto PageRouter would
        // send, so neither the server nor the splash takes part.
        val page = Robolectric.buildActivity(com.calsatra.ui.basenew.OwohFragmentActivity::class.java, android.content.Intent()
            .putExtra("bo", OwohDto().apply { fName = AdvertActivity::class.java.name; advertData = ad })).setup()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(950)) // past the skip's double-tap guard, not the second
        // tvAdvertTime is the skip control, and clicking it routes to home at once.
        page.get().supportFragmentManager.fragments.filterIsInstance<AdvertActivity>().single().binding.tvAdvertTime.performClick()
        assertEquals(FasterHomeFragment::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.page())
        assertTrue(page.get().isFinishing)
        // The page is destroyed before the clock moves on, so anything it scheduled now runs
        // against a closed page.
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        // Over these 5 s every pending main-looper task runs, and an exception thrown there fails
        // the test; a second start of home would also show up here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun withoutAnAdvertTheSplashOpensHome() {
        // No advert is seeded and the guide is skipped, so home is the only route left.
        AppProviders.prefs.isFirstOpenApp = false
        val splash = launchSplash()
        assertEquals(FasterHomeFragment::class.java.name, runUntilStarted()!!.page())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun forceUpdateShowsTheUpdateDialogWhoseCancelExits() {
        // A "force-update" status makes the splash show the update dialog instead of routing.
        StubServer.store.versionStatus = "force-update"
        val splash = launchSplash()
        // The done check ends the wait with null once the dialog is attached, so a null here means
        // that nothing was started.
        val started = runUntilStarted { dialogOf(splash) != null }
        assertNull(started) // the start stops at the dialog
        val dialog = dialogOf(splash)!!
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the buttons' 1 s double-tap guard
        // The manager turns System.exit into an ExitCalled exception, so the test JVM survives the
        // exit. The empty checkPermission lets every other check pass, including installing the
        // manager itself.
        val trap = object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        }
        @Suppress("DEPRECATION") System.setSecurityManager(trap)
        try {
            dialog.binding.btnCancel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // This line is reached only if cancel returned without exiting.
            fail("cancel did not exit")
        } catch (exit: ExitCalled) {
            // Cancelling a forced update exits with status 1.
            assertEquals(1, exit.status)
        } finally {
            // The manager is removed in finally, so later tests can exit normally even when an
            // assertion above fails.
            @Suppress("DEPRECATION") System.setSecurityManager(null)
        }
    }

    @Test
    fun aWarningCanBeSkippedAndTheSkipIsRemembered() {
        AppProviders.prefs.isFirstOpenApp = false
        // A "warning" status shows the same dialog, but there cancel continues the start instead
        // of exiting.
        StubServer.store.versionStatus = "warning"
        val splash = launchSplash()
        assertNull(runUntilStarted { dialogOf(splash) != null })
        val dialog = dialogOf(splash)!!
        dialog.binding.agreeCheckBox.isChecked = true // "don't remind me again"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        dialog.binding.btnCancel.performClick()
        // After the skip, the start goes on to home, since first open is already cleared.
        assertEquals(FasterHomeFragment::class.java.name, runUntilStarted()!!.page())
        // The next start goes straight on past the same warning.
        val again = launchSplash()
        assertEquals(FasterHomeFragment::class.java.name, runUntilStarted()!!.page())
        // The second splash reads the remembered skip from prefs and shows no dialog.
        assertNull(dialogOf(again))
    }

    /**
     * The dialog is returned only once it is added and has a view, so the binding the tests click
     * is inflated; until then the result is null.
     */
    private fun dialogOf(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DownloadDialog>().firstOrNull()?.takeIf { it.isAdded && it.view != null }

    /**
     * ExitCalled extends SecurityException, the type checkExit is declared to throw, and it keeps
     * the exit status for the assertion.
     */
    private class ExitCalled(val status: Int) : SecurityException()
}
