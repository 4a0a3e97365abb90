/*
 * Tests pet matching through the matching view models taken from Koin, with no screens, against
 * the stub server's store. setUp builds a fixed cast, and each test calls a view model method and
 * records the states it posts. The test then settles on a result state and checks that state, or
 * the reacts, match chats and reports in the store. cards wraps fetchMatches, so successive calls
 * in one test each wait for their own fresh result.
 */
package com.calsatra.ui.matching

import com.calsatra.AppProviders
import com.calsatra.di.vm.CommonTipVM
import com.calsatra.di.vm.MatchChatVM
import com.calsatra.di.vm.PetDetailsVM
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.di.vm.QuickMatchVM
import com.calsatra.model.Pet
import com.calsatra.model.UserMatchingPetType
import com.calsatra.ui.pet.asAppPet
import com.calsatra.ui.pet.recordStates
import com.calsatra.ui.pet.serverPet
import com.calsatra.ui.pet.settle
import com.calsatra.ui.pet.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import stubserver.StubServer

/** Pet matching through the matching view models, PetMatchingApi and the util host of the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class PetMatchingTest {
    /**
     * Resolves T from the global Koin, the same container stopKoin clears in tearDown.
     */
    private inline fun <reified T : Any> vm(): T = GlobalContext.get().koin.get()
    /**
     * Read on each use, so it follows the store of the server started for the current test.
     */
    private val store get() = StubServer.store
    private lateinit var rex: Store.Pet
    private lateinit var luna: Store.Pet
    private lateinit var max: Store.Pet
    private lateinit var shy: Store.Pet

    /** "me" owns the boy Rex; "other" owns the girl Luna, the boy Max and the girl Shy, who is not open for matching. */
    @Before fun setUp() {
        StubServer.start()
        val other = signIn("other")
        luna = serverPet(other, "Luna", "F")
        max = serverPet(other, "Max", "M")
        shy = serverPet(other, "Shy", "F", matching = false)
        val me = signIn("me")
        rex = serverPet(me, "Rex", "M")
        signIn("me", rex)
    }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    /**
     * A fresh list on each call, with Rex as an app pet between pets with the ids "-1" and "-2",
     * handed to fetchMatches as its pet list.
     */
    private fun strip() = mutableListOf(Pet("-1"), rex.asAppPet(), Pet("-2"))

    /**
     * Returns the names on the newest MatchesResult, with "" for a pet without a name.
     */
    private fun cards(vm: PetMatchingVM, states: List<Any>, vararg filters: Boolean?): List<String> {
        // Counting results first means the settle waits for a new result, not one already recorded
        // by an earlier call on the same states.
        val before = states.count { it is PetMatchingVM.MatchesResult }
        // Filters go to the last four parameters by position, and missing ones are null; for
        // example (null, null, true) sets only the third to true.
        vm.fetchMatches(strip(), 1, rex.id, -1f, "distance", null, filters.getOrNull(0), filters.getOrNull(1), filters.getOrNull(2), filters.getOrNull(3))
        settle { states.count { it is PetMatchingVM.MatchesResult } > before }
        return states.filterIsInstance<PetMatchingVM.MatchesResult>().last().data.matchList.orEmpty().map { it.name ?: "" }
    }

    @Test
    fun quickMatchShowsThePetsOpenForMatching() {
        val vm = vm<QuickMatchVM>()
        vm.fetchTopFive()
        settle { vm.stateLiveData.value is QuickMatchVM.GetTopFiveResult }
        val top = (vm.stateLiveData.value as QuickMatchVM.GetTopFiveResult).response!!.data!!.map { it.name }
        // Rex is mine and Shy is closed for matching, so the top five hold Luna and Max; the order
        // is not checked.
        assertEquals(setOf("Luna", "Max"), top.toSet())
    }

    @Test
    fun myBoySeesTheOtherSexOpenForMatchingAndALikeIsRecorded() {
        val vm = vm<PetMatchingVM>()
        val states = vm.recordStates()
        // Rex is a boy, so Max is left out as a boy and Shy as closed, and only Luna is shown.
        assertEquals(listOf("Luna"), cards(vm, states))

        vm.likeMatch(true, luna.id, rex.id, null)
        settle { states.any { it is PetMatchingVM.LikeResult } }
        assertTrue(store.reacts.any { it.fromPet == rex.id && it.toPet == luna.id && it.like })
        // Luna has not liked Rex, so the like is recorded but bothLike is false.
        assertFalse((states.last { it is PetMatchingVM.LikeResult } as PetMatchingVM.LikeResult).data!!.bothLike!!)
    }

    @Test
    fun aLikeBackIsAMutualLike() {
        // Luna's earlier like of Rex makes Rex's like below mutual.
        store.reacts.add(Store.React(luna.id, rex.id, true))
        val vm = vm<PetMatchingVM>()
        val states = vm.recordStates()
        vm.likeMatch(true, luna.id, rex.id, null)
        settle { states.any { it is PetMatchingVM.LikeResult } }
        assertTrue((states.last { it is PetMatchingVM.LikeResult } as PetMatchingVM.LikeResult).data!!.bothLike!!)
    }

    @Test
    fun aDislikedCardDoesNotComeBackAndTheHealthFilterKeepsCertifiedPets() {
        // Bella is an open girl without a certificate, while Luna is given one.
        serverPet(store.users.values.single { it.name == "other" }, "Bella", "F")
        luna.healthCerts = listOf("cert-1")
        val vm = vm<PetMatchingVM>()
        val states = vm.recordStates()
        // The third filter set to true keeps only the certified Luna.
        assertEquals(listOf("Luna"), cards(vm, states, null, null, true))

        vm.reactToMatch(false, luna.id, rex.id)
        settle { store.reacts.any { it.toPet == luna.id && !it.like } }
        // After the dislike is stored, the unfiltered cards return only Bella, so Luna does not
        // come back.
        assertEquals(listOf("Bella"), cards(vm, states))
    }

    @Test
    fun aMatchedPetIsShownAndReported() {
        val vm = vm<PetDetailsVM>()
        val states = vm.recordStates()
        vm.fetchMatchPet(luna.id)
        settle { states.any { it is PetDetailsVM.GetMatchPetSuccess } }
        assertEquals("Luna", states.filterIsInstance<PetDetailsVM.GetMatchPetSuccess>().single().match.name)

        vm.reportPet(luna.id)
        settle { states.any { it is PetDetailsVM.ReportPetSuccess } }
        assertTrue(store.users.values.single { it.name == "me" }.id in luna.reportedBy)
    }

    @Test
    fun aMatchChatIsStartedAndListedWithTheLikesWaitingForAnAnswer() {
        // Max has liked Rex with no answer, so Max should appear among the new matches waiting for
        // an answer.
        store.reacts.add(Store.React(max.id, rex.id, true))
        val tip = vm<CommonTipVM>()
        val tipStates = tip.recordStates()
        // startMatch must create exactly one match chat in the store, whose id the returned room
        // carries.
        tip.startMatch(rex.id, luna.id, false)
        settle { tipStates.any { it is CommonTipVM.MatchingChatResult } }
        val room = tipStates.filterIsInstance<CommonTipVM.MatchingChatResult>().single().result!!
        val chat = store.matchChats.values.single()
        assertEquals(chat.id, room.roomId)
        assertEquals(setOf(rex.id, luna.id), setOf(chat.petA, chat.petB))

        val list = vm<MatchChatVM>()
        val listStates = list.recordStates()
        list.fetchMatches(rex.id)
        settle { listStates.any { it is MatchChatVM.AllListResult } }
        val result = listStates.filterIsInstance<MatchChatVM.AllListResult>().single()
        // Luna is left out of the waiting likes: Luna never liked Rex, and the pair already has a
        // chat, which roomBoList lists.
        assertEquals(listOf("Max"), result.newMatchList!!.data!!.map { it.name })
        assertEquals(listOf(chat.id), result.roomBoList!!.map { it.roomId })
    }

    @Test
    fun withoutAPetTheCardsFollowTheSexAndTypeChosenOnTheTypePage() {
        // Kitty is made a cat by her petType fields.
        serverPet(store.users.values.single { it.name == "other" }, "Kitty", "F").apply { fields["petType"] = "Cat"; fields["petTypeID"] = "2" }
        signIn("petless")
        // "petless" has no pet, so the matching type saved here (girls, cats) is all that steers
        // the cards.
        AppProviders.prefs.saveUserMatchingType = UserMatchingPetType("F", "CAT", 1)
        val vm = vm<PetMatchingVM>()
        val states = vm.recordStates()
        // With no pet of mine, the list holds only the pets with the ids "-2" and "-1", and "-1"
        // is passed as the pet id.
        vm.fetchMatches(mutableListOf(Pet("-2"), Pet("-1")), 1, "-1", -1f, "distance")
        settle { states.any { it is PetMatchingVM.MatchesResult } }
        // single requires exactly one MatchesResult, and Kitty must be the only card: Luna is a
        // girl but not a cat.
        assertEquals(listOf("Kitty"), states.filterIsInstance<PetMatchingVM.MatchesResult>().single().data.matchList.orEmpty().map { it.name })
    }
}
