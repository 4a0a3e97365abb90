package com.calsatra.ui.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.calsatra.AppProviders
import com.calsatra.di.vm.FeedBackVM
import com.calsatra.model.SystemConfig
import com.calsatra.model.UserInfo
import com.calsatra.ui.auth.login.CountryCodeAdapter
import com.calsatra.ui.auth.login.LoginFragment
import com.calsatra.ui.auth.login.LoginSuccessFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.util.CacheUtil
import com.calsatra.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/**
 * The login gate (JOBS §6) on the running app: a gated action, the auth dialog over the top screen,
 * its close button under forceLogin, "No Authorization"; and the dialog's log-in paths (jobs 1, 4, 7).
 */
@RunWith(RobolectricTestRunner::class)
class LoginGateTest {

    private lateinit var store: Store

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        trackThisTestsActivities()
        StubServer.start()
        store = StubServer.store
        AppProviders.prefs.saveUserInfo(UserInfo())
    }

    @After
    fun tearDown() {
        // Destroying the pages ends their dialogs, so the next test's prompt opens a new one.
        try {
            pages.forEach { it.pause().stop().destroy() }
        } finally {
            stopKoin()
            StubServer.stop()
        }
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private val pages = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    private fun openPage(): OwohFragmentActivity<*> {
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent().putExtra("bo", OwohDto())).setup()
        pages.add(page)
        return page.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks go through SafeClickListener, which drops a click within a second of the last. */
    private fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    private fun shownDialog(page: OwohFragmentActivity<*>): AuthDialog? {
        idle()
        return page.supportFragmentManager.fragments.filterIsInstance<AuthDialog>().firstOrNull()
    }

    private fun signUp(phone: String, password: String) {
        val service = GlobalContext.get().koin.get<com.calsatra.api3.ApiService>()
        service.sendVerifyCode("852", phone, "register").blockingFirst()
        service.register(hashMapOf("method" to "normal", "areaCode" to "852", "phone" to phone,
            "password" to password, "verifyCode" to store.codeFor("852", phone)!!)).blockingFirst()
    }

    @Test
    fun aGatedActionRunsOnlyForASignedInUser() {
        val page = openPage()
        var ran = false
        AppProviders.prefs.userAccount.checkLoginBeforeAction { ran = true }
        assertFalse(ran)
        assertNotNull(shownDialog(page))

        AppProviders.prefs.saveUserInfo(UserInfo().apply { userId = "u1"; token = "t1" })
        AppProviders.prefs.userAccount.checkLoginBeforeAction { ran = true }
        assertTrue(ran)
    }

    @Test
    fun underForceLoginTheDialogHasNoCloseButton() {
        AppProviders.prefs.systemConfig = SystemConfig(forceLogin = true)
        val page = openPage()
        showAuthDialog()
        val forced = shownDialog(page)!!
        assertNotEquals(View.VISIBLE, forced.binding.ivClose.visibility)
        assertFalse(forced.isCancelable)
        forced.dismiss()
        idle()
        pages.removeAt(0).pause().stop().destroy()

        AppProviders.prefs.systemConfig = SystemConfig(forceLogin = false)
        val page2 = openPage()
        showAuthDialog()
        assertEquals(View.VISIBLE, shownDialog(page2)!!.binding.ivClose.visibility)
    }

    @Test
    fun aNoAuthorizationReplyOpensTheDialogForASignedOutUser() {
        val page = openPage()
        val vm = GlobalContext.get().koin.get<FeedBackVM>()
        vm.feedBackContent.value = "Hello"
        vm.submit()
        assertNotNull(shownDialog(page))
    }

    @Test
    fun logInThroughTheDialog() {
        // job 1 on the screen: the typed account and password reach the server through LoginVM
        signUp("61234567", "secret1")
        val page = openPage()
        showAuthDialog()
        val dialog = shownDialog(page)!!
        val login = dialog.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        login.binding.executePendingBindings()
        login.binding.edtUser.setText("61234567")
        login.binding.edtPw.setText("secret1")
        aSecondLater()
        login.binding.btnLogin.performClick()
        idle()
        assertTrue(AppProviders.prefs.userAccount.isLoggedIn())
        assertEquals("normal", AppProviders.prefs.userAccount.method)
        assertTrue(dialog.childFragmentManager.fragments.any { it is LoginSuccessFragment })
    }

    @Test
    fun theWeChatCallbackLogsInThroughTheDialog() {
        // job 4: WXEntryActivity hands the auth code to the login page
        val page = openPage()
        showAuthDialog()
        assertNotNull(shownDialog(page))
        val callback = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        callback.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code-1" })
        idle()
        assertTrue(AppProviders.prefs.userAccount.isLoggedIn())
        assertEquals("wechat", AppProviders.prefs.userAccount.method)
    }

    @Test
    fun aCountryCodeRowPostsTheCodeItStandsFor() {
        // job 7: the login page (type 0) receives the picked code without its "+"
        val codes = CacheUtil.getCountryAreaCodes()
        val hongKong = codes.indexOfFirst { it.areaCode == "852" }
        val page = openPage()
        val adapter = CountryCodeAdapter(codes, page, 0)
        val holder = adapter.onCreateViewHolder(FrameLayout(page), 0)
        adapter.onBindViewHolder(holder, hongKong)
        assertTrue(holder.textName.text.toString().startsWith("+852"))
        val picked = ArrayList<String>()
        val subscriber = object {
            @Subscribe fun on(event: CodeSentEvent) { picked.add(event.code) }
        }
        EventBus.getDefault().register(subscriber)
        aSecondLater()
        holder.itemView.performClick()
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf("852"), picked)
        assertNull(codes.firstOrNull { it.areaCode.isEmpty() })
    }

    private fun showAuthDialog() = com.calsatra.util.AuthPrompt.showAuthDialog()
}
