/*
 * Checks that GlideProvider's typed request manager returns AppRequestBuilder for a plain load,
 * even after setFallbackOption is chained on it, and for an asBitmap load.
 */
package com.calsatra.framework

import com.calsatra.ui.basenew.AppRequestBuilder
import com.calsatra.ui.basenew.GlideProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's typed Glide requests, which the image binding adapters load through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
class GlideRequestsTest {

    @Test
    fun typedManagerBuildsTypedRequests() {
        val manager = GlideProvider.getTypedRequestManager(RuntimeEnvironment.getApplication())
        // Glide starts nothing until a target is given, so only the builder's type is looked at.
        val request = manager.load("http://127.0.0.1/pet.png").setFallbackOption(android.R.drawable.ic_delete)
        assertTrue(request is AppRequestBuilder<*>)
        assertTrue(manager.asBitmap().load("http://127.0.0.1/pet.png") is AppRequestBuilder<*>)
    }
}
