package com.calsatra.ui.splash

import org.robolectric.RuntimeEnvironment
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.di.vm.SplashVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The process start: the manifest's App runs its whole onCreate with the SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After fun tearDown() { stopKoin() }

    @Test
    fun appOnCreateRunsToTheEnd() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.instance)
        // Koin is up with the modules the launcher needs.
        assertNotNull(GlobalContext.get().koin.get<SplashVM>())
        // The preferences live in MMKV under filesDir/mmkv, set up by the base App before anything reads them.
        assertTrue(java.io.File(app.filesDir, "mmkv").isDirectory)
        assertTrue(AppProviders.prefs.isFirstOpenApp)
        // The last step registered the activity tracker: an activity started now is the current one.
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        assertSame(activity, App.context)
    }

    @Test
    fun theManifestDeclaresOnlyActivitiesTheBuildHolds() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES).activities
        assertEquals(emptyList<String>(), declared.map { it.name }.filter { runCatching { Class.forName(it) }.isFailure })
    }
}
