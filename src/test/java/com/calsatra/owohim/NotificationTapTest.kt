/*
 * Tests that the home page, hosted in OwohFragmentActivity, acts on the pending notice held by
 * GlobalDataSource. Each test signs a user in on StubServer, stores a NotificationModel as the
 * pending notice and builds the activity with an OwohDto naming FasterHomeFragment. It then drains
 * the activity starts that Robolectric's shadow application recorded to see which page was opened.
 * The stub server runs only for the length of each test, and Koin is stopped afterwards so the
 * next test starts from a fresh global context.
 */
package com.calsatra.owohim

import android.content.Intent
import android.os.Looper
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.home.FasterHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The non-UI job "handle notification tap", through the home page that reads the pending notice. */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopKoin()
    }

    /** Handle notification tap: the home page opens what the tapped notice names (an in-app page here) and forgets it. */
    @Test
    fun homeOpensTheTappedNoticesPageOnce() {
        // Stores a login in the app's preferences, so the home page runs as a signed-in user.
        signIn("tap-me")
        com.calsatra.GlobalDataSource.getInstance().setPendingNotification(
            com.calsatra.data.owoh.notification.NotificationModel("inapp", "https://example.org/promo"))
        Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent(app, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = FasterHomeFragment::class.java.name })).setup()
        // Runs the work posted to the main looper, so the home page has handled the notice before
        // the started intents are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Each nextStartedActivity call removes and returns one recorded intent, or null once none
        // are left. generateSequence stops at that null, so this collects every activity started
        // so far.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val web = opened.single { it.component?.className == com.calsatra.ui.WebActivity::class.java.name }
        assertEquals("https://example.org/promo", web.getStringExtra("url"))
        // After the notice is handled, it is replaced by one whose type is empty, so a later pass
        // opens nothing.
        assertEquals("", com.calsatra.GlobalDataSource.getInstance().pendingNotification().type)
    }


    /** A tapped hashtag notice opens its topic once postVm has found it; a China shop notice opens the shop on its link. */
    @Test
    fun homeOpensTheTappedTopicAndTheShopLink() {
        signIn("tap-tag")
        // Creates the hashtag on the server, so the lookup for the notice's value can answer; its
        // id is what the opened page must carry.
        val tag = StubServer.store.hashtag("cats")
        com.calsatra.GlobalDataSource.getInstance().setPendingNotification(
            com.calsatra.data.owoh.notification.NotificationModel("hashtag", "cats"))
        val home = Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent(app, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = FasterHomeFragment::class.java.name })).setup().get()
        // Because draining consumes the recorded intents, each call returns only the pages started
        // since the previous call, taken from their "bo" OwohDto extra.
        fun opened() = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.getSerializableExtra("bo") as? OwohDto }.toList()
        var pages = emptyList<OwohDto>()
        // The topic opens only after an asynchronous lookup, so settle polls. pages accumulates
        // across polls because each drain discards what it returned.
        settle { opened().also { pages = pages + it }.let { pages.any { p -> p.fName?.endsWith("TopicDetailsTabFragment") == true } } }
        assertEquals(tag.id, pages.single { it.fName?.endsWith("TopicDetailsTabFragment") == true }.id)

        com.calsatra.GlobalDataSource.getInstance().setPendingNotification(
            com.calsatra.data.owoh.notification.NotificationModel("eshop-china", "https://shop.mall.n.example/goods/7"))
        // Calls the handler directly instead of rebuilding the activity. No settle follows, so the
        // shop page must be started within this call.
        home.supportFragmentManager.fragments.filterIsInstance<FasterHomeFragment>().single().handleNotificationClick()
        val shop = opened().single { it.fName == com.calsatra.ui.web.ShopFragment::class.java.name }
        assertEquals("https://shop.mall.n.example/goods/7", shop.url)
        assertEquals(true, shop.isChinaOnly)
    }
}
