/*
 * Runs a login screen. It holds the form's LiveData fields, checks them, and sends
 * username/password, phone OTP, WeChat and Facebook logins, plus a Facebook registration, through
 * ApiService, turning each reply into form state or an event. A screen first calls initLoginMode.
 * Later, submitLogin checks the fields for the chosen mode and dispatches to loginByNormal or
 * loginByOtp. Each request runs through applySchedulers, is bracketed by loading start and end
 * hooks, and is registered with addDisposable. A reply is either one BaseResponse or a Map whose
 * BaseResponse values must all succeed; results land in errorMessage, countdownText or the event
 * classes at the bottom.
 */
package com.calsatra.di.vm

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserAccount
import com.calsatra.response.RegisterResponse
import com.calsatra.response.VerifyCodeResponse
import com.calsatra.api3.ApiService
import com.calsatra.ui.EmptyState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * userService supplies every network call, and schedulerProvider is handed to applySchedulers on
 * each stream. LiveData.setValue must run on the main thread, so the reply callbacks that assign
 * .value depend on applySchedulers delivering results there.
 */
class LoginVM(private val userService: ApiService, private val schedulerProvider: SchedulerProvider): BaseViewModel() {

    /**
     * Used as the Log tag for every debug line in this class.
     */
    override val tag = "LoginVM"

    // Login form fields
    val username        = MutableLiveData<String>()
    /**
     * Required non-empty for account login (mode 2) in submitLogin; cleared by clearField(3) and
     * checked by validateField(3).
     */
    val password        = MutableLiveData<String>()
    /**
     * Required non-empty by both submitLogin mode 1 and validatePhone; null counts as empty in
     * both.
     */
    val phone           = MutableLiveData<String>()
    /**
     * Sent with phone to both sendVerifyCode and loginByOTP. Unlike phone and otp, it is never
     * checked, so an unset value goes out as an empty string.
     */
    val code            = MutableLiveData<String>()
    /**
     * One-time code typed by the user; submitLogin mode 1 refuses to send the request while it is
     * null or empty.
     */
    val otp             = MutableLiveData<String>()
    // Form: button texts
    val countdownText   = MutableLiveData<String>()
    /**
     * Written only by setLoginMode, which picks the label text from the mode being entered.
     */
    val loginModeText   = MutableLiveData<String>()
    // Form: error message
    val errorMessage    = MutableLiveData<String>()
    // UI: current form layout
    val accountMode     = MutableLiveData<Boolean>()
    val otpMode         = MutableLiveData<Boolean>()
    /**
     * True only when prefs.region equals "international" exactly; any other value, including null,
     * gives false.
     */
    val international   = MutableLiveData<Boolean>()
    // UI: fields validation
    val usernameValid   = MutableLiveData<Boolean>()
    val passwordValid   = MutableLiveData<Boolean>()
    val phoneValid      = MutableLiveData<Boolean>()
    /**
     * Because validateField calls resetValidity first, at most one of these four flags is true at
     * any moment.
     */
    val otpValid        = MutableLiveData<Boolean>()

    /**
     * Set up the form for the current region and the given login mode
     */
    fun initLoginMode(mode: Int) {
        // Logs the stored region before it decides the international flag below.
        Log.d(tag, "region: ${AppProviders.prefs.region}")

        international.value     = AppProviders.prefs.region == "international"
        // Starting label of the OTP button; sendOtp restores this same text after a failed send.
        countdownText.value     = App.resourceProvider.getString(R.string.verification_code_request)

        // Validity flags are cleared before the layout switches, so a flag from the previous form
        // cannot show on the new one.
        resetValidity()
        setLoginMode(mode)
    }


    // Modes: 1 = OTP login, 2 = account login
    fun submitLogin(mode: Int) {
        // Flags are reset even when mode matches neither branch. An unknown mode does nothing
        // else, and errorMessage keeps its old value.
        resetValidity()

        when (mode) {
            2      -> {
                // Nulls are mapped to "" first, so each field needs at least one character. A
                // string of spaces passes, because TextUtils.isEmpty checks only length.
                if ( !TextUtils.isEmpty(username.value ?: "") && !TextUtils.isEmpty(password.value ?: "") ) {
                    errorMessage.value = ""
                    // Current field values are read at call time; later edits do not affect the
                    // request already sent.
                    loginByNormal(username.value ?: "", password.value ?: "")
                }
                else {
                    errorMessage.value = App.resourceProvider.getString(R.string.warning_enter_complete)
                }
            }
            1          -> {
                // Only phone and otp are required here; code is passed as "" when unset.
                if ( !TextUtils.isEmpty(phone.value ?: "") && !TextUtils.isEmpty(otp.value ?: "") ) {
                    errorMessage.value = ""
                    loginByOtp(code.value ?: "", phone.value ?: "", otp.value ?: "")
                }
                else {
                    errorMessage.value = App.resourceProvider.getString(R.string.warning_enter_complete)
                }
            }
        }
    }

    /**
     * Switch the form between OTP login (1) and account login (2)
     */
    fun setLoginMode(mode: Int) {
        // Mode 2 shows the account form and mode 1 the OTP form. Any other value leaves all three
        // fields untouched.
        when (mode) {
            2  -> {
                accountMode.value   = true
                otpMode.value       = false
                loginModeText.value = App.resourceProvider.getString(R.string.login_by_otp)
            }
            1      -> {
                accountMode.value   = false
                otpMode.value       = true
                loginModeText.value = App.resourceProvider.getString(R.string.login_by_account)
            }
        }
    }

    /**
     * Update text on button text view for OTP
     */
    fun updateCountdown(millisUntilFinished: Long, isFinished: Boolean) {
        // Expects ticks from a countdown timer, with isFinished true for the final call, which
        // turns the button into the resend label.
        if (isFinished) {
            countdownText.value = App.resourceProvider.getString(R.string.verification_resend)
        }
        else {
            // Integer division truncates: 59999 ms gives 59, shown as "59s", and 999 ms shows "0s"
            // until the finishing call arrives.
            countdownText.value = "${(millisUntilFinished / 1000).toString()}s"
        }
    }

    /**
     * Login using normal ways (username, password)
     */
    fun loginByNormal(username: String, password: String) {
        Log.d(tag, "--- loginByNormal BEGIN ---")

        // The loading start hook runs on subscribe. doFinally runs the end hook after completion,
        // error or disposal, so the loading state is closed on every path.
        addDisposable(userService.loginByNormal(username, password)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onNext = { response ->
                    when (response) {
                        is BaseResponse -> {
                            // Success requires the exact lowercase string "success"; any other
                            // status, or null, takes the failure branch.
                            if (response.status == "success") {
                                // Narrows the reply to UserAccount so its name and token can be
                                // read and passed on in SuccessLogin.
                                response as UserAccount
                                Log.d(tag, "[loginByNormal] onSuccess: ${response.name} - ${response.token ?: ""}")
                                // "normal" tags the event so the observer can tell account login
                                // from the other SuccessLogin sources ("otp", "wechat").
                                mutableEvent.value = SuccessLogin(response, "normal")
                            }
                            else {
                                // Compares both sides lowercased, so "NO AUTHORIZATION" or "no
                                // authorization" also opens the dialog. The generic account
                                // warning below is still set afterwards.
                                if (response.msg?.lowercase() == "No Authorization".lowercase() ) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as UserAccount
                                Log.d(tag, "[loginByNormal] onFail: ${response.msg}")
                                // Shows a fixed account warning rather than the server's msg,
                                // which is only logged.
                                errorMessage.value = App.resourceProvider.getString(R.string.warning_account)
                            }
                        }
                        is Map<*, *>    -> {
                            // Starts false, so an empty map or a map with no BaseResponse values
                            // counts as a failure.
                            var valid = false
                            // Values that are not BaseResponse are skipped. The first non-success
                            // BaseResponse forces false and stops the loop. Example: {a: success,
                            // b: error} ends false, and {a: success, x: "text"} ends true.
                            for ((k, v) in response) {
                                if (v is BaseResponse) {
                                    if (v.status == "success") {
                                        valid = true
                                    }
                                    else {
                                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        valid = false
                                        break
                                    }
                                }
                            }

                            when(valid) {
                                true -> {
                                    // Takes the first UserAccount among the map values as the
                                    // logged-in account, whichever key holds it.
                                    val account = response.values.firstOrNull { it is UserAccount } as UserAccount
                                    Log.d(tag, "[loginByNormal] onSuccess: ${account.name} - ${account.token ?: ""}")
                                    mutableEvent.value = SuccessLogin(account, "normal")
                                }
                                false -> {
                                    // Finds the entry that caused failure only for logging. It is
                                    // null when the map had no BaseResponse, which logs "null".
                                    val failed = response.values.firstOrNull { it is BaseResponse && it.status != "success" } as? BaseResponse
                                    Log.d(tag, "[loginByNormal] onFail: ${failed?.msg}")
                                    // Same fixed warning as the single-reply failure, so the user
                                    // sees one message whatever shape the reply had.
                                    errorMessage.value = App.resourceProvider.getString(R.string.warning_account)
                                }
                            }
                        }
                    }
                },
                onError = { error ->
                    Log.d(tag, "[loginByNormal] onError: ${error.message}")
                    errorMessage.value = App.resourceProvider.getString(R.string.warning_account)
                    if (error.message?.contains("(No such file or directory)", true) == true) {
                        // A case-insensitive match on "(No such file or directory)" in the
                        // throwable message picks the empty_search toast; every other error picks
                        // net_error3. errorMessage was already set to the account warning above.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ))
    }

    /**
     * Login using OTP ways on mobile
     */
    fun loginByOtp(code: String, phone: String, otp: String) {
        // Same flow as loginByNormal, with warning_otp as the failure message and "otp" as the
        // SuccessLogin method.
        Log.d(tag, "--- loginByOtp BEGIN ---")

        // The country code, phone and OTP go straight to loginByOTP; submitLogin has already
        // checked phone and otp for emptiness, but direct callers get no check.
        addDisposable(userService.loginByOTP(code, phone, otp)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onNext = { response ->
                    when (response) {
                        is BaseResponse -> {
                            // Only the exact status "success" counts; anything else shows
                            // warning_otp.
                            if (response.status == "success") {
                                response as UserAccount
                                Log.d(tag, "[loginByOtp] onSuccess: ${response.name} - ${response.token ?: ""}")
                                // Tagged "otp" so observers can separate it from account and
                                // WeChat logins.
                                mutableEvent.value = SuccessLogin(response, "otp")
                            }
                            else {
                                if (response.msg?.lowercase() == "No Authorization".lowercase() ) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as UserAccount
                                Log.d(tag, "[loginByOtp] onFail: ${response.msg}")
                                errorMessage.value = App.resourceProvider.getString(R.string.warning_otp)
                            }
                        }
                        is Map<*, *>    -> {
                            // Same all-must-succeed rule as in loginByNormal: an empty map, or any
                            // failing BaseResponse, yields false.
                            var valid = false
                            for ((k, v) in response) {
                                if (v is BaseResponse) {
                                    if (v.status == "success") {
                                        valid = true
                                    }
                                    else {
                                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        valid = false
                                        break
                                    }
                                }
                            }

                            when(valid) {
                                true -> {
                                    // The first UserAccount value in the map becomes the session
                                    // account.
                                    val account = response.values.firstOrNull { it is UserAccount } as UserAccount
                                    Log.d(tag, "[loginByOtp] onSuccess: ${account.name} - ${account.token ?: ""}")
                                    mutableEvent.value = SuccessLogin(account, "otp")
                                }
                                false -> {
                                    val failed = response.values.firstOrNull { it is BaseResponse && it.status != "success" } as? BaseResponse
                                    Log.d(tag, "[loginByOtp] onFail: ${failed?.msg}")
                                    // The OTP warning is fixed text; the server message only
                                    // reaches the log.
                                    errorMessage.value = App.resourceProvider.getString(R.string.warning_otp)
                                }
                            }
                        }
                    }
                },
                onError = { error ->
                    Log.d(tag, "[loginByOtp] onError: ${error.message}")
                    errorMessage.value = App.resourceProvider.getString(R.string.warning_otp)
                    if (error.message?.contains("(No such file or directory)", true) == true) {
                        // Error toasts follow the same text test as the other requests;
                        // errorMessage was set to warning_otp just before.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ))
    }

    /**
     * Login using WeChat
     */
    fun loginByWechat(accessToken: String) {
        // WeChat login reports failure as an event instead of through errorMessage, so the form
        // text is never touched by this flow.
        Log.d(tag, "--- loginByWechat BEGIN ---")

        // The access token is sent as given; no local check happens before the request.
        addDisposable(userService.loginWechat(accessToken)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onNext = { response ->
                    when (response) {
                        is BaseResponse -> {
                            // Exact "success" status leads to SuccessLogin tagged "wechat".
                            if (response.status == "success") {
                                response as UserAccount
                                Log.d(tag, "[loginWechat] onSuccess: ${response.name} - ${response.token ?: ""}")
                                mutableEvent.value = SuccessLogin(response, "wechat")
                            }
                            else {
                                if (response.msg?.lowercase() == "No Authorization".lowercase() ) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as UserAccount
                                Log.d(tag, "[loginWechat] onFail: ${response.msg}")
                                // Passes the server's msg to observers, or "" when it is null.
                                mutableEvent.value = FailLoginWechat(response.msg ?: "")
                            }
                        }
                        is Map<*, *>    -> {
                            // Map rule as in the other logins: every BaseResponse value must
                            // report success, and at least one must exist.
                            var valid = false
                            for ((k, v) in response) {
                                if (v is BaseResponse) {
                                    if (v.status == "success") {
                                        valid = true
                                    }
                                    else {
                                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        valid = false
                                        break
                                    }
                                }
                            }

                            when(valid) {
                                true -> {
                                    // Account is the first UserAccount among the map values.
                                    val account = response.values.firstOrNull { it is UserAccount } as UserAccount
                                    Log.d(tag, "[loginWechat] onSuccess: ${account.name} - ${account.token ?: ""}")
                                    mutableEvent.value = SuccessLogin(account, "wechat")
                                }
                                false -> {
                                    val failed = response.values.firstOrNull { it is BaseResponse && it.status != "success" } as? BaseResponse
                                    Log.d(tag, "[loginWechat] onFail: ${failed?.msg}")
                                    // Carries the failing entry's msg, or "" when the map had no
                                    // failing BaseResponse to read.
                                    mutableEvent.value = FailLoginWechat(failed?.msg ?: "")
                                }
                            }
                        }
                    }
                },
                onError = { error ->
                    Log.d(tag, "[loginWechat] onError: ${error.message}")

                    if (error.message?.contains("(No such file or directory)", true) == true) {
                        // onError here only logs and toasts; unlike the form logins it leaves
                        // errorMessage and the events unchanged.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ))
    }

    /**
     * Login using Facebook
     */
    fun loginByFacebook(accessToken: String) {
        // Facebook login reports both outcomes through its own events instead of SuccessLogin and
        // errorMessage.
        Log.d(tag, "--- loginByFacebook BEGIN ---")

        addDisposable(userService.loginFacebook(accessToken)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onNext = { response ->
                    when (response) {
                        is BaseResponse -> {
                            // Exact "success" leads to LoginFacebookSuccess, which carries the
                            // account but no method tag.
                            if (response.status == "success") {
                                response as UserAccount
                                Log.d(tag, "[loginByFacebook] onSuccess: ${response.name} - ${response.token ?: ""}")
                                mutableEvent.value = LoginFacebookSuccess(response)
                            }
                            else {
                                if (response.msg?.lowercase() == "No Authorization".lowercase() ) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as UserAccount
                                Log.d(tag, "[loginByFacebook] onFail: ${response.msg}")
                                // The failure event carries the access token passed in, not the
                                // server message, so observers get the token back.
                                mutableEvent.value = LoginFacebookFail(accessToken)
                            }
                        }
                        is Map<*, *>    -> {
                            // Same map check as the other logins: the first failing BaseResponse
                            // stops the loop with false.
                            var valid = false
                            for ((k, v) in response) {
                                if (v is BaseResponse) {
                                    if (v.status == "success") {
                                        valid = true
                                    }
                                    else {
                                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        valid = false
                                        break
                                    }
                                }
                            }

                            when(valid) {
                                true -> {
                                    // The first UserAccount value in the map is handed to
                                    // LoginFacebookSuccess.
                                    val account = response.values.firstOrNull { it is UserAccount } as UserAccount
                                    Log.d(tag, "[loginByFacebook] onSuccess: ${account.name} - ${account.token ?: ""}")
                                    mutableEvent.value = LoginFacebookSuccess(account)
                                }
                                false -> {
                                    val failed = response.values.firstOrNull { it is BaseResponse && it.status != "success" } as? BaseResponse
                                    Log.d(tag, "[loginByFacebook] onFail: ${failed?.msg}")
                                    // Map failures also return the original access token, whatever
                                    // message the failing entry held.
                                    mutableEvent.value = LoginFacebookFail(accessToken)
                                }
                            }
                        }
                    }
                },
                onError = { error ->
                    Log.d(tag, "[loginByFacebook] onError: ${error.message}")

                    if (error.message?.contains("(No such file or directory)", true) == true) {
                        // As with WeChat, a thrown error yields only a toast and emits no Facebook
                        // event.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ))
    }

    /**
     * Register a new account with a Facebook access token
     */
    fun registerByFacebook(token: String) {
        // Sends a registration request keyed by method "facebook" and the given token, then
        // reports success as RegisterFacebookSuccess holding that same token.
        Log.d(tag, "--- registerByFacebook BEGIN ---")

        // Request body with two string entries, "method" and "accessToken"; the server decides
        // what each value means.
        val body = HashMap<String, String>()
        body["method"] = "facebook"
        body["accessToken"] = token

        // The loading hooks here get false where every other request passes true; what that flag
        // changes lives in those hook classes.
        addDisposable(userService.register(body)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onNext = { response ->
                    when (response) {
                        is BaseResponse -> {
                            if (response.status == "success") {
                                // A success reply is cast to RegisterResponse, but none of its
                                // fields are read; only the token goes into the event.
                                response as RegisterResponse
                                Log.d(tag, "[registerByFacebook] onSuccess")
                                mutableEvent.value = RegisterFacebookSuccess(token)
                            }
                            else {
                                if (response.msg?.lowercase() == "No Authorization".lowercase() ) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as RegisterResponse
                                Log.d(tag, "[registerByFacebook] onFail: ${response.msg}")
                                // Failure goes through postToast with the login_failed text;
                                // errorMessage is not changed.
                                postToast(R.string.login_failed)
                            }
                        }
                        is Map<*, *>    -> {
                            // Same map rule as the login calls, with no account lookup afterwards,
                            // because success needs only the token.
                            var valid = false
                            for ((k, v) in response) {
                                if (v is BaseResponse) {
                                    if (v.status == "success") {
                                        valid = true
                                    }
                                    else {
                                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        valid = false
                                        break
                                    }
                                }
                            }

                            when(valid) {
                                true -> {
                                    Log.d(tag, "[registerByFacebook] onSuccess")
                                    // Same event as the single-reply success, carrying the token
                                    // this method received.
                                    mutableEvent.value = RegisterFacebookSuccess(token)
                                }
                                false -> {
                                    val failed = response.values.firstOrNull { it is BaseResponse && it.status != "success" } as? BaseResponse
                                    Log.d(tag, "[registerByFacebook] onFail: ${failed?.msg}")
                                    // The failing entry is looked up only for logging; the user
                                    // sees the fixed login_failed toast.
                                    postToast(R.string.login_failed)
                                }
                            }
                        }
                    }
                },
                onError = { error ->
                    Log.d(tag, "[registerByFacebook] onError: ${error.message}")

                    if (error.message?.contains("(No such file or directory)", true) == true) {
                        // Thrown errors give the same empty_search or net_error3 toast choice as
                        // the other requests.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ))
    }


    /**
     * Check that a phone number was entered, then request an OTP for it
     */
    fun validatePhone(): Boolean {
        // Null is treated as an empty string, so an unset phone fails this check just like "".
        if ( (phone.value ?: "").length == 0 ) {
            errorMessage.value = App.resourceProvider.getString(R.string.warning_enter_complete)
            return false
        }

        errorMessage.value = ""
        // The OTP request starts here, and its result arrives later through sendOtp's callbacks.
        sendOtp()

        // True means only that the request was started; whether the code was sent shows up in
        // errorMessage, countdownText or SendOtpFail.
        return true
    }

    /**
     * Send code to phone
     */
    private fun sendOtp() {
        // Reads code and phone at call time and sends the purpose string "login" with them.
        addDisposable(userService.sendVerifyCode(code.value ?: "", phone.value ?: "", "login")
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onNext = { response ->
                    when (response) {
                        is BaseResponse -> {
                            // On success only the error text is cleared; countdownText is left for
                            // the screen's countdown to drive.
                            if (response.status == "success") {
                                response as VerifyCodeResponse
                                errorMessage.value = ""
                            }
                            else {
                                if (response.msg?.lowercase() == "No Authorization".lowercase() ) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as VerifyCodeResponse
                                // Shows the server's msg directly, or an empty string when it is
                                // null.
                                errorMessage.value = response.msg ?: ""
                                // Puts the request label back so the user can ask again after a
                                // failed send.
                                countdownText.value = App.resourceProvider.getString(R.string.verification_code_request)

                                Log.d(tag, "[sendOtp] onFail - ${response.msg ?: ""}")
                                // Observers get the same message that was written to errorMessage.
                                mutableEvent.value = SendOtpFail(response.msg ?: "")
                            }
                        }
                        is Map<*, *>    -> {
                            // Same map rule as the logins: every BaseResponse value must report
                            // success, and there must be at least one.
                            var valid = false
                            for ((k, v) in response) {
                                if (v is BaseResponse) {
                                    if (v.status == "success") {
                                        valid = true
                                    }
                                    else {
                                        if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        valid = false
                                        break
                                    }
                                }
                            }

                            when(valid) {
                                true -> {
                                    errorMessage.value = ""
                                }
                                false -> {
                                    val failed = response.values.firstOrNull { it is BaseResponse && it.status != "success" } as? BaseResponse
                                    // Uses the failing entry's msg, or "" when the map had no
                                    // BaseResponse at all.
                                    errorMessage.value = failed?.msg ?: ""
                                    // Restores the request label, matching the single-reply
                                    // failure path.
                                    countdownText.value = App.resourceProvider.getString(R.string.verification_code_request)

                                    Log.d(tag, "[sendOtp] onFail - ${failed?.msg ?: ""}")
                                    // Emits the same text as errorMessage, so an empty map
                                    // produces SendOtpFail("").
                                    mutableEvent.value = SendOtpFail(failed?.msg ?: "")
                                }
                            }
                        }
                    }
                },
                onError = { error ->
                    countdownText.value = App.resourceProvider.getString(R.string.verification_code_request)
                    errorMessage.value = App.resourceProvider.getString(R.string.wrong_phone)

                    Log.d(tag, "[sendOtp] onError - ${error.message ?: ""}")
                    mutableEvent.value = SendOtpFail(error.message ?: "")
                    if (error.message?.contains("(No such file or directory)", true) == true) {
                        // By this point countdownText, the wrong_phone message and SendOtpFail
                        // carrying the throwable's message have already been set; the toast choice
                        // follows the same text test as elsewhere.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ))

    }

    /**
     * Clear login field (0 = phone, 1 = OTP, 2 = username, 3 = password)
     */
    fun clearField(field: Int) {
        // Codes are 0 for phone, 1 for OTP, 2 for username and 3 for password; any other value is
        // ignored. Validity flags are not recomputed.
        when (field) {
            0    -> {
                phone.value = ""
            }
            1  -> {
                otp.value = ""
            }
            2 -> {
                username.value = ""
            }
            3 -> {
                password.value = ""
            }
        }
    }

    // Reset fields validity to false
    fun resetValidity() {
        // Clears all four flags; it is called by initLoginMode, submitLogin and validateField.
        usernameValid.value = false
        passwordValid.value = false
        otpValid.value      = false
        phoneValid.value    = false
    }

    /**
     * Validate a single login field (0 = phone, 1 = OTP, 2 = username, 3 = password)
     */
    fun validateField(field: Int) {
        // Every call clears all four flags, so validating one field hides the result of any field
        // checked earlier.
        resetValidity()
        when (field) {
            // The same codes as clearField. A flag becomes true only when its field is non-null
            // and non-empty. Example: validateField(0) with phone "123" sets phoneValid true and
            // the other three false.
            0    -> {
                // Comparing the nullable length to both null and 0 covers an unset value and an
                // empty string in one expression.
                phoneValid.value = phone.value?.length != null && phone.value?.length != 0
            }
            1      -> {
                otpValid.value = otp.value?.length != null && otp.value?.length != 0
            }
            2 -> {
                usernameValid.value = username.value?.length != null && username.value?.length != 0
            }
            3 -> {
                passwordValid.value = password.value?.length != null && password.value?.length != 0
            }
        }
    }

    /**
     * Emitted by the WeChat, OTP and account logins; in this class method is "wechat", "otp" or
     * "normal".
     */
    data class SuccessLogin(val response: UserAccount, val method: String): EmptyState()

    /**
     * msg may be empty: a server failure without a message, or a throwable without one, both
     * produce "".
     */
    data class SendOtpFail(val msg: String): EmptyState()

    /**
     * Holds the same token that was passed to registerByFacebook.
     */
    data class RegisterFacebookSuccess(val token: String): EmptyState()

    /**
     * msg is the server's failure text, or "" when none was given.
     */
    data class FailLoginWechat(val msg: String): EmptyState()

    /**
     * Holds the account from a successful Facebook login, taken from either reply shape.
     */
    data class LoginFacebookSuccess(val response: UserAccount): EmptyState()

    /**
     * Holds the access token that was passed to loginByFacebook, returned to observers on failure.
     */
    data class LoginFacebookFail(val token: String): EmptyState()
}
