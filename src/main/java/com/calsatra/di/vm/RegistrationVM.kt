/*
 * Validates registration input and asks the backend to text a verification code, reporting the
 * outcome through one-shot events and a loading state. sendVerificationCode first finds the
 * phone's country in CacheUtil.countryAreaCodes. It rejects a number whose length falls outside
 * that entry's limits, and only then calls ApiService.sendVerifyCode with the purpose "register".
 * The reply may be a single BaseResponse or a Map of responses, and both are reduced to
 * SuccessSendSMS, FailSendSMS or FailSendError on mutableEvent. Each of those outcomes is posted
 * together with GifLoadingState(false) on mutableState, which pairs it with the
 * GifLoadingState(true) posted at the start.
 */
package com.calsatra.di.vm

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.VerifyCodeResponse
import com.calsatra.api3.ApiService
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.CacheUtil
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class RegistrationVM(
        private val userService: ApiService,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Log tag used by the length messages in sendVerificationCode.
     */
    override val tag = "RegistrationVM"


    val phoneLiveData = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()
    val confirmPwLiveData = MutableLiveData<String>()
    val codeLiveData = MutableLiveData<String>()

    /**
     * Returns true only when phone, password and confirmPw are all non-empty. Only emptiness is
     * checked here; phone length is checked later in sendVerificationCode against the matching
     * country's limits.
     */
    fun validateInputs(phone: String, password: String, confirmPw: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            return false
        }
        if (TextUtils.isEmpty(password)) {
            return false
        }
        if (TextUtils.isEmpty(confirmPw)) {
            return false
        }
        return true
    }

    /**
     * The GIF loading indicator is switched on before the country lookup. It is switched off by a
     * length failure, by a response, or when no cached entry matches the country code.
     */
    fun sendVerificationCode(
            countryCode: String,
            phone: String
    ) {
        mutableState.value =
                GifLoadingState(
                        true
                )

        // Set when any cached entry has this area code. A match whose length check fails still
        // counts as found. The final block therefore only covers the case of no match at all,
        // where no event is posted and only the loading state is cleared.
        var found = false
        // Every entry is visited, not just the first match, so each entry with the same area code
        // gets its own length check and, if it passes, its own request.
        for (country in CacheUtil.countryAreaCodes) {
            if (country.areaCode == countryCode) {
                found = true

                val min = country.minPhoneLength
                val max = country.maxPhoneLength

                Log.d(
                        tag,
                        "Length: min: $min, max: $max, current: ${phone.length}"
                )

                // Bounds are inclusive. With min 10 and max 11, lengths 10 and 11 pass, while 9
                // fails (10 > 9) and 12 fails (11 < 12). phone.length counts every character,
                // including any spaces or a plus sign in the input.
                if (min > phone.length || max < phone.length) {
                    mutableEvent.value =
                            FailSendError(
                                    "Wrong phone length"
                            )
                    mutableState.value =
                            GifLoadingState(
                                    false
                            )
                    // Skips the request for this entry but keeps scanning the cache.
                    continue
                } else {
                    Log.d(
                            tag,
                            "Length correct"
                    )
                }

                // LoadingStartConsumer runs on subscribe and LoadingEndAction on termination
                // (error, completion or disposal). Both are independent of the GifLoadingState
                // values posted in the callbacks. The subscription is passed to autoClear.
                autoClear(
                        userService.sendVerifyCode(
                                countryCode, phone, "register"
                        ).applySchedulers(
                                schedulerProvider
                        )
                                .doOnSubscribe(
                                        LoadingStartConsumer(
                                                this, false
                                        )
                                )
                                .doFinally(
                                        LoadingEndAction(
                                                this, false
                                        )
                                )
                                .subscribeBy(
                                        onError = { t ->
                                            mutableEvent.value =
                                                    FailSendError(
                                                            t.message ?: ""
                                                    )
                                            mutableState.value =
                                                    GifLoadingState(
                                                            false
                                                    )
                                            if (t.message?.contains(
                                                            "(No such file or directory)",
                                                            ignoreCase = true
                                                    ) == true
                                            ) {
                                                // An error message containing "(No such file or
                                                // directory)" gets the empty_search toast. Any other
                                                // error, including one with a null message, gets
                                                // net_error3.
                                                ToastUtils.showShort(
                                                        R.string.empty_search
                                                )
                                            } else {
                                                ToastUtils.showShort(
                                                        R.string.net_error3
                                                )
                                            }
                                        },
                                        onNext = { r ->
                                            if (r is BaseResponse) {
                                                // Only the exact status "success" counts as success;
                                                // any other value, including null, takes the failure
                                                // branch.
                                                when (r.status) {
                                                    "success" -> {
                                                        // The event carries the response cast to
                                                        // VerifyCodeResponse.
                                                        mutableEvent.value =
                                                                SuccessSendSMS(
                                                                        r as VerifyCodeResponse
                                                                )
                                                        mutableState.value =
                                                                GifLoadingState(
                                                                        false
                                                                )
                                                    }
                                                    else -> {
                                                        // Both sides are lowercased, so the message matches
                                                        // "No Authorization" in any letter case, and a null
                                                        // msg never matches. The auth dialog is shown in
                                                        // addition to the FailSendSMS event, not instead of
                                                        // it.
                                                        if (r.msg?.lowercase() == "No Authorization".lowercase()) {
                                                            AuthPrompt.showAuthDialog()
                                                        }
                                                        mutableEvent.value =
                                                                FailSendSMS(
                                                                        r as VerifyCodeResponse
                                                                )
                                                        mutableState.value =
                                                                GifLoadingState(
                                                                        false
                                                                )
                                                    }
                                                }
                                            } else if (r is Map<*, *>) {
                                                // For a Map reply only values that are BaseResponse
                                                // are considered; keys and all other values are
                                                // ignored.
                                                var isSuccess = false
                                                var result: BaseResponse? = null
                                                // Trace: {a: success, b: error} ends with isSuccess
                                                // false and result b. {a: error, b: success} stops
                                                // at a with result a. {a: success, b: success} keeps
                                                // the later one, b. The first non-success value wins
                                                // and stops the scan.
                                                for ((key, value) in r) {
                                                    if (value is BaseResponse) {
                                                        when (value.status) {
                                                            "success" -> {
                                                                isSuccess = true
                                                                result = value
                                                            }
                                                            else -> {
                                                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                                                    AuthPrompt.showAuthDialog()
                                                                }
                                                                isSuccess = false
                                                                result = value
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                if (isSuccess && result != null) {
                                                    mutableEvent.value =
                                                            SuccessSendSMS(
                                                                    result
                                                            )
                                                    mutableState.value =
                                                            GifLoadingState(
                                                                    false
                                                            )
                                                } else {
                                                    // A Map with no BaseResponse values, including an
                                                    // empty Map, leaves result null and produces
                                                    // FailSendError with an empty message.
                                                    mutableEvent.value =
                                                            if (result != null) FailSendSMS(
                                                                    result
                                                            ) else FailSendError("")
                                                    mutableState.value =
                                                            GifLoadingState(
                                                                    false
                                                            )
                                                }
                                            }
                                        }
                                )
                )
            }
        }
        if (!found) {
            mutableState.value =
                    GifLoadingState(
                            false
                    )
        }
    }


    /**
     * Posted with a response whose status is "success": either the single reply or the last
     * successful value of a Map reply. The toString override gives the same text as the generated
     * one.
     */
    data class SuccessSendSMS(
            val response: BaseResponse
    ) : EmptyState() {
        override fun toString(): String {
            return "SuccessSendSMS(response=" + response + ")"
        }
    }

    /**
     * Posted with a response whose status is not "success": either the single reply or the first
     * such value of a Map reply.
     */
    data class FailSendSMS(
            val response: BaseResponse
    ) : EmptyState() {
        override fun toString(): String {
            return "FailSendSMS(response=" + response + ")"
        }
    }

    /**
     * Carries a locally built message: "Wrong phone length", the Throwable's message (empty when
     * null), or an empty string for a Map reply without any BaseResponse.
     */
    data class FailSendError(
            val error: String
    ) : EmptyState() {
        override fun toString(): String {
            return "FailSendError(error=" + error + ")"
        }
    }

    /**
     * Posted on mutableState rather than mutableEvent. It is true once at the start of
     * sendVerificationCode, and false with each outcome or when no country matched.
     */
    data class GifLoadingState(
            val isShowLoading: Boolean
    ) : ToastState() {
        override fun toString(): String {
            return "GifLoadingState(isShowLoading=" + isShowLoading + ")"
        }
    }
}
