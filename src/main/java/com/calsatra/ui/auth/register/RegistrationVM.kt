/*
 * Drives the phone registration step: it holds the form inputs and the selected country code as
 * LiveData, limits the phone field's length for that country, and asks the user service to send a
 * registration SMS code. applyLengthFilter reads countryCode, so countryCode must be set before it
 * is called. sendCode first checks the phone length against the country's bounds from
 * CountryCodeRepository, then subscribes through RxUtils with the injected schedulers and turns
 * the reply into SuccessSendSMS, FailSendSMS or FailSendError events. Paths that post one of these
 * events also post GifLoadingState(false), and a "No Authorization" message triggers
 * SessionManager.logout before the failure event.
 */
package com.calsatra.ui.auth.register

import androidx.lifecycle.MutableLiveData
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.response.ApiResponseWrapper
import com.calsatra.network.service.UserService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class RegistrationVM(
    private val userService: UserService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    private val logTag = "RegistrationVM"

    val phoneInput = MutableLiveData<String>()
    val passwordInput = MutableLiveData<String>()
    val confirmPasswordInput = MutableLiveData<String>()

    val countryCode = MutableLiveData<String>()
    /**
     * Written only by applyLengthFilter with the matched country's maxLength, and stays null until
     * a country code matches.
     */
    private val maxPhoneLength = MutableLiveData<Int>()

    /**
     * Returns false as soon as any of the three strings has length zero, so text made only of
     * spaces passes, and the two passwords are not compared here.
     */
    fun isFormValid(phone: String, password: String, confirmPw: String): Boolean {
        if (TextUtils.isEmpty(phone)) return false
        if (TextUtils.isEmpty(password)) return false
        if (TextUtils.isEmpty(confirmPw)) return false
        return true
    }

    /**
     * Looks up the current countryCode value in the repository list. On a match it replaces all of
     * the view's existing input filters with a single LengthFilter, so a maxLength of 10 stops
     * typing at 10 characters. With no match, or with countryCode still null, the view is left
     * unchanged.
     */
    fun applyLengthFilter(view: EditText) {
        CountryCodeRepository.getCountryCodes().forEach { country ->
            if (countryCode.value == country.code) {
                view.filters = arrayOf(InputFilter.LengthFilter(country.maxLength))
                maxPhoneLength.value = country.maxLength
            }
        }
    }

    fun sendCode(code: String, phone: String) {
        // The spinner is shown before validation, so each outcome below, including a length
        // failure, has to post GifLoadingState(false) again.
        mStates.value = GifLoadingState(true)

        CountryCodeRepository.getCountryCodes().forEach { country ->
            if (country.code == code) {
                // Both bounds are inclusive: with min 9 and max 10, phones of length 9 or 10 are
                // sent, while length 8 or 11 yields FailSendError("Wrong phone length").
                val min = country.minLength
                val max = country.maxLength

                Log.d(logTag, "Length: min: $min, max: $max, current: ${phone.length}")

                //Check length
                if (min > phone.length || max < phone.length) {
                    mEvents.value = FailSendError("Wrong phone length")
                    mStates.value = GifLoadingState(false)
                } else { //correct length, send API
                    Log.d(logTag, "Length correct")
                    val observable = userService.sendSmsCode(code, phone, "register")
                    addSubscription(
                        RxUtils.applySchedulers(observable, schedulerProvider)
                            .subscribeBy(onSuccess = { response ->
                                when (response) {

                                    is ApiResponse -> {
                                        // A single response succeeds only when status equals
                                        // "success" exactly. Any other value, including one in
                                        // different letter case, goes to the failure branch.
                                        val status = response.status

                                        if (status == "success") {
                                            mEvents.value = SuccessSendSMS(response as ApiResponseWrapper)
                                            mStates.value = GifLoadingState(false)
                                        } else {
                                            val message = response.message.lowercase()

                                            // Both sides are lowercased, so "No Authorization"
                                            // matches in any letter case. The session is ended
                                            // before FailSendSMS is posted.
                                            if (message == "No Authorization".lowercase()) {
                                                SessionManager.logout()
                                            }

                                            mEvents.value = FailSendSMS(response as ApiResponseWrapper)
                                            mStates.value = GifLoadingState(false)
                                        }
                                    }

                                    is Map<*, *> -> {
                                        // Entries whose value is not an ApiResponse are skipped.
                                        // If no entry fails, lastItem is the last ApiResponse seen
                                        // and isSuccess stays true. For example, values [success,
                                        // fail, success] stop at the fail entry and report it,
                                        // while [success, success] report the second entry.
                                        var isSuccess = false
                                        var lastItem: ApiResponse? = null
                                        // the first failed entry decides the result
                                        for (entry in response.entries) {
                                            val item = entry.value

                                            if (item is ApiResponse) {
                                                lastItem = item
                                                val itemStatus = item.status

                                                if (itemStatus == "success") {
                                                    isSuccess = true
                                                } else {
                                                    val message = item.message.lowercase()

                                                    if (message == "No Authorization".lowercase()) {
                                                        SessionManager.logout()
                                                    }

                                                    isSuccess = false
                                                    break
                                                }
                                            }
                                        }

                                        // Copying the value into a val lets it be smart-cast to
                                        // non-null in the checks below. A map without any
                                        // ApiResponse values leaves it null and yields
                                        // FailSendError with an empty message.
                                        val decidingItem = lastItem
                                        if (isSuccess && decidingItem != null) {
                                            mEvents.value = SuccessSendSMS(decidingItem)
                                            mStates.value = GifLoadingState(false)
                                        } else if (decidingItem != null) {
                                            mEvents.value = FailSendSMS(decidingItem)
                                            mStates.value = GifLoadingState(false)
                                        } else {
                                            mEvents.value = FailSendError("")
                                            mStates.value = GifLoadingState(false)
                                        }
                                    }
                                }
                            }, onError = { error ->
                                mEvents.value = FailSendError(error.message ?: "")
                                mStates.value = GifLoadingState(false)
                                Log.d(TAG, error.message.toString())

                                if (error.message?.contains("(No such file or directory)", true) == true) {
                                    // The toast resource depends on whether the error message
                                    // contains "(No such file or directory)", ignoring case. Any
                                    // other error, or a null message, uses net_error3.
                                    ToastUtils.b(R.string.empty_search)
                                } else {
                                    ToastUtils.b(R.string.net_error3)
                                }
                            })
                    )
                }
            }
        }
        // Apart from this, loading is hidden only inside a matching country branch, so an unknown
        // code clears it here. This check rescans the list and posts no event.
        if (CountryCodeRepository.getCountryCodes().none { it.code == code }) {
            mStates.value = GifLoadingState(false)
        }
    }

    /**
     * Carries the ApiResponse that decided the outcome, which is either the single reply or one
     * entry of the map.
     */
    data class SuccessSendSMS(val response: ApiResponse) : BaseEvent()

    data class FailSendSMS(val response: ApiResponse) : BaseEvent()

    /**
     * Holds the length error text, the Rx error message, or an empty string.
     */
    data class FailSendError(val error: String) : BaseEvent()

    data class GifLoadingState(var isShowLoading: Boolean) : ViewState()
}
