/*
 * Routes URLs through PageRouter from a bare AppCompatActivity and reads the application's next
 * started intent to see what opened. Signing in means storing a UserInfo with a token and user id
 * in AppProviders.prefs; storing a blank UserInfo signs out. The tests cover article_detail
 * opening OwohFragmentActivity with the fragment class and id in the "bo" extra, a signed-out user
 * getting nothing, share links routed by postType, the browser route opening an ACTION_VIEW intent
 * without login, and startFragment.
 */
package com.calsatra.framework

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.calsatra.AppProviders
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.matching.PetMatchingFragment
import com.calsatra.ui.post.article.PostArticleFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The owoh:// routes and their login gate (UserAccount.checkLoginBeforeAction): a page opens in
 * OwohFragmentActivity only for a signed-in user, except the browser and share routes.
 */
@RunWith(RobolectricTestRunner::class)
class PageRouterTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own started activity.
     */
    private val activity = Robolectric.setupActivity(AppCompatActivity::class.java)

    /**
     * Stops the Koin the application started, so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only what opened since
     * the previous call; null means nothing opened.
     */
    private fun nextPage(): Intent? = shadowOf(activity.application).nextStartedActivity

    private fun signIn() {
        AppProviders.prefs.loginUser = UserInfo().apply {
            token = "token-1"
            userId = "u1"
        }
    }

    @Test
    fun signedInUserOpensTheRoutedPage() {
        signIn()
        PageRouter.routeUrl("owoh://article_detail?id=42")
        val intent = nextPage()!!
        assertEquals(OwohFragmentActivity::class.java.name, intent.component?.className)
        val dto = intent.getSerializableExtra("bo") as OwohDto
        assertEquals(PostArticleFragment::class.java.name, dto.fName)
        assertEquals("42", dto.id)
    }

    @Test
    fun signedOutUserIsStoppedAtTheGate() {
        PageRouter.routeUrl("owoh://matching")
        assertNull(nextPage())
    }

    @Test
    fun shareLinksRouteByPostTypeAndBrowserNeedsNoLogin() {
        signIn()
        // The path's last segment, 7, becomes the page id.
        PageRouter.routeUrl("https://share.owoh.example/p/7?postType=article")
        assertEquals("7", (nextPage()!!.getSerializableExtra("bo") as OwohDto).id)

        AppProviders.prefs.loginUser = UserInfo()
        PageRouter.routeUrl("owoh://browser?url=https%3A%2F%2Fexample.org")
        assertEquals(Intent.ACTION_VIEW, nextPage()!!.action)
        // Signed out again, the matching_suggest route is gated and opens nothing.
        PageRouter.routeUrl("owoh://matching_suggest")
        assertNull(nextPage())
        // Opened through startFragment with an explicit context, the page opens even though the
        // user is signed out.
        PageRouter.startFragment(PetMatchingFragment::class.java, OwohDto(id = "p"), context = activity)
        assertEquals(PetMatchingFragment::class.java.name, (nextPage()!!.getSerializableExtra("bo") as OwohDto).fName)
    }
}
