/*
 * Drives the sign-up, log-in, password and agreement view models directly. Each view model comes
 * from koin, and the tests read the store's issued codes and sent messages back with codeFor and
 * lastSms. A test records a view model's event or state LiveData, calls its methods, then asserts
 * on the recorded entries, mostly the newest. Some tests chain view models in screen order:
 * PhoneVerifyVM then RegisterSuccessVM, or LoginVM, SetPwVm and LoginVM again. Between steps,
 * signUp and signOut from AccountTestSupport set the account state.
 */
package com.calsatra.ui.auth

import com.calsatra.AppProviders
import com.calsatra.App
import com.calsatra.R
import com.calsatra.di.vm.ForgotPwVM
import com.calsatra.di.vm.LoginVM
import com.calsatra.di.vm.PhoneVerifyVM
import com.calsatra.di.vm.RegisterSuccessVM
import com.calsatra.di.vm.RegistrationVM
import com.calsatra.di.vm.SetPwVm
import com.calsatra.di.vm.TermVM
import com.calsatra.di.vm.UserAgreementVM
import com.calsatra.ui.ErrorToastState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Sign-up, the log-in methods, passwords and the agreement pages (account and WeChat
 * log-in run on the screen in LoginGateTest).
 */
class AuthFlowsTest : AccountTestSupport() {

    @Test
    fun registerWithPhoneThenAutoLogin() {
        // the code goes out, the code-checked registration succeeds
        val verify = koin<PhoneVerifyVM>()
        val events = verify.eventLiveData.record()
        verify.sendSms(code = "852", phone = "61234567")
        assertTrue(events.last() is PhoneVerifyVM.SuccessSendSMS)
        // The verify code is read back from the store for the same area code and phone. The !!
        // fails the test at once if sendSms stored none.
        verify.registerUser(hashMapOf("method" to "normal", "password" to "secret1", "phone" to "61234567",
            "areaCode" to "852", "verifyCode" to store.codeFor("852", "61234567")!!))
        assertTrue(events.last() is PhoneVerifyVM.SuccessRegistration)

        // the success page logs in with phone and password
        val success = koin<RegisterSuccessVM>()
        val logins = success.eventLiveData.record()
        success.loginByPhone("852", "61234567", "secret1")
        // The cast is itself a check: any other last event throws ClassCastException.
        val login = logins.last() as RegisterSuccessVM.SuccessLogin
        assertEquals("phone", login.method)
        assertTrue(login.response.isLoggedIn())
    }

    @Test
    fun aTakenPhoneOrAWrongCodeRegistersNothing() {
        // The phone is registered first, so the code request for it below must come back as
        // FailSendSMS.
        signUp("61234567")
        val verify = koin<PhoneVerifyVM>()
        val events = verify.eventLiveData.record()
        verify.sendSms(code = "852", phone = "61234567")
        assertTrue(events.last() is PhoneVerifyVM.FailSendSMS)

        verify.sendSms(code = "852", phone = "69999999")
        // A code is sent for a fresh number, but registerUser gets a fixed code instead of the
        // stored one, so it must end in FailRegistration.
        verify.registerUser(hashMapOf("method" to "normal", "password" to "secret1", "phone" to "69999999",
            "areaCode" to "852", "verifyCode" to "000000"))
        assertTrue(events.last() is PhoneVerifyVM.FailRegistration)
    }

    @Test
    fun anAreaCodeWithoutACountryEntryTakesTheLoaderDown() {
        val vm = koin<RegistrationVM>()
        val states = vm.stateLiveData.record()
        vm.sendVerificationCode("44", "7700900123")
        // Only the last loading state is checked: whatever the request does, the loader must end
        // switched off.
        assertEquals(RegistrationVM.GifLoadingState(false), states.last())
    }

    @Test
    fun logInWithAnSmsCodeThenSetThePassword() {
        // a new phone gets a code and logs in with it
        val vm = koin<LoginVM>()
        val events = vm.eventLiveData.record()
        // Mode 1 with submitLogin(1) gives method "otp"; submitLogin(2) further down logs in by
        // username and password and gives "normal".
        vm.initLoginMode(1)
        vm.code.value = "852"
        vm.phone.value = "62223333"
        assertTrue(vm.validatePhone())
        vm.otp.value = store.codeFor("852", "62223333")
        vm.submitLogin(1)
        val login = events.last() as LoginVM.SuccessLogin
        assertEquals("otp", login.method)
        // no password yet: LoginFragment sends this account to the set-password page
        assertTrue(!login.response.isActivatedPassword)
        // The login response is saved as the current user before SetPwVm is created and submits.
        AppProviders.prefs.saveUserInfo(login.response.toUserInfo())

        val setPw = koin<SetPwVm>()
        val results = setPw.eventLiveData.record()
        setPw.password.value = "newpass1"
        setPw.confirmPassword.value = "newpass1"
        setPw.submit()
        // All recorded events are searched, not only the last, for a successful SetPasswordResult.
        assertTrue(results.any { it is SetPwVm.SetPasswordResult && it.isSuccess })

        signOut()
        vm.username.value = "62223333"
        vm.password.value = "newpass1"
        // Success here shows the password set above now logs the phone in.
        vm.submitLogin(2)
        assertEquals("normal", (events.last() as LoginVM.SuccessLogin).method)
    }

    @Test
    fun mismatchedNewPasswordsAreNotSent() {
        val setPw = koin<SetPwVm>()
        setPw.password.value = "newpass1"
        setPw.confirmPassword.value = "newpass2"
        setPw.submit()
        assertEquals(App.resourceProvider.getString(R.string.warning_same_pw), setPw.errorMessage.value)
    }

    @Test
    fun forgotPasswordSendsANewOneThatLogsIn() {
        signUp("61234567")
        signOut()
        val vm = koin<ForgotPwVM>()
        val events = vm.eventLiveData.record()
        vm.findAccount("852", "61234567")
        assertTrue(events.last() is ForgotPwVM.FindAccountSuccess)
        // The new password is the text after the first ": " in the last SMS to this phone; !!
        // fails the test if none was sent.
        val password = store.lastSms("852", "61234567")!!.substringAfter(": ")

        val login = koin<LoginVM>()
        val logins = login.eventLiveData.record()
        login.loginByNormal("61234567", password)
        assertTrue(logins.last() is LoginVM.SuccessLogin)

        // A number never registered ends in FindAccountFail.
        vm.findAccount("852", "60000000")
        assertTrue(events.last() is ForgotPwVM.FindAccountFail)
    }

    @Test
    fun facebookRegistersThenLogsIn() {
        // a failed Facebook login registers the token, which then logs in
        val vm = koin<LoginVM>()
        val events = vm.eventLiveData.record()
        vm.loginByFacebook("fb-token-1")
        assertEquals("fb-token-1", (events.last() as LoginVM.LoginFacebookFail).token)
        vm.registerByFacebook("fb-token-1")
        assertEquals("fb-token-1", (events.last() as LoginVM.RegisterFacebookSuccess).token)
        vm.loginByFacebook("fb-token-1")
        assertTrue((events.last() as LoginVM.LoginFacebookSuccess).response.isLoggedIn())
    }

    @Test
    fun agreementPagesLoad() {
        val vm = koin<UserAgreementVM>()
        val states = vm.stateLiveData.record()
        vm.content.value = "privacy-policy"
        vm.fetchAgreement()
        // filterIsInstance skips the other states recorded around the fetch.
        val page = states.filterIsInstance<UserAgreementVM.SuccessFetchData>().last()
        assertTrue(page.content.contains("Privacy Policy"))
        assertTrue(states.none { it is ErrorToastState })

        // the login dialog's terms page shows the page without its title (the dialog shows its own)
        val term = koin<TermVM>()
        // Page 2 must be the privacy policy: its body phrase is present, while contains, which is
        // case-sensitive, must not find the capitalized title.
        term.loadAgreement(2)
        assertTrue(term.htmlLiveData.value!!.contains("privacy policy of the Owoh app"))
        assertTrue(!term.htmlLiveData.value!!.contains("Privacy Policy"))
    }
}
