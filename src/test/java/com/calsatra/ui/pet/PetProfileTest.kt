/*
 * Tests that pets are created, edited, deleted, shown and followed, by driving the pet view models
 * and pages and then checking the stub server's store. Each test starts the stub server. `signIn`
 * sets the current user in the app's prefs, and `serverPet` seeds a pet into the store. `vm` takes
 * view models from Koin, `recordStates` collects what they post, and `settle` pumps the main
 * looper until a condition holds. Pages are built as an `OwohFragmentActivity` whose `OwohDto`
 * under "bo" names the fragment in `fName`. `tearDown` then destroys those pages, stops Koin and
 * stops the server.
 */
package com.calsatra.ui.pet

import android.content.Intent
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.home.personal.pet.PetsFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubserver.Store
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.di.vm.PetNewDetailsVM
import com.calsatra.di.vm.PetsVM
import com.calsatra.di.vm.PostVM
import com.calsatra.model.FollowersItem
import com.calsatra.model.Pet
import com.calsatra.ui.ErrorToastState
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
import org.robolectric.Shadows.shadowOf
import android.view.View
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.ui.home.PersonalPageFragment
import android.widget.EditText
import androidx.fragment.app.Fragment
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import stubserver.StubServer

/** A pet is created, edited, deleted, shown (its page with its posts) and followed through the app's view models and api3. */
@RunWith(RobolectricTestRunner::class)
class PetProfileTest {
    /**
     * Looks T up in the global Koin context, so it only works while that context is started;
     * `tearDown` stops it after every test.
     */
    private inline fun <reified T : Any> vm(): T = GlobalContext.get().koin.get()

    @Before fun setUp() { StubServer.start() }

    /** The pages a test opened with [open]: destroyed after it, so that none of them still hears the next test's events. */
    private val pages = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * `runCatching` keeps one page that fails to close from skipping the rest, or from skipping
     * `stopKoin` and `StubServer.stop`.
     */
    @After fun tearDown() { pages.forEach { runCatching { it.pause().stop().destroy() } }; stopKoin(); StubServer.stop() }

    @Test
    fun aNewPetIsCreatedWithItsNameTypeAndGender() {
        val owner = signIn("creator")
        val vm = vm<PetNewDetailsVM>()
        val states = vm.recordStates()
        vm.isNewPet = true
        vm.petData.value = Pet(name = "Momo", petTypeID = "1", varietyID = "2", gender = "F")
        vm.addNewPet()
        // The create request answers on the main looper, so the test waits until an
        // `UploadPetProfileResult` shows up among the recorded states.
        settle { states.any { it is PetNewDetailsVM.UploadPetProfileResult } }

        // `single` fails on zero pets or on more than one, so the pet was created exactly once for
        // this owner.
        val created = StubServer.store.pets.values.single { it.ownerId == owner.id }
        assertEquals("Momo", created.fields["name"])
        // The form sent only `petTypeID` "1", and the store holds the type by name, the same
        // pairing that `serverPet` writes.
        assertEquals("Dog", created.fields["petType"])
        assertEquals("F", created.fields["gender"])
        // After creating, the view model's pet carries the id the server gave it.
        assertEquals(created.id, vm.petData.value?.id)
    }

    @Test
    fun theNewPetFormTakesThePickedGenderAndItsHeadOpensThePicker() {
        signIn("form filler")
        val dto = OwohDto(isAddPet = true).apply { fName = PetDetailsActivity::class.java.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().also { pages.add(it) }.get()
        // `single` asserts that the host shows exactly one form fragment.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PetDetailsActivity>().single()
        activity.findViewById<View>(R.id.rb_sex_girl).performClick()
        assertEquals("F", page.viewModel.petData.value?.gender)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // taps closer than a second apart are dropped
        // an earlier pick is not ticked in the new picker (tapping it there would untick it)
        com.calsatra.imagepicker.manager.SelectionManager.getInstance().addMedia(com.calsatra.imagepicker.ImageItem().also { it.path = "/last/pick.jpg" })
        activity.findViewById<View>(R.id.iv_head).performClick()
        // The picker is started as a new activity, and its `OwohDto` is read back from the intent
        // that was recorded.
        val picker = shadowOf(activity).nextStartedActivity.getSerializableExtra("bo") as OwohDto
        assertEquals(ImagePickerFragment::class.java.name, picker.fName)
        // The selection added above is gone by the time the picker opens.
        assertEquals(0, com.calsatra.imagepicker.manager.SelectionManager.getInstance().getSelectCount())
    }

    @Test
    fun theMoreDetailsFormTakesThePickedPregnancyAndSterilizedChoices() {
        signIn("details filler")
        val dto = OwohDto(isAddPet = true).apply { fName = PetMoreDetailsFragment::class.java.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().also { pages.add(it) }.get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PetMoreDetailsFragment>().single()
        activity.findViewById<View>(R.id.rb_pregnancy_once).performClick()
        activity.findViewById<View>(R.id.rb_sterilized_yes).performClick()
        // Each radio button sets its field on the same `petDetails` value: the "once" button gives
        // "ONE", and "sterilized yes" gives `isNeuter` true.
        assertEquals("ONE", page.viewModel.petDetails.value?.pregnancyHistory)
        assertEquals(true, page.viewModel.petDetails.value?.isNeuter)
    }

    @Test
    fun aPetIsNotSentWithoutANameOrAType() {
        val owner = signIn("hasty")
        val vm = vm<PetNewDetailsVM>()
        vm.petData.value = Pet(name = "", petTypeID = "1", varietyID = "1")
        vm.addNewPet()
        // The name is checked first: an empty name stops the send with the "press enter" toast,
        // even though a type is set.
        assertEquals(R.string.user_profile_press_enter, (vm.stateLiveData.value as ErrorToastState).resId)

        vm.petData.value = Pet(name = "Nameless type")
        vm.addNewPet()
        // A name without a type stops at the second check.
        assertEquals(R.string.please_select_pet_type, (vm.stateLiveData.value as ErrorToastState).resId)
        // With a condition that is already true, `settle` only idles the looper once, giving any
        // stray reply a chance to land before the store is checked.
        settle { true }
        assertTrue(StubServer.store.pets.values.none { it.ownerId == owner.id })
    }

    @Test
    fun inChinaAPetOpenForMatchingNeedsAPhoto() {
        val owner = signIn("china")
        // The region is set before the view model is fetched, and with it matching turned on
        // without a photo is refused.
        AppProviders.prefs.region = "china"
        val vm = vm<PetNewDetailsVM>()
        vm.petData.value = Pet(name = "Mao", petTypeID = "2", varietyID = "1")
        vm.matchingLiveData.value = true
        vm.addNewPet()
        assertEquals(R.string.please_upload_pet_photo, (vm.stateLiveData.value as ErrorToastState).resId)
        settle { true }
        assertTrue(StubServer.store.pets.values.none { it.ownerId == owner.id })
    }

    @Test
    fun aLoadedPetIsRenamedAndThenDeleted() {
        val owner = signIn("keeper")
        // The stored flag starts as "1", so a round trip through the form must keep the pet
        // sterilized.
        val pet = serverPet(owner, "Old name").apply { fields["isSterilized"] = "1" }
        val vm = vm<PetNewDetailsVM>()
        val states = vm.recordStates()
        vm.isNewPet = false
        vm.loadPetInfo(pet.id)
        settle { vm.petData.value?.id == pet.id }
        // A freshly loaded pet counts as unchanged; only the rename below makes
        // `hasUnsavedChanges` true.
        assertFalse(vm.hasUnsavedChanges())

        vm.petData.value!!.name = "New name"
        assertTrue(vm.hasUnsavedChanges())
        vm.updatePet()
        settle { states.any { it is PetNewDetailsVM.UploadPetProfileResult } }
        assertEquals("New name", StubServer.store.pets[pet.id]?.fields?.get("name"))
        // the form sends the flag as text ("true"); the pet stays sterilized
        assertEquals(1, StubServer.store.pet(pet, null)["isSterilized"])

        vm.deletePet()
        // Deleting is followed by a reload of the user's pets, which is posted as a
        // `GetUserPetsResult`.
        settle { states.any { it is PetNewDetailsVM.GetUserPetsResult } }
        assertFalse(StubServer.store.pets.containsKey(pet.id))
        val refreshed = states.filterIsInstance<PetNewDetailsVM.GetUserPetsResult>().last()
        assertTrue(refreshed.isDeletePetToRefresh)
        // The owner had only this pet, so the refreshed list is empty.
        assertTrue(refreshed.pets.isEmpty())
    }

    @Test
    fun aPetLoadedAgainListsEachTypeOnceInThePicker() {
        val owner = signIn("reloader")
        val pet = serverPet(owner, "Twice")
        val vm = vm<PetNewDetailsVM>()
        val states = vm.recordStates()
        vm.isNewPet = false
        // the form loads its pet again when it is made anew on the same view model (the screen turns)
        repeat(2) { n ->
            vm.loadPetInfo(pet.id)
            // Waiting for n + 1 info results makes sure the second load has finished before the
            // lists are read.
            settle { states.count { it is PetNewDetailsVM.GetPetInfoResult } == n + 1 }
        }
        // Only the last list result is checked, so a type list that grew on reload would show up
        // here as "Dog" and "Cat" repeated.
        val lists = states.filterIsInstance<PetNewDetailsVM.GetShowPetTypeListResult>().last()
        assertEquals(listOf("Dog", "Cat"), lists.mShowPetTypeList)
        assertEquals(2, lists.mShowVarietyList.size)
    }

    @Test
    fun thePetPageLoadsThePetAndItsFollowButtonFollowsIt() {
        val owner = signIn("owner of Biscuit")
        val pet = serverPet(owner, "Biscuit")
        // Signing in as "fan" makes the fan the current user, so the follow below is sent as the
        // fan.
        val fan = signIn("fan")
        val petsVM = vm<PetsVM>()
        petsVM.loadPetInfo(pet.id)
        settle { petsVM.petInfo.value != null }
        assertEquals("Biscuit", petsVM.petInfo.value?.name)
        assertEquals(owner.id, petsVM.petInfo.value?.ownerID)

        val postVM = vm<PostVM>()
        postVM.followDebounced(pet.id, FollowersItem(id = pet.id, type = "pet"))
        // Waits on the server's record of the follow; then both sides are checked, the pet's
        // followers and the fan's followed pets.
        settle { fan.id in pet.followers }
        assertTrue(pet.id in fan.followingPets)
    }

    @Test
    fun thePetPageShowsThePetAndItsPosts() {
        val owner = signIn("owner of Pudding")
        val pet = serverPet(owner, "Pudding")
        // The photo is registered in the store under its token, so the post below can point to it
        // by token.
        val photo = Store.Media("m-pudding", owner.id, "image", "http://127.0.0.1/pudding.png", "http://127.0.0.1/pudding.png", 100, 100)
        StubServer.store.media[photo.token] = photo
        Store.Post(StubServer.store.nextId(), owner.id).also {
            it.content = "Pudding naps"; it.petId = pet.id; it.media = listOf(photo.token); StubServer.store.posts[it.id] = it
        }
        // A visitor signs in, so the page shows someone else's pet (`isShowOther`).
        signIn("pet page visitor")
        val dto = OwohDto(petId = pet.id, isShowOther = true).apply { fName = PetsFragment::class.java.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().also { pages.add(it) }.get()
            .supportFragmentManager.fragments.filterIsInstance<PetsFragment>().single()
        // The post list and the name header are checked separately, so the test waits until both
        // have content.
        settle { page.adapter?.items?.isNotEmpty() == true && page.binding.head.tvName.text.isNotEmpty() }
        assertEquals("Pudding", page.binding.head.tvName.text.toString())
        assertEquals(listOf("Pudding naps"), page.adapter!!.items.map { it.content })
    }

    /** A page as PageRouter opens it, with its activity. */
    private inline fun <reified T : Fragment> open(dto: OwohDto): Pair<OwohFragmentActivity<*>, T> {
        // `fName` is always overwritten with T's name, so callers pass a dto without it.
        dto.fName = T::class.java.name
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().also { pages.add(it) }.get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Moves the main looper's clock 2 s ahead, so the next tap is not dropped by the tap guard.
     */
    private fun aSecondLater() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun aRenamedPetShowsItsNewNameOnItsPage() {
        val owner = signIn("renamer")
        val pet = serverPet(owner, "Old name")
        // Signing in again reuses the user by name and stores the pet as one of the user's own
        // pets on the device.
        signIn("renamer", pet)
        // The pet page is opened before the edit, so it has to pick up the new name while it stays
        // open.
        val (_, page) = open<PetsFragment>(OwohDto(petId = pet.id))
        settle { page.binding.head.tvName.text.toString() == "Old name" }

        val (form, formPage) = open<PetDetailsActivity>(OwohDto(petId = pet.id, isAddPet = false))
        settle { formPage.viewModel.petData.value?.id == pet.id }
        form.findViewById<EditText>(R.id.edit_text).setText("New name")
        aSecondLater()
        form.findViewById<View>(R.id.bt_save_details).performClick()
        // Saving closes the form once the update is done; only then is the still-open page
        // checked.
        settle { form.isFinishing }
        settle { page.binding.head.tvName.text.toString() == "New name" }
    }

    @Test
    fun aPetDeletedOnItsFormLeavesTheMePage() {
        val owner = signIn("deleter")
        val pet = serverPet(owner, "Gone soon")
        signIn("deleter", pet)
        val (_, me) = open<PersonalPageFragment>(OwohDto(userId = owner.id))
        settle { me.binding.head.rvPets.adapter?.itemCount == 2 } // the pet and the add tile

        val (form, formPage) = open<PetDetailsActivity>(OwohDto(petId = pet.id, isAddPet = false))
        settle { formPage.viewModel.petData.value?.id == pet.id }
        aSecondLater()
        // The form's right icon asks for confirmation in a dialog, whose positive button is
        // clicked once it has appeared.
        form.findViewById<View>(R.id.right_iv_1).performClick()
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        settle { form.isFinishing }
        assertFalse(StubServer.store.pets.containsKey(pet.id))
        // Only the add tile is left once the me page drops the deleted pet.
        settle { me.binding.head.rvPets.adapter?.itemCount == 1 }
    }
}
