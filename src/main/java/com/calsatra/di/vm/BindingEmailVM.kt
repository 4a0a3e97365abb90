/*
 * Validates the two email fields and then sends the address through ApiService.updateEmail. Each
 * emission becomes a toast plus an AnyListResult or AnyErrorResult tagged API_TAG_BINDINGEMAIL,
 * posted on the base state LiveData. The subscription is registered with autoClear and wrapped in
 * LoadingStartConsumer and LoadingEndAction with showLoading false, so it moves only the
 * LoadingCounter. A response arrives either as a single BaseResponse or as a Map whose
 * BaseResponse values are checked in turn.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.util.AuthPrompt
import com.blankj.utilcode.util.RegexUtils
import com.calsatra.util.rx.SchedulerProvider
import com.calsatra.util.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy

class BindingEmailVM(
    private val userService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val emailLiveData = MutableLiveData<String>()
    val confirmEmailLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun bindEmail() {
        if (emailLiveData.value.isNullOrEmpty() || confirmEmailLiveData.value.isNullOrEmpty()) {
            postToast(R.string.register_error_empty_field)
            return
        } else if (emailLiveData.value != confirmEmailLiveData.value) {
            postToast(R.string.setting_bind_email_error)
            return
        } else if (!RegexUtils.isEmail(emailLiveData.value)) {
            postToast(R.string.register_error_email_format)
            return
        }

        // After the checks the value is non-null, so the let block runs with the validated
        // address.
        emailLiveData.value?.let { mEmail ->
            val loadingStartAction = LoadingStartConsumer(model = this, showLoading = false)
            val loadingEndAction = LoadingEndAction(model = this, showLoading = false)
            autoClear(
                userService.updateEmail(mEmail).applySchedulers(schedulerProvider)
                    .doOnSubscribe(loadingStartAction)
                    .doOnTerminate(loadingEndAction)
                    .subscribeBy(
                        onNext = {
                            when (it) {
                                is BaseResponse -> {
                                    // Only the exact status "success" counts; any other status,
                                    // including a different letter case, takes the failure branch.
                                    when (it.status) {
                                        "success" -> {
                                            ToastUtils.showShort(R.string.bind_email_success)
                                            getMutableState().value =
                                        AnyListResult(resultT = it, apiTag = "API_TAG_BINDINGEMAIL", str1 = mEmail)
                                        }
                                        else -> {
                                            // Lowercasing both sides makes the match
                                            // case-insensitive, so "NO AUTHORIZATION" also opens
                                            // the auth dialog before the failure result is posted.
                                            if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                                AuthPrompt.showAuthDialog()
                                            }
                                            getMutableState().value =
                                        AnyErrorResult(AppProviders.resourceProvider.getString(R.string.binding_fail) +": "+it.msg, "API_TAG_BINDINGEMAIL")
                                        }
                                    }
                                }
                                is Map<*, *> -> {
                                    // An empty map, or one with no BaseResponse values, leaves
                                    // this false and lastResponse null, and the code ends in the
                                    // failure result.
                                    var loadEmailStatus = false
                                    var lastResponse: BaseResponse? = null
                                    // Entries are checked in map order, and the first response
                                    // that is not a success breaks the loop. A success therefore
                                    // needs every BaseResponse value to succeed, and it reports
                                    // the last one. With {a: success, b: error} the result is a
                                    // failure carrying b's msg.
                                    for (entry in it) {
                                        // Values of any other type are skipped and change neither
                                        // variable.
                                        if (entry.value is BaseResponse) {
                                            val response = entry.value as BaseResponse
                                            lastResponse = response
                                            if (response.status == "success") {
                                                loadEmailStatus = true
                                            } else {
                                                if (response.msg?.lowercase() == "No Authorization".lowercase()) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                loadEmailStatus = false
                                                break
                                            }

                                        }
                                    }
                                    if (loadEmailStatus) {
                                        // Non-null here, because loadEmailStatus is set true only
                                        // right after lastResponse is assigned.
                                        val response = lastResponse as BaseResponse
                                        ToastUtils.showShort(R.string.bind_email_success)
                                        getMutableState().value =
                                    AnyListResult(resultT = response, apiTag = "API_TAG_BINDINGEMAIL", str1 = mEmail)

                                    } else {
                                        val response = lastResponse
                                        getMutableState().value =
                                    AnyErrorResult(AppProviders.resourceProvider.getString(R.string.binding_fail) + ": "+response?.msg, "API_TAG_BINDINGEMAIL")
                                    }
                                }
                            }
                        }, onError = {
                            getMutableState().value =
                        AnyErrorResult(it.message ?: "", "API_TAG_BINDINGEMAIL")
                            if (it.message?.contains("(No such file or directory)", true) == true) {
                                // Uses the same message test as handleError, but shows the toast
                                // directly through ToastUtils after posting the error result.
                                ToastUtils.showShort(R.string.empty_search)
                            } else
                                ToastUtils.showShort(R.string.net_error3)
                        }
                    )
            )
        }
    }

    /**
     * Sets loadingLiveData true only when both fields hold non-blank text. A null counts as blank,
     * so "x" paired with null gives false.
     */
    fun updateSubmitEnabled() {
        loadingLiveData.value = !((emailLiveData.value
            ?: "").isBlank() || (confirmEmailLiveData.value ?: "").isBlank())
    }
}
