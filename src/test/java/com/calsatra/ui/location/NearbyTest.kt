package com.calsatra.ui.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import com.calsatra.AppProviders
import com.calsatra.api2.AnyListResult
import com.calsatra.di.vm.NearbyVM
import com.calsatra.owohim.recordStates
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.owohim.vm
import com.calsatra.response.DynamicFeed
import com.calsatra.ui.home.serverImagePost
import com.calsatra.ui.home.startHome
import com.calsatra.ui.home.tab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/**
 * The nearby list. The served AMap client gets its fix from the system GPS provider, which
 * Robolectric's LocationManager feeds; the client only passes on a fix that has satellites and once
 * its interval has passed on the clock. The client notes once per class loader whether the device has a
 * GPS provider (Robolectric's has none until a test adds one), so this test asks for a sandbox of its
 * own: naming one more instrumented package gives it fresh library classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk", "com.amap.api.location"])
class NearbyTest {

    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    private fun allowLocation() = RuntimeEnvironment.getApplication().let { app ->
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
    }

    /** The device allows the location and its GPS gives fixes (at 22.32, 114.17) until [done] holds. */
    private fun locateUntil(done: () -> Boolean) {
        val gps = allowLocation()
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("no nearby list " + gps.getLocationRequests(LocationManager.GPS_PROVIDER), System.currentTimeMillis() < end)
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 22.32; longitude = 114.17; altitude = 20.0; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                extras = Bundle().apply { putInt("satellites", 8) }
            })
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    @Test
    fun nearbyUsersComeBackNearestFirstWithMyDistrict() {
        signIn("me")
        serverUser("Beijing walker").apply { lat = 39.90; long = 116.40 }
        serverUser("Kowloon neighbour").apply { lat = 22.33; long = 114.17 }
        serverUser("Nowhere")

        val nearby = vm<NearbyVM>()
        val states = nearby.recordStates()
        nearby.loadNearby(true, 0, "distance", 0, "ALL")
        locateUntil { states.any { it is NearbyVM.NearbyListState || it is NearbyVM.NearbyEmptyState } }
        val list = states.filterIsInstance<NearbyVM.NearbyListState>().singleOrNull()?.items ?: throw AssertionError("no location: $states")
        assertEquals(listOf("Kowloon neighbour", "Beijing walker"), list.map { it.name })
        // the fix is stored, and the district lookup runs from it
        assertEquals(22.32, AppProviders.prefs.phoneState.lat, 0.05)
        settle { states.any { (it as? AnyListResult<*>)?.apiTag == "getUserDistrict" } }
        assertEquals("Hong Kong", states.filterIsInstance<AnyListResult<*>>().single { it.apiTag == "getUserDistrict" }.str1)
    }

    @Test
    fun theNearbyTabOpensWithTheUsersAroundAboveTwoPosts() {
        // with two picture posts, home's nearby tab puts its head of users around first
        val walker = signIn("walker").apply { lat = 22.33; long = 114.17 }
        serverImagePost(walker, "Park")
        serverImagePost(walker, "Beach")
        signIn("me")
        allowLocation()
        val home = startHome()
        locateUntil { home.firstPage.tabFragments.any { (it.arguments?.getSerializable("bo") as DynamicFeed).isNearby() && (it.adapter?.itemCount ?: 0) == 3 } }
        assertEquals(listOf(15, 1, 1), home.tab(3) { it.isNearby() }.map { it.displayType })
    }
}
