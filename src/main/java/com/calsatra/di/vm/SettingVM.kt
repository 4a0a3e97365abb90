package com.calsatra.di.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.api3.CommonApi
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserInfo
import com.calsatra.model.VersionInfo
import com.calsatra.model.WarningAlertInfo
import com.calsatra.response.VersionResponse
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.extension.zipWithMap
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

/**
 * Publishes version-check and logout outcomes through mutableState. Every subscription is
 * registered with autoClear.
 */
class SettingVM(
    private val userService: ApiService,
    private val generalService: CommonApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    override val tag = "SettingVM"

    @JvmName("tagOf") fun getTag() = tag

    val userLiveData: MutableLiveData<UserInfo> = MutableLiveData()

    fun checkVersion() {
        // The installed version name and the fixed platform string "android" are the only inputs
        // to the version request.
        val versionName = AppUtils.getAppVersionName()
        generalService.checkVersion(versionName, "android")
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onNext = {
                    if (it is BaseResponse) {
                        // The status match is exact and case-sensitive. Any other value, including
                        // null, takes the failure branch.
                        if (it.status == "success") {
                            val versionResponse = it as VersionResponse
                            // The whole WarningAlertInfo is replaced, so the stored isHidden flag
                            // is copied across first. Only version changes, and it becomes null
                            // when data is null.
                            AppProviders.prefs.warningAlert = WarningAlertInfo().apply {
                                isHidden = AppProviders.prefs.warningAlert.isHidden
                                version = versionResponse.data?.lastestVersion ?: ""
                            }
                            val response: VersionInfo? = versionResponse.data
                            Log.d(tag, "onSuccess - Data: $response")
                            mutableState.value = CheckVersionResult(true, response)
                        }
                        else {
                            // Both sides are lowercased, so any casing of "No Authorization" opens
                            // the auth dialog. A null msg never does.
                            if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            Log.d(tag, "onFail")
                            // Every path, onError included, publishes exactly one
                            // CheckVersionResult.
                            mutableState.value = CheckVersionResult(false)
                        }
                    }
                    else {
                        if (it is Map<*, *>) {
                            val results = it as Map<String, Any?>
                            // The zipped result only succeeds if every response in it succeeded.
                            var success = false
                            // The flag holds the status of the last BaseResponse checked. Other
                            // value types are skipped, so an empty map, or one with no
                            // BaseResponse, counts as failure.
                            for ((_, value) in results) {
                                if (value is BaseResponse) {
                                    success = value.status == "success"
                                    if (!success) {
                                        if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }

                                        break
                                    }
                                }
                            }

                            if (success) {
                                val versionResponse = it as VersionResponse
                                AppProviders.prefs.warningAlert = WarningAlertInfo().apply {
                                    isHidden = AppProviders.prefs.warningAlert.isHidden
                                    version = versionResponse.data?.lastestVersion ?: ""
                                }
                                val response: VersionInfo? = versionResponse.data
                                Log.d(tag, "onSuccess - Data: $response")
                                mutableState.value = CheckVersionResult(true, response)
                            }
                            else {
                                Log.d(tag, "onFail")
                                mutableState.value = CheckVersionResult(false)
                            }
                        }
                    }
                },
                onError = {
                    Log.d(tag, "onError: ${it.message}")
                    mutableState.value = CheckVersionResult(false)
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        // An error message containing "(No such file or directory)", in any case,
                        // shows empty_search instead of the network error string.
                        ToastUtils.showShort(R.string.empty_search)
                    }
                    else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ).autoClear()
    }

    fun logout(){
        // The map keys come back in the result. The handlers below read "owohLogout" by name, so a
        // rename must be made in both places.
        val logoutEverything = mapOf(
            "owohLogout" to userService.logout(),
            "wmLogout" to userService.logoutMallAppTicket()
        )

        // Success, failure and error all publish under the tag "API_TAG_LOGOUT". Observers tell
        // them apart only by the response carried, which is a Throwable on error.
        Observables.zipWithMap(logoutEverything)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onNext = {
                    if (it is BaseResponse) {
                        if (it.status == "success") {
                            val app = (it as Map<*, *>)["owohLogout"] as BaseResponse
                            mutableState.value = AnyListResult(resultT = app, apiTag = "API_TAG_LOGOUT")
                        }
                        else {
                            if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthPrompt.showAuthDialog()
                            }
                            val app = (it as Map<*, *>)["owohLogout"] as BaseResponse
                            mutableState.value = AnyListResult(resultT = app, apiTag = "API_TAG_LOGOUT")
                        }
                    }
                    else {
                        if (it is Map<*, *>) {
                            val results = it as Map<String, Any?>
                            // The zipped result only succeeds if every response in it succeeded.
                            var success = false
                            for ((_, value) in results) {
                                if (value is BaseResponse) {
                                    success = value.status == "success"
                                    if (!success) {
                                        if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }

                                        break
                                    }
                                }
                            }

                            // Both branches publish the owohLogout response. The wmLogout result
                            // only decides whether the auth dialog is shown.
                            if (success) {
                                val app = it["owohLogout"] as BaseResponse
                                mutableState.value = AnyListResult(resultT = app, apiTag = "API_TAG_LOGOUT")
                            }
                            else {
                                val app = it["owohLogout"] as BaseResponse
                                mutableState.value = AnyListResult(resultT = app, apiTag = "API_TAG_LOGOUT")
                            }
                        }
                    }
                },
                onError = {
                    mutableState.value = AnyListResult(resultT = it, apiTag = "API_TAG_LOGOUT")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    }
                    else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ).autoClear()
    }

    /**
     * This is false while no user is loaded, because a null never equals true or false. isActivatedEmail
     * must be exactly false, not null.
     */
    fun isEligible() = (userLiveData.value?.isFacebookAccount == true || userLiveData.value?.hasWechatName() == true) && userLiveData.value?.isActivatedEmail == false

    /**
     * downloadInfo defaults to a fresh VersionInfo rather than null. Failure results carry that
     * default, while success passes data, which may be null.
     */
    data class CheckVersionResult(
        val isSuccess: Boolean,
        val downloadInfo: VersionInfo? = VersionInfo()
    ) : ToastState ()
}
