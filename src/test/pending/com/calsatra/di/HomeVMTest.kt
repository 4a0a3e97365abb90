package com.calsatra.di

import androidx.test.core.app.ApplicationProvider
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
import stubserver.Store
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
        val me = signedInUser()
        val store = StubServer.store
        val mine = Store.Pet(store.nextId(), me.id).apply { f["name"] = "Mochi"; f["gender"] = "M"; f["isMatching"] = "true" }
        val other = Store.Pet(store.nextId(), signedInUser("55520001").id).apply { f["name"] = "Kiki"; f["gender"] = "F"; f["isMatching"] = "true" }
        store.pets[mine.id] = mine; store.pets[other.id] = other
        com.calsatra.AppProviders.prefs.setLoginUser(com.calsatra.model.UserInfo().apply { userId = me.id; token = store.login(me) })
        val vm: PetMatchingVM = GlobalContext.get().koin.get()
        vm.fetchMatches(listOf(Pet(id = "-1"), Pet(id = mine.id, gender = "M")), 1, mine.id, -1.0f, "distance")
        awaitMain { vm.mutableState.value is PetMatchingVM.MatchesResult }
        val result = vm.mutableState.value as PetMatchingVM.MatchesResult
        assertEquals(1, result.petIndex)
        assertEquals(listOf(other.id), result.data.matchList?.map { it.id })
    }

    @Test
    fun aPosterForAnUnknownPostReportsTheFailure() {
        val vm: ShareVM = GlobalContext.get().koin.get()
        vm.sharePoster(ApplicationProvider.getApplicationContext(), "no-such-post")
        awaitMain { vm.mutableState.value == ShareVM.SharePosterFailure }
    }
}
