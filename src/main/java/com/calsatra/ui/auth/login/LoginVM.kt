/*
 * Runs the sign-in screen's logic: it checks inputs, limits the phone field's length by country,
 * and sends login requests by email, phone, WeChat and Facebook, plus a Facebook registration,
 * through UserService. Each login call first passes GifLoadingState(true) to mStates.b and
 * subscribes to the service call through applyScheduler and addSubscription. It then hands the
 * outcome to mEvents.b as one of the nested event classes and passes GifLoadingState(false) to
 * mStates.b. Every result handler accepts either a single ApiResponse or a Map whose ApiResponse
 * values are judged together, and a "No Authorization" message calls AuthManager.logout() before
 * the failure is reported.
 */
package com.calsatra.ui.auth.login

import androidx.lifecycle.n
import android.text.InputFilter
import android.util.Log
import android.widget.EditText
import com.calsatra.R
import com.calsatra.api.service.UserService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.CoroutineUtil
import com.calsatra.response.RegisterResponse
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager.AuthManager
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.rx.applyScheduler
import com.calsatra.util.rx.SchedulerProvider

/**
 * UserService supplies the request streams, and schedulerProvider is handed unchanged to
 * applyScheduler on every request this class makes.
 */
class LoginVM(private val userService: UserService,
                     private val schedulerProvider: SchedulerProvider)
    : BaseViewModel() {

    /**
     * Checks only for emptiness, so a username or password made of spaces passes, and no format or
     * length rule is applied here.
     */
    fun isInputValid(username: String, password: String): Boolean {
        if (username.isEmpty()) {
            return false
        }
        if (password.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Caps the length of the given field using the CountryCodeRepository entry whose code equals
     * the current countryCode value. If no entry matches, the view keeps its filters and maxLength
     * is not touched.
     */
    fun applyLengthFilter(view: EditText) {
        // The country code is read once before the loop, so every repository entry is compared
        // against the same value.
        val code = countryCode.b()
        for(countryCode in CountryCodeRepository.countryCodes()){
            if(code == countryCode.code){
                // A new one-element array replaces all filters already on the view, so the length
                // cap is the only filter left. For example, an entry with maxLength 10 makes the
                // field refuse an eleventh character.
                val filters = Array<InputFilter>(1) { _ ->
                    InputFilter.LengthFilter(countryCode.maxLength) }
                (view as EditText).setFilters(filters)
                // maxLength is set alongside the view filter, so it holds the same limit the field
                // now enforces.
                maxLength.b(countryCode.maxLength)
            }
        }
    }

    /**
     * Tag used for the Log.d calls in this class, next to the logTag used in the error handlers.
     */
    val TAG: String = "LoginVM"

    /**
     * Emitted by loginByEmail, loginByPhone and loginByWechat, with method set to "email", "phone"
     * or "wechat" so one observer can tell the routes apart.
     */
    data class SuccessLogin(val response: CoroutineUtil, val method: String): BaseEvent()
    /**
     * Failure event for the email and phone routes; it carries no server message, only the route
     * name.
     */
    data class FailLogin(val method: String): BaseEvent()
    /**
     * Carries back the same token that was passed to registerByFacebook.
     */
    data class RegisterFacebookSuccess(val token: String): BaseEvent()
    /**
     * WeChat failures carry the server message instead of the route name; the message may be empty
     * when a Map result holds no failing ApiResponse.
     */
    data class FailLoginWechat(val msg: String): BaseEvent()


    /**
     * Each login method passes this with true before its request and with false once a result or
     * error is handled; registerByFacebook never uses it.
     */
    data class GifLoadingState(var isShowLoading: Boolean): ViewState()

    /**
     * Email login. The loading state is set before the request is built, so the screen shows
     * loading even if the call fails straight away.
     */
    fun loginByEmail(email: String, password: String) {

        mStates.b(GifLoadingState(true))
        Log.d(TAG, "loginByEmail")

        /**
         * The success callback branches on the runtime type of the result: a single ApiResponse, a
         * Map of responses, or anything else, which is ignored without an event or a reset of the
         * loading state.
         */
        addSubscription(userService.loginWithEmail(email, password)
                .applyScheduler(schedulerProvider)
                .subscribe(
                        { result ->

                            when (result) {
                                is ApiResponse -> {
                                    // Only the exact status "success" counts. Any other status,
                                    // including "SUCCESS" or an empty one, goes to the failure
                                    // branch.
                                    when (result.status) {
                                        "success" -> {
                                            // The success event carries the whole response object,
                                            // cast from the ApiResponse that was matched above.
                                            val response = result as CoroutineUtil
                                            // The event is emitted before the loading state is
                                            // cleared, so an observer of the event still sees
                                            // loading as active.
                                            mEvents.b(SuccessLogin(response, "email"))
                                            mStates.b(GifLoadingState(false))
                                        }
                                        else -> {
                                            // Both sides are lowercased, so the match ignores case
                                            // but not extra text: "no authorization" triggers
                                            // logout, while "No Authorization." does not.
                                            if (result.message.lowercase() == "No Authorization".lowercase()) {
                                                //logout
                                                AuthManager.logout()
                                            }
                                            // The failure event does not use this value; only the
                                            // route name "email" is reported.
                                            val response = result as CoroutineUtil
                                            mEvents.b(FailLogin("email"))
                                            mStates.b(GifLoadingState(false))
                                        }
                                    }

                                }
                                // a map of responses succeeds only if no entry failed
                                is Map<*, *> -> {
                                    // success starts false, so an empty Map, or one with no
                                    // ApiResponse values, ends up on the failure branch.
                                    var success = false;
                                    // Non-ApiResponse values are skipped. A failing ApiResponse
                                    // ends the loop at once with success false, so an earlier
                                    // "success" entry cannot outweigh it. For example, with
                                    // entries {a: success, b: error}, success becomes true at a
                                    // and then false at b.
                                    for ((k, v) in result) {
                                        when (v) {
                                            is ApiResponse -> {
                                                when (v.status) {
                                                    "success" -> {
                                                        success = true
                                                    }
                                                    else -> {
                                                        // Same case-insensitive check as the single-response
                                                        // branch; logout runs once for the first failing
                                                        // entry, since the loop stops there.
                                                        if (v.message.lowercase() == "No Authorization".lowercase()) {
                                                            //logout
                                                            AuthManager.logout()
                                                        }
                                                        success = false
                                                        break
                                                    }
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    if (success) {
                                        // first() takes the first value in the Map's iteration
                                        // order that is a CoroutineUtil, which need not be the
                                        // entry that set success.
                                        val response = result.values.filterIsInstance<CoroutineUtil>().first()
                                        mEvents.b(SuccessLogin(response, "email"))
                                        mStates.b(GifLoadingState(false))
                                    } else if (!success) {
                                        // firstOrNull returns null when every ApiResponse value
                                        // succeeded or none exists, and the code does not need it,
                                        // because the event is built from the route name only.
                                        val response = result.values.filterIsInstance<ApiResponse>().firstOrNull { it.status != "success" }
                                        mEvents.b(FailLogin("email"))
                                        mStates.b(GifLoadingState(false))
                                    }
                                }
                                else -> {

                                }
                            }
                        },
                        { error ->
                            Log.d(TAG, error.message.toString())
                            // A stream error counts as a failed email login, so observers get the
                            // same FailLogin event as for a rejected response.
                            mEvents.b(FailLogin("email"))
                            mStates.b(GifLoadingState(false))
                            // The same message is logged under TAG and again under logTag.
                            Log.d(logTag, error.message.toString())
                            // Case-insensitive substring check on the error message; a null
                            // message counts as no match, so the net_error3 string is used.
                            if(error.message?.contains("(No such file or directory)", true) == true){
                                com.blankj.utilcode.util.n.b(R.string.empty_search)
                            }else{
                                com.blankj.utilcode.util.n.b(R.string.net_error3)
                            }
                        }
                ))
    }

    /**
     * Phone login. The countryCode parameter shadows the class field of the same name, so the
     * field is not read here; the loop variable is named countryCode1 to keep both apart.
     */
    fun loginByPhone(countryCode: String, phone: String, password: String) {
        mStates.b(GifLoadingState(true))
        val countryCodes = CountryCodeRepository.countryCodes()
        // matched records whether any repository entry had this code, so a code with no entry
        // still ends in one FailLogin after the loop.
        var matched = false
        // Every entry whose code equals the parameter is checked in turn; the loop does not stop
        // at the first match.
        for(countryCode1 in countryCodes){
            if (countryCode1.code == countryCode) {
                matched = true

                val lengthMin = countryCode1.minLength
                val lengthMax = countryCode1.maxLength
                Log.d(TAG, "Length: min: ${lengthMin}, max: ${lengthMax}, current: ${phone.length}")
                // The range is inclusive at both ends. For example, with minLength 9 and maxLength
                // 10, a 9- or 10-digit number is sent, while an 8-digit one fails without any
                // request.
                if (lengthMin <= phone.length && lengthMax >= phone.length) {
                    Log.d(TAG, "Length correct")

                }else{
                    // A length failure emits FailLogin("phone") and clears loading, then continue
                    // skips the request for this entry only.
                    mEvents.b(FailLogin("phone"))
                    mStates.b(GifLoadingState(false))
                    continue
                }

                // The request sends the code passed in, not the repository entry's fields,
                // together with the phone number and password exactly as given.
                addSubscription(userService.loginWithPhone(countryCode, phone, password)
                        .applyScheduler(schedulerProvider)
                        .subscribe(
                                { result ->
                                    when (result) {
                                        is ApiResponse -> {
                                            // Same single-response rule as in email login: only
                                            // the exact status "success" counts.
                                            when (result.status) {
                                                "success" -> {
                                                    val response = result as CoroutineUtil
                                                    mEvents.b(SuccessLogin(response, "phone"))
                                                    mStates.b(GifLoadingState(false))
                                                }
                                                else -> {
                                                    // Logout runs before FailLogin is emitted, so the
                                                    // session is already cleared when observers react.
                                                    if (result.message.lowercase() == "No Authorization".lowercase()) {
                                                        //logout
                                                        AuthManager.logout()
                                                    }
                                                    val response = result as CoroutineUtil
                                                    mEvents.b(FailLogin("phone"))
                                                    mStates.b(GifLoadingState(false))
                                                }
                                            }

                                        }
                                        is Map<*, *> -> {
                                            // Same Map rule as in email login: at least one
                                            // ApiResponse must succeed and none may fail before
                                            // the loop ends.
                                            var success = false;
                                            for ((k, v) in result) {
                                                when (v) {
                                                    is ApiResponse -> {
                                                        when (v.status) {
                                                            "success" -> {
                                                                success = true
                                                            }
                                                            else -> {
                                                                if (v.message.lowercase() == "No Authorization".lowercase()) {
                                                                    //logout
                                                                    AuthManager.logout()
                                                                }
                                                                success = false
                                                                break
                                                            }
                                                        }
                                                    }
                                                    else -> {
                                                    }
                                                }
                                            }
                                            // On success the event carries the first CoroutineUtil
                                            // value in the Map's iteration order.
                                            if (success) {
                                                val response = result.values.filterIsInstance<CoroutineUtil>().first()
                                                mEvents.b(SuccessLogin(response, "phone"))
                                                mStates.b(GifLoadingState(false))
                                            } else if (!success) {
                                                // The failing entry is looked up but not used in the
                                                // event.
                                                val response = result.values.filterIsInstance<ApiResponse>().firstOrNull { it.status != "success" }
                                                mEvents.b(FailLogin("phone"))
                                                mStates.b(GifLoadingState(false))
                                            }
                                        }
                                        else -> {

                                        }
                                    }
                                },
                                { error ->
                                    Log.d(TAG, error.message.toString())
                                    // Network or stream errors report FailLogin("phone") just like
                                    // a rejected login, followed by a message chosen from the
                                    // error text.
                                    mEvents.b(FailLogin("phone"))
                                    mStates.b(GifLoadingState(false))
                                    Log.d(logTag, error.message.toString())
                                    if(error.message?.contains("(No such file or directory)", true) == true){
                                        com.blankj.utilcode.util.n.b(R.string.empty_search)
                                    }else{
                                        com.blankj.utilcode.util.n.b(R.string.net_error3)
                                    }
                                }
                        ))
            }
        }
        // Runs only when no repository entry had the given code; the loading state set at the
        // start is then cleared here.
        if (!matched) {
            mEvents.b(FailLogin("phone"))
            mStates.b(GifLoadingState(false))
        }
    }

    /**
     * WeChat login with an access token. Unlike email and phone, failures are reported as
     * FailLoginWechat carrying the server's message.
     */
    fun loginByWechat(accessToken: String) {
        mStates.b(GifLoadingState(true))
        Log.d(TAG, "loginByWechat")

        addSubscription(userService.loginWithWechat(accessToken)
                .applyScheduler(schedulerProvider)
                .subscribe(
                        { result ->
                            when (result) {
                                is ApiResponse -> {
                                    // Only the exact status "success" leads to SuccessLogin with
                                    // method "wechat".
                                    when (result.status) {
                                        "success" -> {
                                            val response = result as CoroutineUtil
                                            mEvents.b(SuccessLogin(response, "wechat"))
                                            mStates.b(GifLoadingState(false))
                                        }
                                        else -> {
                                            // Lowercase comparison, so only case differences in
                                            // "No Authorization" still trigger logout.
                                            if (result.message.lowercase() == "No Authorization".lowercase()) {
                                                //logout
                                                AuthManager.logout()
                                            }
                                            val response = result as CoroutineUtil
                                            // The message comes from the cast response, so the
                                            // observer receives the server's wording as returned.
                                            mEvents.b(FailLoginWechat(response.message))
                                            mStates.b(GifLoadingState(false))
                                        }
                                    }

                                }
                                is Map<*, *> -> {
                                    // success stays false for an empty Map or one without
                                    // ApiResponse values, which leads to a FailLoginWechat with an
                                    // empty message.
                                    var success = false;
                                    for ((k, v) in result) {
                                        when (v) {
                                            is ApiResponse -> {
                                                when (v.status) {
                                                    "success" -> {
                                                        // A later failing entry sets success back to false
                                                        // and ends the loop.
                                                        success = true
                                                    }
                                                    else -> {
                                                        if (v.message.lowercase() == "No Authorization".lowercase()) {
                                                            //logout
                                                            AuthManager.logout()
                                                        }
                                                        success = false
                                                        break
                                                    }
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    if (success) {
                                        // The event carries the first CoroutineUtil value found in
                                        // the Map's iteration order.
                                        val response = result.values.filterIsInstance<CoroutineUtil>().first()
                                        mEvents.b(SuccessLogin(response, "wechat"))
                                        mStates.b(GifLoadingState(false))
                                    } else if (!success) {
                                        val response = result.values.filterIsInstance<ApiResponse>().firstOrNull { it.status != "success" }
                                        // The message is taken from the first non-success
                                        // ApiResponse; if there is none, orEmpty turns the null
                                        // into an empty string.
                                        mEvents.b(FailLoginWechat(response?.message.orEmpty()))
                                        mStates.b(GifLoadingState(false))
                                    }
                                }
                                else -> {

                                }
                            }
                        },
                        { error ->
                            Log.d(TAG, error.message.toString())
                            // On a stream error this handler only clears loading and picks a
                            // message from the error text; it sends no event, unlike the email and
                            // phone handlers.
                            mStates.b(GifLoadingState(false))
                            Log.d(logTag, error.message.toString())
                            // A null error message fails this check through the == true
                            // comparison, so the net_error3 string is chosen.
                            if(error.message?.contains("(No such file or directory)", true) == true){
                                com.blankj.utilcode.util.n.b(R.string.empty_search)
                            }else{
                                com.blankj.utilcode.util.n.b(R.string.net_error3)
                            }
                        }
                ))
    }

    /**
     * Facebook success carries the full response, with no route name as in SuccessLogin.
     */
    data class LoginFacebookSuccess(val response: CoroutineUtil): BaseEvent()
    /**
     * Facebook failure carries the access token that was passed to loginByFacebook, not a server
     * message.
     */
    data class LoginFacebookFail(val token: String): BaseEvent()

    /**
     * Facebook login with an access token; success and failure use the Facebook-specific events
     * instead of SuccessLogin and FailLogin.
     */
    fun loginByFacebook(accessToken: String) {
        mStates.b(GifLoadingState(true))
        Log.d(TAG, "loginByFacebook")
        addSubscription(userService.loginWithFacebook(accessToken)
                .applyScheduler(schedulerProvider)
                .subscribe(
                        { result ->
                            when (result) {
                                is ApiResponse -> {
                                    // Only the exact status "success" emits LoginFacebookSuccess;
                                    // any other status emits LoginFacebookFail with the caller's
                                    // token.
                                    when (result.status) {
                                        "success" -> {
                                            val response = result as CoroutineUtil
                                            Log.d(TAG, "loginByFacebook Success - ${response.token}")
                                            mEvents.b(LoginFacebookSuccess(response))
                                            mStates.b(GifLoadingState(false))
                                        }
                                        else -> {
                                            // Case-insensitive check; logout runs before
                                            // LoginFacebookFail is emitted.
                                            if (result.message.lowercase() == "No Authorization".lowercase()) {
                                                //logout
                                                AuthManager.logout()
                                            }
                                            val response = result as CoroutineUtil
                                            Log.d(TAG, "loginByFacebook Fail")
                                            mEvents.b(LoginFacebookFail(accessToken))
                                            mStates.b(GifLoadingState(false))
                                        }
                                    }

                                }
                                is Map<*, *> -> {
                                    // Same Map rule as the other routes: any failing ApiResponse
                                    // ends the loop with success false.
                                    var success = false;
                                    for ((k, v) in result) {
                                        when (v) {
                                            is ApiResponse -> {
                                                when (v.status) {
                                                    "success" -> {
                                                        success = true
                                                    }
                                                    else -> {
                                                        if (v.message.lowercase() == "No Authorization".lowercase()) {
                                                            //logout
                                                            AuthManager.logout()
                                                        }
                                                        success = false
                                                        break
                                                    }
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    // Here the whole Map result is cast to CoroutineUtil for the
                                    // event, not one of its values.
                                    if (success) {
                                        val response = result as CoroutineUtil
                                        Log.d(TAG, "loginByFacebook Success - ${response.token}")
                                        mEvents.b(LoginFacebookSuccess(response))
                                        mStates.b(GifLoadingState(false))
                                    } else if (!success) {
                                        // The failure branch also casts the result before emitting
                                        // LoginFacebookFail with the caller's token.
                                        val response = result as CoroutineUtil
                                        Log.d(TAG, "loginByFacebook Fail")
                                        mEvents.b(LoginFacebookFail(accessToken))
                                        mStates.b(GifLoadingState(false))
                                    }
                                }
                                else -> {
                                }
                            }
                        },
                        { error ->
                            Log.d(TAG, "loginByFacebook Error -  ${error.message}")
                            // A stream error clears loading and chooses a message but emits no
                            // Facebook event.
                            mStates.b(GifLoadingState(false))
                            Log.d(logTag, error.message.toString())
                            if(error.message?.contains("(No such file or directory)", true) == true){
                                com.blankj.utilcode.util.n.b(R.string.empty_search)
                            }else{
                                com.blankj.utilcode.util.n.b(R.string.net_error3)
                            }
                        }
                ))
    }
    /**
     * Registers through the shared register call using a two-entry options map. It never touches
     * GifLoadingState, so loading is whatever the caller last set.
     */
    fun registerByFacebook(token: String) {
        // The options name the method "facebook" and carry the token under "accessToken".
        val options = mapOf("method" to "facebook", "accessToken" to token)
        addSubscription(userService.register(options)
                .applyScheduler(schedulerProvider)
                .subscribe(
                        { result ->
                            when (result) {
                                is ApiResponse -> {
                                    // Only the exact status "success" leads to
                                    // RegisterFacebookSuccess.
                                    when (result.status) {
                                        "success" -> {
                                            // The response is cast for its type but not used; the
                                            // event carries the original token.
                                            val response = result as RegisterResponse
                                            Log.d(TAG, "registerByFacebook Success")
                                            mEvents.b(RegisterFacebookSuccess(token))
                                        }
                                        else -> {
                                            // Case-insensitive check; logout runs before the error
                                            // message is shown.
                                            if (result.message.lowercase() == "No Authorization".lowercase()) {
                                                //logout
                                                AuthManager.logout()
                                            }
                                            val response = result as RegisterResponse
                                            Log.d(TAG, "registerByFacebook Fail")
                                            // Failure goes through showErrorMessage with
                                            // R.string.login_failed rather than an event, so
                                            // observers of mEvents do not see registration
                                            // failures.
                                            showErrorMessage(R.string.login_failed)
                                        }
                                    }

                                }
                                is Map<*, *> -> {
                                    // Same Map rule as the login routes: success only if at least
                                    // one ApiResponse succeeded and none failed before the loop
                                    // ended.
                                    var success = false;
                                    for ((k, v) in result) {
                                        when (v) {
                                            is ApiResponse -> {
                                                when (v.status) {
                                                    "success" -> {
                                                        success = true
                                                    }
                                                    else -> {
                                                        if (v.message.lowercase() == "No Authorization".lowercase()) {
                                                            //logout
                                                            AuthManager.logout()
                                                        }
                                                        success = false
                                                        break
                                                    }
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    if (success) {
                                        // As in loginByFacebook, the whole Map result is cast
                                        // here, not one of its values.
                                        val response = result as RegisterResponse
                                        Log.d(TAG, "registerByFacebook Success")
                                        mEvents.b(RegisterFacebookSuccess(token))
                                    } else if (!success) {
                                        // The failure branch shows R.string.login_failed, the same
                                        // as the single-response failure.
                                        val response = result as RegisterResponse
                                        Log.d(TAG, "registerByFacebook Fail")
                                        showErrorMessage(R.string.login_failed)
                                    }
                                }
                                else -> {
                                }
                            }
                        },
                        { error ->
                            Log.d(TAG, "registerByFacebook Error -  ${error.message}")
                            // The error is logged under both TAG and logTag before a message is
                            // chosen from its text.
                            Log.d(logTag, error.message.toString())
                            // Neither branch emits an event or a state; only a string resource is
                            // chosen, based on whether the message contains the text in any case.
                            if(error.message?.contains("(No such file or directory)", true) == true){
                                com.blankj.utilcode.util.n.b(R.string.empty_search)
                            }else{
                                com.blankj.utilcode.util.n.b(R.string.net_error3)
                            } }
                ))

    }

    /**
     * Field values held by the view model. Of these, only countryCode is read in this class, by
     * applyLengthFilter; the login methods take their inputs as parameters instead.
     */
    val email = n<String>()
    val password = n<String>()
    val phone = n<String>()
    /**
     * applyLengthFilter matches this value against CoroutineUtil-independent repository codes;
     * loginByPhone ignores it because its parameter of the same name shadows it.
     */
    val countryCode = n<String>()
    /**
     * Private and written only by applyLengthFilter in this class, always with the maxLength of a
     * matched country entry.
     */
    private val maxLength = n<Int>()

}
