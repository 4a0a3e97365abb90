/*
 * Drives a phone-number change or binding form: it holds the form fields as LiveData, derives
 * whether the submit and send-code buttons are enabled, and runs two API calls, one to send a
 * verification code and one to update the phone. Each call runs on schedulers from
 * schedulerProvider and is wrapped in loading start and end hooks. Each call accepts either a
 * single BaseResponse or a Map of them, and writes a success or error result into mutableState,
 * tagged API_TAG_SENDMSGCODE or API_TAG_UPDATEPHONE. isRegister selects between "modify" and
 * "binding" messages and submit rules. countryCode, and captcha for the update, are read when a
 * request is built, so they must be set before calling.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.api.BaseResponse
import com.calsatra.response.VerifyCodeResponse
import com.calsatra.model.CountryAreaCode
import com.calsatra.model.UserInfo
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class UpdatePhoneVM(
    private val userService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Plain mutable lists rather than LiveData, so changing them notifies no observer.
     */
    val phoneList: MutableList<String> = mutableListOf()
    val phoneGroups: MutableList<List<String>> = mutableListOf()

    val userInfo = MutableLiveData<UserInfo>()
    /**
     * The JvmName makes Java callers see getIsRegister(). True selects the modify wording and the
     * phoneNumber plus verifyCode submit rule, false selects the binding wording and the newPhone
     * rule, and null shows no success toast at all.
     */
    @get:JvmName("getIsRegister") val isRegister = MutableLiveData<Boolean>()
    val statusMessage = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val verifyCode = MutableLiveData<String>()
    val newPhone = MutableLiveData<String>()
    val captcha = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()
    val canSubmit = MutableLiveData<Boolean>()
    val canSendCode = MutableLiveData<Boolean>()

    /**
     * A read-only list that is replaced by assignment, not edited in place.
     */
    var items: List<CountryAreaCode> = emptyList()

    /**
     * countryCode is read at call time and sent as an empty string if unset. The purpose argument
     * is always "register", whatever isRegister holds.
     */
    fun sendCode(phone: String) {
        autoClear(
            userService.sendVerifyCode(countryCode.value ?: "", phone, "register")
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                    onError = { error ->
                        mutableState.value = AnyErrorResult(error.message ?: "", "API_TAG_SENDMSGCODE")

                        if (error.message?.contains("(No such file or directory)", true) == true) {
                            // A message containing "(No such file or directory)"
                            // (case-insensitive) shows empty_search, and any other error,
                            // including one with a null message, shows net_error3. The error state
                            // is set before either toast.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        when (it) {
                            is BaseResponse -> {
                                // The status must equal "success" exactly, since the comparison is
                                // case-sensitive.
                                when (it.status) {
                                    "success" -> {
                                        mutableState.value =
                                            AnyListResult(apiTag = "API_TAG_SENDMSGCODE", resultT = it as VerifyCodeResponse)

                                    }
                                    else -> {
                                        // Both sides are lowercased, so a msg of "NO
                                        // AUTHORIZATION" also opens the auth dialog. The error
                                        // state is posted afterwards either way.
                                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        mutableState.value =
                                            AnyErrorResult((it as VerifyCodeResponse).msg ?: "", "API_TAG_SENDMSGCODE")
                                    }
                                }
                            }
                            is Map<*, *> -> {

                                // The result only counts as a success if no contained response failed
                                var validResponse = false
                                // Holds the last BaseResponse seen. Because the loop breaks on a
                                // failure, after a failure it is the failing entry.
                                var lastResponse: BaseResponse? = null
                                // Values that are not BaseResponse are skipped. Example: {a:
                                // success, b: failed, c: success} stops at b and reports b's msg
                                // as an error, while {a: success, b: success} reports success with
                                // b. A map with no BaseResponse leaves validResponse false and
                                // lastResponse null, giving an empty error message.
                                loop@ for ((k, v) in it) {

                                    when (v) {
                                        is BaseResponse -> {
                                            lastResponse = v
                                            when (v.status) {
                                                "success" -> validResponse = true
                                                else -> {
                                                    if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    validResponse = false
                                                    break@loop
                                                }
                                            }
                                        }
                                    }
                                }

                                // On success the last response, which is the final map entry
                                // scanned, is published as the result.
                                if (validResponse) {
                                    val response = lastResponse as VerifyCodeResponse
                                    mutableState.value =
                                        AnyListResult(
                                            apiTag = "API_TAG_SENDMSGCODE",
                                            resultT = response
                                        )
                                } else {
                                    val response = lastResponse
                                    mutableState.value =
                                        AnyErrorResult(response?.msg ?: "", "API_TAG_SENDMSGCODE")
                                }
                            }
                        }
                    }
                )
        )
    }

    /**
     * countryCode is parsed to an Int and becomes 0 if unset. captcha.value.toString() sends a
     * null captcha as the text "null".
     */
    fun verifyAndUpdatePhone(phone: String) {
        autoClear(
            userService.updatePhone(
                countryCode.value?.toInt() ?: 0,
                phone,
                captcha.value.toString()
            )
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false)).subscribeBy(
                    onError = { error ->
                        mutableState.value = AnyErrorResult(error.message, "API_TAG_UPDATEPHONE")
                        if (error.message?.contains("(No such file or directory)", true) == true) {
                            // Uses the same toast rule as sendCode, but here the error message is
                            // passed on unchanged and may be null.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        when (it) {

                            is BaseResponse -> {
                                when (it.status) {
                                    "success" -> {
                                        when {
                                            // The success result below is posted even when
                                            // isRegister is null and no toast is shown.
                                            isRegister.value == true -> postSuccess(R.string.modifi_suc)
                                            isRegister.value == false -> postSuccess(R.string.binding_success)
                                        }
                                        // str1 carries the number passed to this call, not the
                                        // value held in phoneNumber.
                                        mutableState.value =
                                            AnyListResult(
                                                apiTag = "API_TAG_UPDATEPHONE",
                                                resultT = it,
                                                str1 = phone
                                            )
                                    }
                                    else -> {
                                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        // The error text is the failure string plus ": " plus msg,
                                        // e.g. modifi_failed and "expired" give "<modifi_failed>:
                                        // expired". A null msg is concatenated as "null". A false
                                        // or null isRegister picks binding_fail.
                                        val err = if (isRegister.value == true) AppProviders.getResourceProvider().getString(R.string.modifi_failed) + ": " + it.msg
                                        else AppProviders.getResourceProvider().getString(R.string.binding_fail) + ": " + it.msg
                                        mutableState.value = AnyErrorResult(err, "API_TAG_UPDATEPHONE")
                                    }
                                }
                            }
                            is Map<*, *> -> {

                                // The result only counts as a success if no contained response failed
                                var validResponse = false
                                var lastResponse: BaseResponse? = null
                                // Uses the same first-failure scan as in sendCode: a failing entry
                                // stops the loop, and lastResponse ends as the failing entry or
                                // the last one seen.
                                loop@ for ((k, v) in it) {

                                    when (v) {
                                        is BaseResponse -> {
                                            lastResponse = v
                                            when (v.status) {
                                                "success" -> validResponse = true
                                                else -> {
                                                    if (v.msg?.lowercase() == "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    validResponse = false
                                                    break@loop
                                                }
                                            }
                                        }
                                    }
                                }

                                // Success handling mirrors the single-response branch, with the
                                // last scanned response as the result and the passed phone as
                                // str1.
                                if (validResponse) {
                                    when {
                                        isRegister.value == true -> postSuccess(R.string.modifi_suc)
                                        isRegister.value == false -> postSuccess(R.string.binding_success)
                                    }
                                    mutableState.value =
                                        AnyListResult(
                                            apiTag = "API_TAG_UPDATEPHONE",
                                            resultT = lastResponse as BaseResponse,
                                            str1 = phone
                                        )
                                } else {
                                    // When the map held no BaseResponse, lastResponse?.msg is null
                                    // and the text ends in ": null".
                                    val err = if (isRegister.value == true) AppProviders.getResourceProvider().getString(R.string.modifi_failed) + ": " + lastResponse?.msg
                                    else AppProviders.getResourceProvider().getString(R.string.binding_fail) + ": " + lastResponse?.msg
                                    mutableState.value = AnyErrorResult(err, "API_TAG_UPDATEPHONE")
                                }
                            }
                        }
                    }
                )
        )
    }

    /**
     * Must be called after each field change, since canSubmit is not derived automatically.
     * Whitespace-only values count as empty, e.g. isRegister true, phoneNumber "123" and
     * verifyCode " " give false. A null isRegister uses the newPhone rule.
     */
    fun updateSubmitState() {
        val isReady = if (isRegister.value == true) {
            (phoneNumber.value.orEmpty()).isNotBlank() && (verifyCode.value.orEmpty()).isNotBlank()
        } else {
            (newPhone.value.orEmpty()).isNotBlank()
        }
        canSubmit.value = isReady
    }

    fun updateSendCodeState() {
        // Only captcha decides this; phone fields are not checked.
        canSendCode.value = (captcha.value.orEmpty()).isNotBlank()
    }

    /**
     * Compares phoneNumber, not newPhone, with the user's stored phone. If both are null the
     * result is true.
     */
    fun isSamePhone() = phoneNumber.value == this.userInfo.value?.phone
}
