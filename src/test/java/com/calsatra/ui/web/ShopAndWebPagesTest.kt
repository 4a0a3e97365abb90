/*
 * Robolectric tests of the shop, points-mall and web-page screens, run against StubServer. Each
 * test signs a user in or stores a post on the server, then either follows an app link with route
 * or builds a web activity directly. It then checks either the next intent the app started, read
 * through the shadow application, or what the shadow WebView loaded. Results that arrive
 * asynchronously are awaited with settle and a condition. Server, Koin and the SDK ticket are
 * reset around every test, so no test depends on another's state.
 */
package com.calsatra.ui.web

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.UserInfo
import com.calsatra.owohim.business.base.webview.WebViewModel
import com.calsatra.owohim.event.PostRef
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.ui.WebActivity
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.ServerConfig
import com.web.library.groups.webviewsdk.core.WebViewSdk
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer
import com.calsatra.owohim.business.base.webview.WebViewActivity as ImWebViewActivity
import com.calsatra.ui.base.webview.WebViewActivity as LegacyWebViewActivity

/** The two shops, the points mall and the in-app web pages (their links and script bridge). */
@RunWith(RobolectricTestRunner::class)
class ShopAndWebPagesTest {
    @Before fun setUp() {
        // Started before any test step, so that signIn, post and the pages' requests all reach a
        // fresh store.
        StubServer.start()
        // PageRouter opens pages from utilcode's top activity: utilcode must track this test's application
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * stopKoin leaves no started Koin context for the next test's application.
     * WebViewSdk.getInstance() outlives the test, so its ticket is cleared here too, or it would
     * leak into the next test.
     */
    @After fun tearDown() { stopKoin(); StubServer.stop(); WebViewSdk.getInstance().appTicket = null }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each call takes the oldest intent that has not been read yet from the shadow's queue, and
     * gives null when none is left, so a second call never sees the same page again.
     */
    private fun nextPage(): Intent? = shadowOf(app).nextStartedActivity

    /** Follows [url] the way a tab, banner or notice does, from a page on screen. */
    private fun route(url: String): Intent? {
        // A resumed activity must exist before routing. The intent returned is the one routeUrl
        // started, or null if the link started nothing.
        Robolectric.setupActivity(FragmentActivity::class.java)
        PageRouter.routeUrl(url)
        return nextPage()
    }

    /**
     * setup() runs create, start and resume, so whatever the activity does with its intent's url
     * has happened by the time this returns.
     */
    private fun openWeb(intent: Intent): WebActivity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

    private fun post(id: String, content: String) {
        // Stores the post under its id with a newly made author, for example post("p77", ...) has
        // author "author of p77", so links to that id can be resolved by the server.
        StubServer.store.posts[id] = Store.Post(id, serverUser("author of $id").id).apply { this.content = content }
    }

    /** The latest toast's text (utilcode's toasts carry it in their own view). */
    private fun toastText(): String? {
        // Null when no toast has been shown since the last ShadowToast.reset().
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        // Depth-first over the toast's view: children are visited in index order, and the first
        // TextView found gives the text.
        fun find(v: View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(toast.view)
    }

    /**
     * Throws when no intent was started (intent is null) or when its "bo" extra is not an OwohDto.
     */
    private fun dtoOf(intent: Intent?) = intent!!.getSerializableExtra("bo") as OwohDto

    @Test
    fun theChinaShopLoadsWithAFreshMallTicketAndFetchesAnotherWhenItExpires() {
        val me = signIn("shopper")
        val goods = "https://shop.mall.n.example/goods/7"
        // The link is routed to an OwohFragmentActivity, which is then built. single() fails
        // unless that activity hosts exactly one ShopFragment.
        val host = Robolectric.buildActivity(OwohFragmentActivity::class.java, route("owoh://eshop_china?url=" + Uri.encode(goods))).setup().get()
        val shop = host.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().single()
        val web = shadowOf(shop.binding.webView)
        settle { web.lastLoadedUrl != null }

        // The ticket the stub server issued for this user must arrive both as the loaded URL's
        // "ticket" header and unchanged in the URL.
        val ticket = StubServer.store.mallTickets.getValue(me.id)
        assertEquals(goods, web.lastLoadedUrl)
        assertEquals(ticket, web.lastAdditionalHttpHeaders["ticket"])

        // The shop page reports through the SDK's script bridge that the ticket expired: the screen fetches a new one.
        StubServer.store.mallTickets.remove(me.id)
        // The bridge object's class need not be public, so the method is made accessible before it
        // is invoked reflectively.
        val bridge = web.getJavascriptInterface("WMWebViewSdk")
        bridge.javaClass.getMethod("authExpired").apply { isAccessible = true }.invoke(bridge)
        // The old ticket was removed from the store, so the one there now must have been newly
        // issued by the request that authExpired set off.
        settle { WebViewSdk.getInstance().appTicket != ticket }
        assertEquals(StubServer.store.mallTickets.getValue(me.id), WebViewSdk.getInstance().appTicket)
    }

    @Test
    fun theInternationalShopOpensTheMallWithTheUsersToken() {
        signIn("traveller")
        val token = AppProviders.prefs.userAccount.token
        // The "{token}" placeholder in the link's url is filled with the signed-in user's token,
        // for example mallUrl + "/?token=" + token.
        val intent = route("owoh://eshop_international?url=" + Uri.encode(ServerConfig.mallUrl + "/?token={token}"))!!
        assertEquals(WebActivity::class.java.name, intent.component?.className)

        val page = openWeb(intent)
        assertEquals("${ServerConfig.mallUrl}/?token=$token", shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun theUsersTokenGoesOnlyToTheMallHost() {
        signIn("careful")
        val elsewhere = route("owoh://eshop_international?url=" + Uri.encode("https://elsewhere.example/?token={token}"))!!
        assertEquals("https://elsewhere.example/?token=", elsewhere.getStringExtra("url"))
        // Same mall host, but plain http: the scheme alone must be enough to withhold the token.
        val plainHttp = ServerConfig.mallUrl.replaceFirst("https:", "http:") + "/?token={token}"
        val insecure = route("owoh://eshop_international?url=" + Uri.encode(plainHttp))!!
        assertEquals(plainHttp.replace("{token}", ""), insecure.getStringExtra("url"))
    }

    @Test
    fun thePointsMallSignsInAndOpensThePageTheServerGives() {
        val me = signIn("collector")
        val redirect = "https://mall.petsocial.example/points/item"
        val page = openWeb(route("owoh://duiba?redirect=" + Uri.encode(redirect) + "&id=e1&shareby=friend")!!)
        val web = shadowOf(page.binding.webView)
        settle { web.lastLoadedUrl != null }
        // The page loaded is the redirect with "?uid=" + user id + "&shareby=friend" appended. The
        // link's id=e1 does not appear in it.
        assertEquals("$redirect?uid=${me.id}&shareby=friend", web.lastLoadedUrl)
    }

    @Test
    fun thePointsMallOpensAPageWhoseAddressHasEscapes() {
        signIn("collector")
        val redirect = "https://mall.petsocial.example/points/item/dog%20bed"
        // The url extra keeps "%20" exactly as given, so the redirect is passed on without being
        // decoded into a space.
        assertEquals(redirect, route("owoh://duiba?redirect=" + Uri.encode(redirect))!!.getStringExtra("url"))
    }

    @Test
    fun aPointsMallSignInTheServerRefusesOpensNoPage() {
        val me = signIn("expired")
        // the device still holds a session the server no longer knows
        AppProviders.prefs.setLoginUser(UserInfo().apply { userId = me.id; token = "stale"; name = me.name })
        // Drops toasts left over from signing in, so the settle below waits for one this page
        // shows.
        ShadowToast.reset()
        val page = openWeb(route("owoh://duiba?redirect=" + Uri.encode("https://mall.petsocial.example/points"))!!)
        settle { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.common_fail), toastText())
        assertNull(shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aWebPagesLinksOpenTheAppsPagesAndItsShareTagShowsTheShareButton() {
        post("p77", "Linked post")
        signIn("reader")
        val page = openWeb(Intent(app, WebActivity::class.java).putExtra("url", "https://example.org/news"))
        val view = page.binding.webView
        val client = shadowOf(view).webViewClient

        // An ordinary web link is loaded in the same WebView.
        client.shouldOverrideUrlLoading(view, "https://example.org/next")
        assertEquals("https://example.org/next", shadowOf(view).lastLoadedUrl)

        client.shouldOverrideUrlLoading(view, "https://${ServerConfig.shareHost}/p/p77")
        var opened: Intent? = null
        // Opening the post waits for its content to be fetched from the server, so the started
        // intent is awaited.
        settle { nextPage()?.also { opened = it } != null }
        assertEquals(PostImageDetailsFragment::class.java.name, dtoOf(opened).fName)
        assertEquals("Linked post", dtoOf(opened).postData?.content)

        client.shouldOverrideUrlLoading(view, "owoh://hashtag?id=t1&name=dogs")
        // A hashtag link starts its page at once, with no fetch, so no settle is needed.
        assertEquals(TopicDetailsTabFragment::class.java.name, dtoOf(nextPage()).fName)

        // the page's script tells the app through the "owoh_share_obj" bridge whether it may be shared
        val bridge = shadowOf(view).getJavascriptInterface("owoh_share_obj") as WebActivity.ShareData
        // "false" hides the share button. Showing it again takes page source whose share meta tag
        // says true.
        bridge.getHtmlMetaShare("false")
        settle { page.binding.imgShare.visibility == View.GONE }
        bridge.showHtmlAllSource("<meta name=\"owoh-share\" content=\"true\">")
        settle { page.binding.imgShare.visibility == View.VISIBLE }
    }

    /** A page's share link without a description still opens the share sheet with its subject and link. */
    @Test
    fun aShareLinkWithoutADescriptionOpensTheShareSheet() {
        signIn("sharer")
        val page = openWeb(Intent(app, WebActivity::class.java).putExtra("url", "https://example.org/news"))
        val view = page.binding.webView
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view,
                "https://${ServerConfig.shareHost}/share?subject=Walks&url=" + Uri.encode("https://example.org/w"))
        // The started intent is a chooser; its EXTRA_INTENT is the send intent that carries the
        // text.
        val shared = nextPage()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text is the subject, a blank line, then the link; nothing stands in for the missing
        // description.
        assertEquals("Walks\n\nhttps://example.org/w", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theImWebPageOpensLinkedPostsAndTopicsThroughItsDeepLinkClient() {
        post("p88", "From the chat")
        StubServer.store.hashtag("cats")
        signIn("chatter")
        // An empty WebViewModel is enough to create the activity. Its WebView sits one level
        // inside binding.webView.
        val intent = Intent(app, ImWebViewActivity::class.java).putExtra("model", WebViewModel())
        val page = Robolectric.buildActivity(ImWebViewActivity::class.java, intent).setup().get()
        val view = page.binding.webView.webView
        val client = shadowOf(view).webViewClient

        // the client ignores a second link within a second of the last one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        client.shouldOverrideUrlLoading(view, "owoh://owoh.app/p/p88")
        var opened: Intent? = null
        settle { nextPage()?.also { opened = it } != null }
        assertEquals("From the chat", dtoOf(opened).postData?.content)

        // The clock is moved on again so this second link is not dropped as too soon after the
        // first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        client.shouldOverrideUrlLoading(view, "owoh://hashtag?name=cats")
        settle { nextPage()?.also { opened = it } != null }
        assertEquals(TopicDetailsTabFragment::class.java.name, dtoOf(opened).fName)
        // The tag is compared without leading '#' characters, so both "cats" and "#cats" pass.
        assertEquals("cats", dtoOf(opened).hashTag?.trimStart('#'))
    }

    /** The IM web page's link to the international shop carries the user's token only to the mall. */
    @Test
    fun theImWebPagesShopLinkGivesTheTokenOnlyToTheMall() {
        signIn("shopper")
        val token = AppProviders.prefs.userAccount.token
        val page = Robolectric.buildActivity(ImWebViewActivity::class.java,
            Intent(app, ImWebViewActivity::class.java).putExtra("model", WebViewModel())).setup().get()
        val view = page.binding.webView.webView
        val client = shadowOf(view).webViewClient
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Same token rule as in route, reached through the IM client's eshop link with
        // region=international.
        client.shouldOverrideUrlLoading(view, "owoh://eshop?region=international&url=" + Uri.encode("${ServerConfig.mallUrl}/?token={token}"))
        assertEquals("${ServerConfig.mallUrl}/?token=$token", nextPage()!!.getStringExtra("url"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        client.shouldOverrideUrlLoading(view, "owoh://eshop?region=international&url=" + Uri.encode("https://elsewhere.example/?token={token}"))
        assertEquals("https://elsewhere.example/?token=", nextPage()!!.getStringExtra("url"))
    }

    /** A share link of the IM web page that carries no description still opens the share sheet with its link. */
    @Test
    fun theImWebPageSharesALinkWithoutADescription() {
        // No user is signed in here: the share sheet opens even without a session.
        val page = Robolectric.buildActivity(ImWebViewActivity::class.java,
            Intent(app, ImWebViewActivity::class.java).putExtra("model", WebViewModel())).setup().get()
        val view = page.binding.webView.webView
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "owoh://owoh.app/share?subject=Walks&url=" + Uri.encode("https://owoh.app/p/p9"))
        val shared = nextPage()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the link at the end of the text is checked; whatever comes before it is not
        // asserted.
        assertEquals(true, shared.getStringExtra(Intent.EXTRA_TEXT)?.endsWith("https://owoh.app/p/p9"))
    }

    @Test
    fun theLegacyWebPageOpensAPostItLinksTo() {
        post("p99", "Old page link")
        signIn("old reader")
        val intent = Intent(app, LegacyWebViewActivity::class.java).putExtra("model", WebViewModel())
        Robolectric.buildActivity(LegacyWebViewActivity::class.java, intent).setup()
        // No link is clicked: posting a PostRef on the default EventBus while the activity exists
        // is what makes it open the post.
        EventBus.getDefault().post(PostRef("p99"))
        var opened: Intent? = null
        settle { nextPage()?.also { opened = it } != null }
        assertEquals("Old page link", dtoOf(opened).postData?.content)
    }
}
