/*
 * Starts StubServer before each test and stops Koin and the server after it; the view models come
 * from Koin's global context. The push tests read the users the stub stores, and the share test
 * records every state the view model posts.
 */
package com.calsatra.di

import org.robolectric.RuntimeEnvironment
import com.calsatra.di.vm.HomeVM
import com.calsatra.di.vm.ShareVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The view models this part wrote, each on the calls its screen makes. */
@RunWith(RobolectricTestRunner::class)
class HomeVMTest {
    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun registerPushSendsTheTokenForTheSignedInUser() {
        val user = signedInUser()
        val vm: HomeVM = GlobalContext.get().koin.get()
        vm.registerPush("push-token-1")
        awaitMain { user.pushTokens["token"] == "push-token-1" }
        assertEquals("android", user.pushTokens["type"])
    }

    @Test
    fun nothingIsSentWhileSignedOut() {
        val vm: HomeVM = GlobalContext.get().koin.get()
        vm.registerPush("push-token-2")
        // Nothing should happen, so there is no event to wait for: a fixed pause, then no stored
        // user may hold any push token.
        Thread.sleep(300)
        assertTrue(StubServer.store.users.values.none { it.pushTokens.isNotEmpty() })
    }

    @Test
    fun aPosterForAnUnknownPostReportsTheFailure() {
        val vm: ShareVM = GlobalContext.get().koin.get()
        val seen = mutableListOf<Any?>() // the loading end follows the failure
        // observeForever needs no lifecycle owner, so every posted state is recorded in order.
        vm.mutableState.observeForever { seen.add(it) }
        vm.sharePoster(RuntimeEnvironment.getApplication(), "no-such-post")
        awaitMain { ShareVM.SharePosterFailure in seen }
    }
}
