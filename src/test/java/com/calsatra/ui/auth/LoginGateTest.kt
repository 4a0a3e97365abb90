package com.calsatra.ui.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.calsatra.AppProviders
import com.calsatra.di.vm.FeedBackVM
import com.calsatra.model.SystemConfig
import com.calsatra.model.UserInfo
import com.calsatra.ui.auth.login.CountryCodeFragment
import com.calsatra.ui.auth.login.LoginFragment
import com.calsatra.ui.auth.login.LoginSuccessFragment
import com.calsatra.ui.auth.register.PhoneVerifyFragment
import com.calsatra.ui.auth.register.RegistrationFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.CacheUtil
import com.calsatra.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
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
 * The login gate on the running app: a gated action, the auth dialog over the top screen,
 * its close button under forceLogin, "No Authorization"; and the dialog's pages.
 */
@RunWith(RobolectricTestRunner::class)
class LoginGateTest {

    private lateinit var store: Store

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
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

    private fun openPage(dto: OwohDto = OwohDto()): OwohFragmentActivity<*> {
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent().putExtra("bo", dto)).setup()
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
        // on the screen: the typed account and password reach the server through LoginVM; the Me page under
        // the dialog then shows the signed-in user (it stayed a guest's), with the pet the server holds for them
        signUp("61234567", "secret1")
        val owner = store.users.values.single { it.phone == "61234567" }
        com.calsatra.ui.pet.serverPet(owner, "Rex")
        val page = openPage(OwohDto(isfromBottomBar = true).apply { fName = PersonalPageFragment::class.java.name })
        val me = page.supportFragmentManager.fragments.filterIsInstance<PersonalPageFragment>().single()
        assertEquals(View.VISIBLE, me.binding.head.goLogin.visibility)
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
        assertNotEquals(View.VISIBLE, me.binding.head.goLogin.visibility)
        assertEquals(AppProviders.prefs.currentUser.userId, me.viewModel.userInfo.value?.userId)
        assertEquals(AppProviders.prefs.currentUser.name, me.binding.head.tvName.text.toString())
        assertEquals(2, me.binding.head.rvPets.adapter?.itemCount) // Rex and the add tile
    }

    @Test
    fun theWeChatCallbackLogsInThroughTheDialog() {
        // WXEntryActivity hands the auth code to the login page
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
    fun aPickedCountryCodeComesBackWithWhatWasTyped() {
        // in the dialog: the login page's code row opens the list; a row gives the login page its code
        // (without the "+") and the phone and password typed before; the list is the server's, as the splash caches it
        GlobalContext.get().koin.get<com.calsatra.api3.ApiService>().getCountryAreaCodes().blockingFirst().saveToCache()
        val page = openPage()
        showAuthDialog()
        val dialog = shownDialog(page)!!
        val login = dialog.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        login.binding.executePendingBindings()
        login.binding.edtPhone.setText("61234567")
        login.binding.edtPw.setText("secret1")
        aSecondLater()
        login.binding.txtCountryCode.performClick()
        idle()
        val list = dialog.childFragmentManager.fragments.filterIsInstance<CountryCodeFragment>().single()
        assertTrue(list.requireView().isShown)
        val codes = CacheUtil.getCountryAreaCodes()
        assertNull(codes.firstOrNull { it.areaCode.isEmpty() })
        val adapter = list.adapter!!
        val row = adapter.onCreateViewHolder(FrameLayout(page), 0)
        adapter.onBindViewHolder(row, codes.indexOfFirst { it.areaCode == "852" })
        assertTrue(row.textName.text.toString().startsWith("+852"))
        aSecondLater()
        row.itemView.performClick()
        idle()
        val back = dialog.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single().viewModel
        assertEquals(listOf("852", "61234567", "secret1"), listOf(back.code.value, back.phone.value, back.password.value))
        // and the list is gone from over the login page
        assertFalse(list.requireView().isShown)
    }

    @Test
    fun backFromForgotPasswordKeepsThePhoneTyped() {
        // the phone typed before the code list was opened comes back to the login page from forgot password
        val page = openPage()
        showAuthDialog()
        val dialog = shownDialog(page)!!
        EventBus.getDefault().post(CountryCodeEvent(0, "61234567", "secret1"))
        EventBus.getDefault().post(CodeEvent("852"))
        idle()
        aSecondLater()
        dialog.binding.ivBack.performClick()
        idle()
        val login = dialog.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        assertEquals("61234567", login.viewModel.phone.value)
    }

    @Test
    fun signUpOnTheDialogsPagesThenLogIn() {
        // on the screen: the sign-up page (opened with the code the country list gives it) sends a
        // code; the four-box page registers once the fourth digit is typed; the success page logs in
        val page = openPage()
        showAuthDialog()
        val dialog = shownDialog(page)!!
        EventBus.getDefault().post(CodeInputEvent("852"))
        idle()
        val form = dialog.childFragmentManager.fragments.filterIsInstance<RegistrationFragment>().single()
        form.binding.executePendingBindings()
        form.binding.edtPhone.setText("61234567")
        form.binding.edtEmailPw.setText("secret12")
        form.binding.edtEmailPw2.setText("secret12")
        aSecondLater()
        form.binding.btnRegister.performClick()
        idle()
        val verify = dialog.childFragmentManager.fragments.filterIsInstance<PhoneVerifyFragment>().single()
        verify.binding.edtPinHidden.setText(store.codeFor("852", "61234567"))
        idle()
        assertTrue(AppProviders.prefs.userAccount.isLoggedIn())
        assertEquals("phone", AppProviders.prefs.userAccount.method)
    }

    private fun showAuthDialog() = com.calsatra.util.AuthPrompt.showAuthDialog()
}
