/*
 * Tests the profile and social flows: following, a user's page, follower lists, suggestions,
 * reminders and albums. View models are taken straight from Koin, and their stateLiveData is
 * recorded into a list. setUp routes the Rx io and main schedulers to trampoline so each call has
 * emitted by the time it returns, and assertions follow directly without waiting. The pages opened
 * in OwohFragmentActivity read an OwohDto under "bo", and the album tests reset the Rx hooks
 * before opening pages, then settle on the adapter. In each test the last signIn is the user the
 * calls act for.
 */
package com.calsatra.ui.home

import com.calsatra.AppProviders
import com.calsatra.api2.AnyListResult
import com.calsatra.di.vm.BannerVM
import com.calsatra.di.vm.FollowsVM
import com.calsatra.di.vm.IosAlbumVM
import com.calsatra.model.Image
import com.calsatra.di.vm.PersonlVM30
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.RecommendVM
import com.calsatra.model.FollowersItem
import com.calsatra.model.RemindersItem
import com.calsatra.response.FollowingResponse
import com.calsatra.response.UserFollowerResponse
import com.calsatra.response.UserPageResponse
import com.calsatra.response.SuggestUsersResponse
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.calsatra.ui.pet.serverPet
import com.calsatra.ui.pet.signIn
import stubserver.Store
import com.calsatra.owohim.settle
import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.Intent
import android.os.Looper
import com.calsatra.R
import com.calsatra.ui.album.GroupAlbumFragment
import com.calsatra.ui.album.IosAlbumListFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Follow, a user's page, followers and following, suggestions, a pet reminder. */
@RunWith(RobolectricTestRunner::class)
class ProfileSocialFlowsTest {
    /**
     * A getter reads StubServer.store at each use rather than capturing it when the class is
     * constructed.
     */
    private val store get() = StubServer.store

    /** Rx runs on the calling thread, so each call has answered when it returns. */
    @Before fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        StubServer.start()
    }

    /**
     * The Rx scheduler hooks are reset after each test so the trampoline does not leak into other
     * test classes.
     */
    @After fun tearDown() { stopKoin(); StubServer.stop(); RxJavaPlugins.reset(); RxAndroidPlugins.reset() }

    /**
     * GlobalContext is used because the Koin graph is the application's own, which is stopped in
     * tearDown.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().koin.get()

    /** Every value the LiveData takes from now on. */
    private fun <T> LiveData<T>.record(): List<T> = ArrayList<T>().also { seen -> observeForever { seen.add(it) } }

    @Test
    fun followAndUnfollowAUser() {
        // the profile page hands PostVM its follow state, which takes the server's answer
        val other = signIn("other")
        signIn("me")
        val postVm = koin<PostVM>()
        val state = FollowersItem(id = other.id, type = "user")
        // isFollowed = false marks the user as not yet followed, so the call follows and updates
        // the passed item.
        postVm.followOrUnFollowUser(id = other.id, isFollowed = false, item = state)
        // The same FollowersItem takes the server's answer, which is how the profile page learns
        // the new state.
        assertTrue(state.isFollowed)
        // The signed-in user's cached following count in prefs rises to 1 along with the server's
        // follower count.
        assertEquals(1, AppProviders.prefs.userInfo.followingUser)
        assertEquals(1, store.followerCount(other))

        // With isFollowed = true the same call unfollows, bringing the follower count back to 0.
        postVm.followOrUnFollowUser(id = other.id, isFollowed = true, item = state)
        assertFalse(state.isFollowed)
        assertEquals(0, store.followerCount(other))
    }

    @Test
    fun openAnotherUsersPage() {
        val other = signIn("other")
        signIn("me")
        val vm = koin<PersonlVM30>()
        val states = vm.stateLiveData.record()
        vm.loadUserAndPet(other.id)
        // The page result is picked by its apiTag, and single fails if the load emitted it more
        // than once.
        val page = states.filterIsInstance<AnyListResult<*>>().single { it.apiTag == "API_TAG_GETUSERANDPET" }
        assertEquals(other.name, (page.resultT as UserPageResponse).user?.name)
    }

    @Test
    fun anotherUsersPageShowsThatIFollowThem() {
        // on the page: a user I follow, who does not follow me, shows "following"
        val other = signIn("other")
        // The follow exists only on the server, so the page must learn it from its own load.
        signIn("me").following.add(other.id)
        // The page is opened as the app opens it: OwohFragmentActivity reads the OwohDto under
        // "bo" and shows the fragment named by fName.
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo",
            OwohDto(userId = other.id, isShowOther = true).apply { fName = PersonalPageFragment::class.java.name })
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<PersonalPageFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()
        // The bar's right label reads "following" for a user the viewer follows who does not
        // follow back.
        assertEquals(page.getString(R.string.following), page.binding.barView.binding.rightTv.text.toString())
    }

    @Test
    fun aUsersPageKeepsTwoTabsWhenItsViewIsRebuilt() {
        // coming back to the page (its view is made again) shows the same two tabs
        val other = signIn("other")
        signIn("me")
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo",
            OwohDto(userId = other.id, isShowOther = true).apply { fName = PersonalPageFragment::class.java.name })
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PersonalPageFragment>().single()
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view
        // synchronously.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The rebuilt view's pager still has two tabs.
        assertEquals(2, page.binding.viewPager.adapter?.count)
    }

    @Test
    fun listFollowingAndFollowers() {
        val other = signIn("other")
        val me = signIn("me")
        // Only the id is passed, so the call follows with its remaining defaults.
        koin<PostVM>().followOrUnFollowUser(id = other.id)
        val vm = koin<FollowsVM>()
        val states = vm.stateLiveData.record()

        vm.loadUserFollows(me.id, true, 0)
        // last picks the newest following result, in case more than one was emitted.
        val following = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETUSERFOLLOWS" }
        assertEquals(listOf(other.id), (following.resultT as FollowingResponse).followers?.map { it.id })

        // Loading the followed user's fans lists the signed-in user as their only follower.
        vm.loadFans(other.id, false, true, 0)
        val fans = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETUSERFANS" }
        assertEquals(listOf(me.id), (fans.resultT as UserFollowerResponse).followers?.map { it.id })
    }

    @Test
    fun anEmptyFollowingListOffersSuggestions() {
        // my empty following page asks for suggestions from the first one
        val other = signIn("other")
        signIn("me")
        val vm = koin<FollowsVM>()
        val states = vm.stateLiveData.record()
        vm.loadSuggestUsers()
        val suggested = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETSUGGESTUSERS" }
        // With only one other user in the store, the suggestions are exactly that user.
        assertEquals(listOf(other.id), (suggested.resultT as SuggestUsersResponse).followers?.map { it.id })
    }

    @Test
    fun suggestedUsersCanBeFollowed() {
        // the suggestion leaves out the viewer; follow-all follows what it showed
        val others = listOf(signIn("other"), signIn("another"))
        signIn("me")
        val vm = koin<RecommendVM>()
        val states = vm.stateLiveData.record()
        // loadSuggestedUsers is asked for up to 10 users, more than exist, so every other user is
        // returned.
        vm.loadSuggestedUsers(10)
        val suggested = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETSUGGESTEDUSERS" }
        @Suppress("UNCHECKED_CAST")
        val users = suggested.resultList as List<FollowersItem>
        // Sets are compared because the suggestion's order is not checked.
        assertEquals(others.map { it.id }.toSet(), users.map { it.id }.toSet())

        // followUsers follows exactly the users the suggestion returned.
        vm.followUsers(users)
        assertTrue(states.any { it is AnyListResult<*> && it.apiTag == "API_TAG_FOLLOWORUNFOLLOWUSER" })
        // Each suggested user ends with one follower, the viewer.
        assertEquals(listOf(1, 1), others.map { store.followerCount(it) })
    }

    @Test
    fun aPetReminderOpensFromItsNotice() {
        // reminders reach the app only through their notice and GET /reminder/{id}
        val me = signIn("me")
        // The reminder is made directly in the store, since the app reaches it only by its id.
        val reminder = store.addReminder(me.id, "p1", "Vaccine", "2030-01-02 10:00:00", "2030-01-02 11:00:00")
        val vm = koin<BannerVM>()
        val states = vm.stateLiveData.record()
        vm.loadReminder(reminder.id)
        // The result is found under the apiTag getReminderDetail.
        val shown = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "getReminderDetail" }
        assertEquals("Vaccine", (shown.resultT as RemindersItem).title)
    }

    @Test
    fun aUsersAndAPetsAlbumsShowTheirPostsPictures() {
        // the profile and pet tabs page through GET /user/{id}/images and /pet/{id}/images (IosAlbumVM)
        val owner = signIn("photographer")
        val pet = serverPet(owner, "Mochi")
        // Each picture's token is its name, so album ids can be compared with the names a, b and
        // c.
        fun picture(name: String) = Store.Media(name, owner.id, "image", "http://x/$name.jpg", "http://x/$name-t.jpg", 4, 3)
            .also { store.media[it.token] = it }
        // Each post gets its own id from nextId and holds its pictures by token; only the second
        // post is given the pet's id.
        fun post(vararg pictures: String, pet: String = "") = Store.Post(store.nextId(), owner.id)
            .apply { petId = pet; media = pictures.map { picture(it).token } }.also { store.posts[it.id] = it }
        post("a", "b")
        post("c", pet = pet.id)
        // A different viewer signs in, so the albums are read as another user would see them.
        signIn("visitor")
        // as the album page's "all" tab (GroupAlbumFragment -> IosAlbumListFragment) loads them
        val vm = koin<IosAlbumVM>()
        val states = vm.stateLiveData.record()
        fun album() = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "getAlbumImages" }.resultList!!.map { (it as Image).id }

        // With 1 and the owner's id, the album holds all three pictures across both posts.
        vm.loadAlbum(1, owner.id, 0, "all", "")
        assertEquals(setOf("a", "b", "c"), album().toSet())

        // With 2 and the pet's id, only the picture from the pet's post is listed.
        vm.loadAlbum(2, pet.id, 0, "all", "")
        assertEquals(listOf("c"), album())

        // the user's album page, as the profile's album row opens it: its "all" tab lists every picture
        // (requests answer on their own threads, as on a device, once the page observes them)
        RxJavaPlugins.reset(); RxAndroidPlugins.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo",
            OwohDto(id = owner.id, type = 1, title = owner.name).apply { fName = GroupAlbumFragment::class.java.name })
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<GroupAlbumFragment>().single()
        // The first tab of the album page is its "all" list.
        val all = page.tabFragments[0] as IosAlbumListFragment
        settle { !all.adapter?.items.isNullOrEmpty() }
        // Pictures are gathered from every row's medias, since a row can hold several.
        assertEquals(setOf("a", "b", "c"), all.adapter!!.items.flatMap { it.medias }.map { it.id }.toSet())
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun myEmptyAlbumsPostNowButtonShowsItsWord() {
        // my album with no posts offers "Post now", its white word on a filled button (the fill was transparent,
        // so the word was white on the white page)
        val me = signIn("me")
        // The hooks are reset before the page opens so its requests run on their own threads.
        RxJavaPlugins.reset(); RxAndroidPlugins.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo",
            OwohDto(id = me.id, type = 1, title = me.name).apply { fName = GroupAlbumFragment::class.java.name })
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<GroupAlbumFragment>().single()
        val mask = (page.tabFragments[0] as IosAlbumListFragment).binding.mask
        // The list's mask is waited on until it shows its EMPTY state.
        settle { mask.currentState == com.ralvotro.arch.ui.views.ViewState.EMPTY }
        val btn = mask.binding.btn
        // The empty state's button shows the post_log text.
        assertEquals(page.getString(R.string.post_log), btn.text.toString())
        // the button's background as drawn on the white page, at its middle
        val drawn = android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(drawn).apply { drawColor(android.graphics.Color.WHITE) }
        btn.background.apply { setBounds(0, 0, 200, 100) }.draw(canvas)
        // The pixel at the middle of the drawn background must differ from the text colour, or the
        // word would not show.
        assertFalse(drawn.getPixel(100, 50) == btn.currentTextColor)
    }
}
