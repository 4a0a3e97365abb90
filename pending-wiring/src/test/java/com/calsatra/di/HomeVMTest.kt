package com.calsatra.di

import com.calsatra.di.vm.HomeVM
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.Pet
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
        Thread.sleep(300)
        assertTrue(StubServer.store.users.values.none { it.pushTokens.isNotEmpty() })
    }

    @Test
    fun fetchMatchesPostsTheCardsForTheSelectedPet() {
        signedInUser()
        val vm: PetMatchingVM = GlobalContext.get().koin.get()
        vm.fetchMatches(listOf(Pet(id = "-1"), Pet(id = "1", gender = "M")), 1, "1", -1.0f, "distance")
        awaitMain { vm.mutableState.value is PetMatchingVM.MatchesResult }
        assertEquals(1, (vm.mutableState.value as PetMatchingVM.MatchesResult).petIndex)
    }

    @Test
    fun theMiniProgramPathsComeFromTheActivityHost() {
        val vm: ShareVM = GlobalContext.get().koin.get()
        vm.loadCircleShare()
        awaitMain { vm.mutableState.value is ShareVM.MiniProgramShareSuccess || vm.mutableState.value == ShareVM.SharePosterFailure }
        assertTrue(vm.mutableState.value is ShareVM.MiniProgramShareSuccess)
    }
}
