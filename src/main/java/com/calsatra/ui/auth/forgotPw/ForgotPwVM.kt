/*
 * Checks a phone number's length against every country entry whose area code matches, and for each
 * passing match sends a find-account request through UserService on the schedulers from
 * SchedulerProvider. Results leave only through the inherited mEvents and mStates.
 * GifLoadingState(true) is posted first, and each handled outcome later posts
 * GifLoadingState(false) beside one of the three nested events. A reply may be a single
 * ApiResponse or a Map of them. Any non-success message reading "No Authorization", in any case,
 * logs the session out before the failure event.
 */
package com.calsatra.ui.auth.forgotPw

import androidx.lifecycle.n
import android.util.Log
import com.calsatra.R
import com.calsatra.c.ApiResponse
import com.calsatra.d.a.UserService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.SessionManager
import com.calsatra.util.b.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.f.c_2

class ForgotPwVM(private val userService: UserService,
                 private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    val tag = "ForgotPwVM"

    // Event of the request
    data class FindAccountSuccess(val response: ApiResponse) : BaseEvent()
    /**
     * Carries a response whose status is not "success"; in the Map case it is the first such
     * response met.
     */
    data class FindAccountFail(val response: ApiResponse) : BaseEvent()
    /**
     * Carries either a throwable's message, or an empty string when that message is null, or the
     * fixed text "Wrong phone length".
     */
    data class FindAccountError(val error: String) : BaseEvent()

    // State of Loading
    data class GifLoadingState(var isShowLoading: Boolean) : ViewState()

    // Find Account Request
    fun findAccount(areaCode: String, phone: String) {
        mStates.b(GifLoadingState(true))
        /**
         * Every entry with an equal area code is handled, so two matching entries would produce
         * two requests and two sets of events.
         */
        for (country in CountryCodeRepository.getCountryCodes()) {
            if (country.areaCode == areaCode) {
                val minLength = country.minLength
                val maxLength = country.maxLength
                Log.d(tag, "Length: min: $minLength, max: $maxLength, current: ${phone.length}")
                // Both bounds are inclusive: with min 9 and max 11, a 10-digit number passes while
                // 8 or 12 digits emit the length error.
                if (minLength <= phone.length && maxLength >= phone.length) {
                    Log.d(tag, "Length correct")
                    // Start request here
                    val request = RxUtils.applySchedulers(userService.findAccount(
                            areaCode, phone
                    ), schedulerProvider)
                    // The first callback handles a failed stream through its throwable, and the
                    // second handles each emitted result; the returned subscription is passed to
                    // addSubscription.
                    addSubscription(c_2.a(request, {
                        Log.d(tag, it.message.toString())
                        mEvents.b(FindAccountError(it.message ?: ""))
                        mStates.b(GifLoadingState(false))
                        Log.d(tag2, it.message.toString())

                        // The match ignores case, and it picks which string resource is shown:
                        // empty_search for this text, net_error3 otherwise.
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            com.blankj.utilcode.util.n.b(R.string.empty_search)
                        } else {
                            com.blankj.utilcode.util.n.b(R.string.net_error3)
                        }
                    }, {
                        // Results that are neither an ApiResponse nor a Map fall through without
                        // any event or loading reset.
                        when (it) {
                            is ApiResponse -> {
                                when (it.status) {
                                    "success" -> {
                                        mEvents.b(FindAccountSuccess(it))
                                        mStates.b(GifLoadingState(false))
                                    }
                                    else -> {
                                        // Both sides are lowercased, so "no authorization" or any
                                        // other casing triggers logOut before the failure event.
                                        if ((it.message as String).lowercase() == "No Authorization".lowercase()) {
                                            SessionManager.logOut()
                                        }
                                        mEvents.b(FindAccountFail(it))
                                        mStates.b(GifLoadingState(false))
                                    }
                                }
                            }
                            is Map<*,*> -> {
                                // success reflects only the last ApiResponse examined, and
                                // response holds that same value; entries whose value is not an
                                // ApiResponse are skipped.
                                var success = false
                                var response: ApiResponse? = null
                                // Stops at the first failed response
                                loop@ for (entry in it.entries) {
                                    val value = entry.value
                                    if (value is ApiResponse) {
                                        response = value
                                        when (value.status) {
                                            "success" -> {
                                                success = true
                                            }
                                            else -> {
                                                if ((value.message as String).lowercase() == "No Authorization".lowercase()) {
                                                    SessionManager.logOut()
                                                }
                                                success = false
                                                // Example: entries A=success, B=failed, C=success
                                                // give response=B and success=false, so C is never
                                                // read and FindAccountFail(B) is sent.
                                                break@loop
                                            }
                                        }
                                    }
                                }
                                when(success) {
                                    true -> {
                                        // response cannot be null here, because success becomes
                                        // true only right after response is assigned.
                                        mEvents.b(FindAccountSuccess(response!!))
                                        mStates.b(GifLoadingState(false))
                                    }
                                    false -> {
                                        // An empty map, or one without ApiResponse values, leaves
                                        // response null, so only the loading state is reset.
                                        response?.let { r -> mEvents.b(FindAccountFail(r)) }
                                        mStates.b(GifLoadingState(false))
                                    }
                                }
                            }
                        }
                    }))
                } else {
                    // Length out of range
                    mEvents.b(FindAccountError("Wrong phone length"))
                    mStates.b(GifLoadingState(false))
                    continue
                }
            }
        }
    }

    //===================================================== Utils ====================================================================

    private var resultData: n<String> = n()
    private var messageData: n<String> = n()

    /**
     * Returns the stored holder itself, so every caller observes the same instance.
     */
    fun getResultData(): n<String> = resultData

    fun getMessageData(): n<String> = messageData
}
