/*
 * Drives the real home screen under Robolectric, starting from the splash route and ending on
 * FasterHomeFragment. startHome builds SplashActivity, feeds the intent from runUntilStarted into
 * OwohFragmentActivity, idles the main looper and returns the single home fragment. Tests seed
 * picture posts with serverImagePost and find feed tabs by the DynamicFeed in their "bo" argument
 * through tab and shownTab. They then act through EventBus, view models or clicks on rows and
 * popup menus, and check adapter rows, the store, or the next page started. tearDown also clears
 * VisibilityManager.archivedPosts, which lives outside the fragments.
 */
package com.calsatra.ui.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calsatra.ui.share.ShareDialog
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.RecommendVM
import com.calsatra.model.FeedItem
import com.calsatra.model.FollowersItem
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.owohim.vm
import com.calsatra.response.DynamicFeed
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.splash.SplashActivity
import com.calsatra.ui.splash.page
import com.calsatra.ui.splash.runUntilStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/** Home as the launcher reaches it. */
internal fun startHome(): FasterHomeFragment {
    // The first-open flag is cleared before the splash is built, so every home test starts from
    // the same launch state.
    AppProviders.prefs.isFirstOpenApp = false
    // The splash is built only so it starts its next screen; runUntilStarted then yields that
    // screen's intent.
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    val host = Robolectric.buildActivity(OwohFragmentActivity::class.java, runUntilStarted()!!).setup().get()
    // Idling lets the fragment transactions posted to the main looper run before the fragments are
    // listed.
    shadowOf(Looper.getMainLooper()).idle()
    // single fails unless exactly one FasterHomeFragment was added.
    return host.supportFragmentManager.fragments.filterIsInstance<FasterHomeFragment>().single()
}

/** A post of [owner]'s with one picture, as the server keeps it. */
internal fun serverImagePost(owner: Store.User, content: String): Store.Post {
    val store = StubServer.store
    // The picture is registered under its token in store.media before the post refers to it.
    val picture = Store.Media(store.nextId(), owner.id, "image", "http://x/p.jpg", "http://x/p-t.jpg", 4, 3).also { store.media[it.token] = it }
    // The post refers to the picture by token, and the picture is given back the post's id, so
    // each side finds the other.
    return Store.Post(store.nextId(), owner.id).apply { this.content = content; media = listOf(picture.token) }
        .also { store.posts[it.id] = it; picture.postId = it.id }
}

/** The home feed tab whose feed matches [pick], once its list holds [count] rows. */
internal fun FasterHomeFragment.tab(count: Int, pick: (DynamicFeed) -> Boolean): List<FeedItem> {
    // rows is assigned inside the settle block, so the list returned is the one from the pass on
    // which the count matched.
    lateinit var rows: List<FeedItem>
    settle {
        // Tabs are told apart only by the DynamicFeed stored under "bo" in their arguments.
        val tab = firstPage.tabFragments.firstOrNull { pick(it.arguments?.getSerializable("bo") as DynamicFeed) }
        @Suppress("UNCHECKED_CAST")
        rows = (tab as TabSubBaseFragment<*, *, *, FeedItem>?)?.adapter?.items.orEmpty()
        rows.size == count
    }
    return rows
}

/** The home screen: the splash's route ends on FasterHomeFragment, the feed tab first, the panel switching tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before fun setUp() { StubServer.start() }

    /**
     * archivedPosts is cleared along with the server, since a post archived in one test would
     * otherwise stay archived in the next.
     */
    @After fun tearDown() { stopKoin(); StubServer.stop(); com.calsatra.util.cache.VisibilityManager.archivedPosts.clear() }

    @Test
    fun latestAndFollowingShowWhatWasJustPublishedOrFollowed() {
        // a new post (the publish page's PostIdHolder) and a follow refresh the tabs
        val friend = serverUser("friend")
        serverImagePost(friend, "Old")
        val me = signIn("me")
        val home = startHome()
        // The latest tab is the feed that is neither nearby nor follow-only nor the video filter;
        // it starts with the friend's post.
        home.tab(1) { !it.isNearby() && !it.isFollowOnly() && it.filter != "all-video" }
        // The following tab starts empty because the user follows nobody yet.
        home.tab(0) { it.isFollowOnly() }
        val mine = serverImagePost(me, "Just posted")
        // Posting a PostIdHolder on EventBus, as the publish page does, refreshes the latest tab
        // with the new post first.
        EventBus.getDefault().post(PostIdHolder(mine.id))
        assertEquals(listOf("Just posted", "Old"), home.tab(2) { !it.isNearby() && !it.isFollowOnly() && it.filter != "all-video" }.map { it.post.content })
        // Following the friend through PostVM fills the following tab with both the friend's post
        // and the user's own.
        vm<PostVM>().followOrUnFollowUser(id = friend.id, item = FollowersItem(id = friend.id, type = "user"))
        assertEquals(listOf("Just posted", "Old"), home.tab(2) { it.isFollowOnly() }.map { it.post.content })
        // and a follow from the suggested users' page (RecommendVM, the first login's follow-all)
        val suggested = serverUser("suggested")
        serverImagePost(suggested, "Suggested")
        // A follow through RecommendVM.followUsers also refreshes the following tab, putting the
        // newest post first.
        vm<RecommendVM>().followUsers(listOf(FollowersItem(id = suggested.id, type = "user")))
        assertEquals(listOf("Suggested", "Just posted", "Old"), home.tab(3) { it.isFollowOnly() }.map { it.post.content })
    }

    @Test
    fun aFollowingRowsMenuSharesThePost() {
        // from a feed row: its "..." menu's share opens the share sheet over home
        val friend = serverUser("friend")
        serverImagePost(friend, "Shared walk")
        // The follow is written straight into the store, so the following tab has the friend's
        // post on first load.
        signIn("me").following.add(friend.id)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = startHome()
        // Waiting for one row makes sure the tab has loaded before its views are touched.
        home.tab(1) { it.isFollowOnly() }
        val tab = home.firstPage.tabFragments.first { (it.arguments?.getSerializable("bo") as DynamicFeed).isFollowOnly() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps closer than a second apart are dropped
        // The holder at position 0 is forced non-null, so the row must already be laid out.
        tab.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.more).performClick()
        // The "..." menu opens as a popup window, read here through the application shadow's
        // latest popup.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        // The menu's text views are collected by walking its view tree recursively, nested groups
        // included.
        fun ViewGroup.texts(): List<TextView> = (0 until childCount).map { getChildAt(it) }
            .flatMap { if (it is ViewGroup) it.texts() else listOfNotNull(it as? TextView) }
        // The share entry is picked by its string resource, so the test does not depend on the
        // item's position.
        menu.texts().first { it.text == home.getString(R.string.social_share) }.performClick()
        settle { home.requireActivity().supportFragmentManager.fragments.any { it is ShareDialog } }
    }

    /** The shown tab whose feed matches [pick], its rows laid out and past the one-second tap guard. */
    private fun FasterHomeFragment.shownTab(pick: (DynamicFeed) -> Boolean): TabSubBaseFragment<*, *, *, FeedItem> {
        // The cast only names the row type so the tab's recyclerView and adapter can be reached.
        @Suppress("UNCHECKED_CAST")
        val tab = firstPage.tabFragments.first { pick(it.arguments?.getSerializable("bo") as DynamicFeed) } as TabSubBaseFragment<*, *, *, FeedItem>
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps closer than a second apart are dropped
        return tab
    }

    @Test
    fun aLatestCardCountsMyLikeAtOnce() {
        // a card's like shows the new count as the heart turns (the count stayed as loaded)
        val post = serverImagePost(serverUser("friend"), "Sunny nap")
        val me = signIn("me")
        val home = startHome()
        // Waiting for the latest tab's one row first ensures shownTab finds a laid-out row.
        home.tab(1) { !it.isNearby() && !it.isFollowOnly() && it.filter != "all-video" }
        val row = home.shownTab { !it.isNearby() && !it.isFollowOnly() && it.filter != "all-video" }.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's data binding gives direct access to the card's like button and count.
        val card = androidx.databinding.DataBindingUtil.getBinding<com.calsatra.databinding.ItemPostModeWaterfallImageBinding>(row)!!
        card.like.performClick()
        // The like is confirmed on the server's post before the count on the card is read.
        settle { me.id in post.likes }
        // A short idle lets the card's count update run after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The card shows 1 after the click even though it was loaded with no likes.
        assertEquals("1", card.likeCount.text.toString())
    }

    @Test
    fun myFollowingRowsDeleteDropsItAndARowsCommentOpensThePost() {
        // from a feed row: the "..." menu's Delete on my own post takes the row away
        // (it stayed until the app was started again); Comment opens the post's page
        val friend = serverUser("friend")
        serverImagePost(friend, "Muddy paws")
        // The user follows the friend and also owns a post, so the following tab holds two rows.
        val me = signIn("me").apply { following.add(friend.id) }
        val mine = serverImagePost(me, "My garden")
        val home = startHome()
        home.tab(2) { it.isFollowOnly() }
        val tab = home.shownTab { it.isFollowOnly() }
        // row() fetches position 0 afresh each time, since the first row changes once the user's
        // own post is removed.
        fun row() = tab.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is the user's own post, as the single remaining row after the delete shows.
        row().findViewById<View>(R.id.more).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        fun ViewGroup.texts(): List<TextView> = (0 until childCount).map { getChildAt(it) }
            .flatMap { if (it is ViewGroup) it.texts() else listOfNotNull(it as? TextView) }
        menu.texts().first { it.text == home.getString(R.string.delete_item) }.performClick()
        // The tab drops to one row right away, and the post is gone from the store as well.
        assertEquals(listOf("Muddy paws"), home.tab(1) { it.isFollowOnly() }.map { it.post.content })
        assertTrue(mine.id !in StubServer.store.posts)

        // The two-second idle clears the tap guard again before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        row().findViewById<View>(R.id.comment).performClick()
        // page() of the next started intent names the post detail fragment.
        assertEquals(com.calsatra.ui.post.comment.PostImageDetailsFragment::class.java.name, runUntilStarted()!!.page())
    }

    @Test
    fun aHomeShortcutOpensTheSectionItRoutesTo() {
        // the server's home-properties features are home's ways into events, topics, articles and stickers
        signIn("me")
        val head = startHome().firstPage.binding.head
        // The shortcut labels arrive from the server's home properties, so the test waits for the
        // first one.
        settle { head.fastBtnTv1.text == "Events" }
        assertEquals("Stickers", head.fastBtnTv4.text)
        head.fastBtnIv1.performClick()
        // Tapping the first shortcut's image starts a page whose fragment is EventsFragment.
        assertEquals(com.calsatra.ui.event.EventsFragment::class.java.name, runUntilStarted()!!.page())
    }

    @Test
    fun homeShowsTheFeedTabAndThePanelSwitchesToMe() {
        // No sign-in is needed here, as the test checks only the layout and the tab panel.
        val home = startHome()
        val host = home.requireActivity()
        assertTrue(home.firstPage.isAdded)
        assertEquals(View.VISIBLE, home.binding.fl1.visibility)

        // Clicking pager3 switches home to the personal page, hiding fl1 and showing fl4.
        home.binding.hpPanel.binding.pager3.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.binding.fl4.visibility)
        assertEquals(View.GONE, home.binding.fl1.visibility)
        assertTrue(home.personalPageFragment.isAdded)
        // pager3 is read as a TextView to check that it shows the "me" label.
        assertEquals(host.getString(R.string.hp_tab_me), (home.binding.hpPanel.binding.pager3 as android.widget.TextView).text)
    }

    @Test
    fun theFirstEnterGuideKeepsItsPagesWhenTheScreenIsRecreated() {
        // as after a rotation: the system makes the guide dialog again, without its configure call
        val screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        com.calsatra.ui.splash.guide.FirstEnterGuide.showGuide(screen.get(), "PREF_HOMEPAGE_FIRST_ENTER")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate rebuilds the activity and restores the dialog without calling showGuide again.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The restored dialog is found by the tag "dlf".
        val guide = screen.get().supportFragmentManager.findFragmentByTag("dlf") as com.calsatra.ui.splash.guide.GuideDialog
        // The restored guide still has two pages.
        assertEquals(2, guide.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter!!.count)
    }
}
