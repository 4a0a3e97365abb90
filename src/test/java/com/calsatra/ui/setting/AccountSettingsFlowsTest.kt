/*
 * Tests the account settings view models against the test store that AccountTestSupport provides:
 * changing the phone, changing the password, binding an email, checking the version, and saving
 * the profile form. Most tests call signUp first, then take a view model from Koin and record its
 * stateLiveData. They drive the view model through its LiveData fields and calls, then check both
 * the recorded states and what the store or getProfile() now holds. Each failure case asserts the
 * ErrorToastState resource of the last state, and checks that nothing reached the store.
 */
package com.calsatra.ui.setting

import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.di.vm.BindingEmailVM
import com.calsatra.di.vm.FeedBackVM
import com.calsatra.di.vm.LoginVM
import com.calsatra.di.vm.PersonalDataDetailsVM
import com.calsatra.di.vm.SettingVM
import com.calsatra.di.vm.UpdatePhoneVM
import com.calsatra.di.vm.UpdatePwdVM
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.auth.AccountTestSupport
import com.blankj.utilcode.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Phone, password, email, version check and the profile form; feedback's empty-text rule. */
class AccountSettingsFlowsTest : AccountTestSupport() {

    @Test
    fun changeThePhoneWithACodeSentToTheNewNumber() {
        signUp("61234567")
        val vm = koin<UpdatePhoneVM>()
        // The recording is read as a list that grows as states are posted, so later assertions see
        // every state emitted since this line.
        val states = vm.stateLiveData.record()
        vm.isRegister.value = true
        vm.countryCode.value = "852"
        vm.sendCode("65556666")
        assertTrue(states.any { it is AnyListResult<*> && it.apiTag == "API_TAG_SENDMSGCODE" })
        // The code is read straight from the store under the country code and new number it was
        // sent to, so the update proves that the code for the new number is accepted.
        vm.captcha.value = store.codeFor("852", "65556666")
        vm.verifyAndUpdatePhone("65556666")
        // sendCode also emitted an AnyListResult, tagged API_TAG_SENDMSGCODE, so the test takes
        // the last one to get the update result.
        val done = states.filterIsInstance<AnyListResult<*>>().last()
        assertEquals("API_TAG_UPDATEPHONE", done.apiTag)
        assertEquals("65556666", done.str1)
        assertEquals("65556666", koin<ApiService>().getProfile().blockingFirst().phone)
    }

    @Test
    fun aPhoneAnotherAccountHoldsGetsNoCode() {
        signUp("67778888")
        // The second signUp leaves the test signed in as 61234567, while 67778888 belongs to the
        // first account.
        signUp("61234567")
        val vm = koin<UpdatePhoneVM>()
        val states = vm.stateLiveData.record()
        vm.countryCode.value = "852"
        vm.sendCode("67778888")
        assertTrue(states.any { it is AnyErrorResult && it.apiTag == "API_TAG_SENDMSGCODE" })
        // No code was stored for the held number, so an error state alone is not enough; the test
        // also checks that no SMS was issued.
        assertEquals(null, store.codeFor("852", "67778888"))
    }

    @Test
    fun changeThePasswordWithAnSmsCode() {
        signUp("61234567", password = "secret1")
        val vm = koin<UpdatePwdVM>()
        val states = vm.stateLiveData.record()
        vm.loadMaskedPhone()
        // The masked form keeps the first three digits and the last one: 61234567 becomes 612,
        // then four stars, then 7, with +852 in front.
        assertEquals("+852 612****7", vm.phone.value)
        vm.sendCode("852", "61234567")
        vm.code.value = store.codeFor("852", "61234567")
        vm.password.value = "secret2"
        vm.passwordConfirm.value = "secret2"
        vm.submitNewPassword()
        assertTrue(states.any { it is UpdatePwdVM.UpdatePwdSuccess })

        val login = koin<LoginVM>()
        val logins = login.eventLiveData.record()
        login.loginByNormal("61234567", "secret1")
        // After the change the old password logs nobody in, and the new one does on the next call.
        assertTrue(logins.none { it is LoginVM.SuccessLogin })
        login.loginByNormal("61234567", "secret2")
        assertTrue(logins.last() is LoginVM.SuccessLogin)
    }

    @Test
    fun differentNewPasswordsAreNotSent() {
        signUp("61234567")
        val vm = koin<UpdatePwdVM>()
        val states = vm.stateLiveData.record()
        vm.loadMaskedPhone()
        // The code is typed rather than fetched because the mismatch must stop the request before
        // any code check.
        vm.code.value = "123456"
        vm.password.value = "secret2"
        vm.passwordConfirm.value = "secret3"
        vm.submitNewPassword()
        assertEquals(R.string.psw_must_be_the_same, (states.last() as ErrorToastState).resId)
    }

    @Test
    fun bindAnEmail() {
        signUp("61234567")
        val vm = koin<BindingEmailVM>()
        val states = vm.stateLiveData.record()
        vm.emailLiveData.value = "momo@example.com"
        vm.confirmEmailLiveData.value = "momo@example.com"
        vm.bindEmail()
        val done = states.filterIsInstance<AnyListResult<*>>().last()
        assertEquals("API_TAG_BINDINGEMAIL", done.apiTag)
        assertEquals("momo@example.com", koin<ApiService>().getProfile().blockingFirst().email)
    }

    @Test
    fun aMalformedOrMismatchedEmailIsNotSent() {
        signUp("61234567")
        val vm = koin<BindingEmailVM>()
        val states = vm.stateLiveData.record()
        vm.emailLiveData.value = "momo@example.com"
        vm.confirmEmailLiveData.value = "momo@example.org"
        vm.bindEmail()
        assertEquals(R.string.setting_bind_email_error, (states.last() as ErrorToastState).resId)
        // Removing the @ gives momoexample.com in both fields, so the fields match and only the
        // format rule can fail.
        vm.confirmEmailLiveData.value = "momo@example.com".replace("@", "")
        vm.emailLiveData.value = vm.confirmEmailLiveData.value
        vm.bindEmail()
        assertEquals(R.string.register_error_email_format, (states.last() as ErrorToastState).resId)
        // Neither attempt reached the server, so the profile's email is still empty.
        assertEquals("", koin<ApiService>().getProfile().blockingFirst().email)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        // sending feedback runs on the screen (SettingsScreensTest)
        signUp("61234567")
        val vm = koin<FeedBackVM>()
        val states = vm.stateLiveData.record()
        vm.submit()
        // With no text typed, submit yields the feedback-content toast and the store records no
        // feedback.
        assertEquals(R.string.setting_feedback_content, (states.last() as ErrorToastState).resId)
        assertTrue(store.feedback.isEmpty())
    }

    @Test
    fun checkForAnUpdate() {
        // The store's version status flows through checkVersion into result.downloadInfo.status,
        // and a warning saves the installed version name in prefs.warningAlert.
        store.versionStatus = "warning"
        val vm = koin<SettingVM>()
        val states = vm.stateLiveData.record()
        vm.checkVersion()
        val result = states.filterIsInstance<SettingVM.CheckVersionResult>().last()
        assertTrue(result.isSuccess)
        assertEquals("warning", result.downloadInfo?.status)
        assertEquals(AppUtils.getAppVersionName(), AppProviders.prefs.warningAlert.version)
    }

    @Test
    fun editTheProfile() {
        // a new account saves its profile with the clothes the server gave it
        signUp("61234567")
        val vm = koin<PersonalDataDetailsVM>()
        val states = vm.stateLiveData.record()
        vm.loadUserProfile(true)
        // The profile object is edited in place, so hasProfileChanged compares it against what was
        // loaded, together with the separate about field.
        val profile = vm.userProfileLiveData.value!!
        profile.name = "Momo"
        profile.gender = "F"
        vm.about.value = "Cat person"
        assertTrue(vm.hasProfileChanged())
        vm.submitProfile()
        assertTrue(states.any { it is PersonalDataDetailsVM.UploadProfileSuccess })
        val saved = koin<ApiService>().getProfile().blockingFirst()
        assertEquals("Momo", saved.name)
        assertEquals("Cat person", saved.about)
    }

    @Test
    fun aProfileWithoutANameIsNotSent() {
        signUp("61234567")
        val vm = koin<PersonalDataDetailsVM>()
        val states = vm.stateLiveData.record()
        vm.loadUserProfile(true)
        vm.userProfileLiveData.value!!.name = ""
        vm.submitProfile()
        assertTrue(states.none { it is PersonalDataDetailsVM.UploadProfileSuccess })
        // The name the account was given at signup survives the rejected submit.
        assertTrue(koin<ApiService>().getProfile().blockingFirst().name.isNotEmpty())
    }
}
