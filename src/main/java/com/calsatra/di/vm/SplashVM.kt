/*
 * Runs the two startup network loads for the splash screen and reports each result to the UI
 * through mutableState. fetchInitialData builds a keyed map of calls, always the system config and
 * version check, plus profile and pets when a user is logged in and country area codes when their
 * cache has expired, and zips them into one result. On success it writes the merged user, selected
 * system config fields, the version warning and the area codes into AppProviders.prefs before
 * emitting GetStep1ApiState; on a failed status it clears the stored login user. fetchSplashAdvert
 * requests the advertisement and emits GetSplashAdvertSuccess or AnyErrorResult. Both show and
 * hide loading through LoadingStartConsumer and LoadingEndAction and register their subscription
 * with addDisposable.
 */
package com.calsatra.di.vm

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.SplashAdvertResponse
import com.calsatra.model.UserInfo
import com.calsatra.model.VersionInfo
import com.calsatra.model.WarningAlertInfo
import com.calsatra.response.CountryAreaCodeResponse
import com.calsatra.response.PetsResponse
import com.calsatra.response.SystemConfigResponse
import com.calsatra.response.VersionResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api3.ApiService
import com.calsatra.api3.CommonApi
import com.calsatra.api3.PetApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.StickerApi
import com.calsatra.ui.ToastState
import com.calsatra.util.ApiType
import com.calsatra.util.AuthPrompt
import com.calsatra.util.CacheUtil
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.extension.zipWithMap
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Each service comes in through the constructor, and schedulerProvider is passed to
 * applySchedulers in both request chains.
 */
class SplashVM(
    private val generalService: CommonApi,
    private val stickerService: StickerApi,
    private val userService: ApiService,
    private val petService: PetApi,
    private val postService: PostApi,
    private val schedulerProvider: SchedulerProvider
) :
    BaseViewModel() {

    /**
     * Tag used by every Log.d call in this class.
     */
    val logTag = "SplashVM"

    /**
     * The map keys built here are the same strings later used to read each response out of the
     * zipped result, so a key added here must be read back under the same name.
     */
    fun fetchInitialData() {
        // The installed version name goes to the server with the platform string, and the latest
        // version from the response later feeds the warning alert.
        val appVersion = AppUtils.getAppVersionName()
        // Mutable so that the optional calls below can be added before zipping; each key names one
        // response in the combined result.
        var observables = mutableMapOf<String, Observable<out Any?>>(
            "API_SYSTEM" to generalService.getSystemConfig(),
            "API_CHECK_VERSION" to generalService.checkVersion(appVersion, "android")
        )
        val user = AppProviders.prefs.getLoginUser()
        // Profile and pets are only requested for a logged-in user, so for a guest API_USER and
        // API_PETS are absent and read as null below.
        if (user.isLoggedIn()) {
            observables["API_USER"] = userService.getProfile()
            observables["API_PETS"] = petService.getPets()
        }

        // The area code list is fetched only when CacheUtil reports its cache expired; the key is
        // the enum's name, matching the lookup in the success path.
        if (CacheUtil.isExpired(ApiType.API_COUNTRY_AREA_CODE)) {
            observables[ApiType.API_COUNTRY_AREA_CODE.name] = userService.getCountryAreaCodes()
        }

        // addDisposable keeps the subscription so it can be disposed with the view model; loading
        // starts on subscribe and ends in doFinally, after success or error alike.
        addDisposable(
            Observables.zipWithMap(observables)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribe(
                    {
                        // The zipped result is handled by type: a BaseResponse and a Map take
                        // separate success checks but the same saving and failure steps, and any
                        // other type changes no state.
                        when (it) {
                            is BaseResponse -> {
                                // Success is decided by the literal status string.
                                if (it.status == "success") {
                                    it as Map<String, Any?>
                                    // Each entry is read with a safe cast, so a missing key or a
                                    // different type gives null instead of an exception.
                                    val user = it["API_USER"] as? UserInfo
                                    val pets = it["API_PETS"] as? PetsResponse
                                    val checkVersion = it["API_CHECK_VERSION"] as? VersionResponse
                                    // Pets are attached to the fetched user; with no pets response
                                    // the list is set empty rather than left as it was.
                                    user?.run {
                                        user.pets = pets?.pets ?: emptyList()
                                    }
                                    // mergeFrom is called on the stored login user even when user
                                    // is null, as it is for a guest.
                                    AppProviders.prefs.getLoginUser().mergeFrom(user)
                                    val system = it["API_SYSTEM"] as? SystemConfigResponse
                                    system?.let {
                                        // A copy of the stored config is changed and then saved
                                        // whole, so fields not listed here keep their stored
                                        // values.
                                        val systemConfig =
                                                AppProviders.prefs.getSystemConfig().copy()
                                        systemConfig.run {
                                            androidUpdate = system.androidUpdate
                                            forceLogin = system.forceLogin
                                            appIconPath = system.appIconPath
                                            shareTitle = system.shareTitle
                                            shareImage = system.shareImage
                                            shareUrl = system.shareUrl
                                            // The server's stickerUpdateTime is stored under
                                            // stickerUpdateTimeApi.
                                            stickerUpdateTimeApi = system.stickerUpdateTime
                                        }
                                        AppProviders.prefs.systemConfig = systemConfig
                                    }

                                    // The new alert keeps only the stored isHidden flag and takes
                                    // the latest version from the check, or an empty string when
                                    // the check gave no data.
                                    val warningAlert = WarningAlertInfo().apply {
                                        isHidden = AppProviders.prefs.getWarningAlert().isHidden
                                        version = checkVersion?.data?.lastestVersion ?: ""
                                    }

                                    AppProviders.prefs.warningAlert = warningAlert

                                    val downloadInfo = checkVersion?.data
                                    Log.d(logTag, "onSuccess - Data: ${downloadInfo}")
                                    // Area codes are present only when the cache had expired, and
                                    // are then saved through saveToCache.
                                    val data =
                                            it[ApiType.API_COUNTRY_AREA_CODE.name] as? CountryAreaCodeResponse
                                    data?.saveToCache()
                                    // downloadInfo may be null here, which overrides the
                                    // constructor's default VersionInfo.
                                    mutableState.value =
                                            GetStep1ApiState(
                                                true,
                                                downloadInfo
                                            )
                                } else {
                                    // An unauthorized session asks the user to sign in again
                                    val message = it.msg
                                    // Both sides are lowercased, so the match ignores case; for
                                    // example "no authorization" also opens the dialog.
                                    if (message?.lowercase() == "No Authorization".lowercase()) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    Log.d(logTag, "onFail")
                                    // Any failed status clears the stored login user by saving an
                                    // empty UserInfo, whether or not it was an authorization
                                    // error.
                                    AppProviders.prefs.setLoginUser(UserInfo())
                                    mutableState.value =
                                            GetStep1ApiState(false)
                                }
                            }
                            is Map<*, *> -> {
                                // Succeeds only if every response in the map reports success
                                var success = false
                                // success holds the status of the last BaseResponse checked; the
                                // loop breaks at the first failure, and a map with no BaseResponse
                                // values leaves success false. For example, statuses "success"
                                // then "fail" stop the loop at the second entry with false.
                                for (item in it) {
                                    val resp = item.value
                                    if (resp is BaseResponse) {
                                        success = resp.status == "success"
                                        if (!success) {
                                            val message = resp.msg
                                            if (message?.lowercase() == "No Authorization".lowercase()) {
                                                AuthPrompt.showAuthDialog()
                                            }
                                            break
                                        }
                                    }
                                }

                                // The same saving steps as the BaseResponse branch follow; a
                                // change to one branch needs the same change in the other.
                                if (success) {
                                    it as Map<String, Any?>
                                    val user = it["API_USER"] as? UserInfo
                                    val pets = it["API_PETS"] as? PetsResponse
                                    val checkVersion = it["API_CHECK_VERSION"] as? VersionResponse
                                    user?.run {
                                        user.pets = pets?.pets ?: emptyList()
                                    }
                                    AppProviders.prefs.getLoginUser().mergeFrom(user)
                                    val system = it["API_SYSTEM"] as? SystemConfigResponse
                                    system?.let {
                                        val systemConfig =
                                                AppProviders.prefs.getSystemConfig().copy()
                                        systemConfig.run {
                                            androidUpdate = system.androidUpdate
                                            forceLogin = system.forceLogin
                                            appIconPath = system.appIconPath
                                            shareTitle = system.shareTitle
                                            shareImage = system.shareImage
                                            shareUrl = system.shareUrl
                                            stickerUpdateTimeApi = system.stickerUpdateTime
                                        }
                                        AppProviders.prefs.systemConfig = systemConfig
                                    }

                                    val warningAlert = WarningAlertInfo().apply {
                                        isHidden = AppProviders.prefs.getWarningAlert().isHidden
                                        version = checkVersion?.data?.lastestVersion ?: ""
                                    }

                                    AppProviders.prefs.warningAlert = warningAlert

                                    val downloadInfo = checkVersion?.data
                                    Log.d(logTag, "onSuccess - Data: ${downloadInfo}")
                                    val data =
                                            it[ApiType.API_COUNTRY_AREA_CODE.name] as? CountryAreaCodeResponse
                                    data?.saveToCache()
                                    mutableState.value =
                                            GetStep1ApiState(
                                                true,
                                                downloadInfo
                                            )
                                } else {
                                    Log.d(logTag, "onFail")
                                    // As in the other branch, a failed status clears the stored
                                    // login user.
                                    AppProviders.prefs.setLoginUser(UserInfo())
                                    mutableState.value =
                                            GetStep1ApiState(false)
                                }
                            }
                            else -> {
                            }
                        }
                    },
                    {
                        // Stream errors, such as a failed request, also report failure, but unlike
                        // a failed status they leave the stored login user in place.
                        Log.d(logTag, "onError: ${it.message}")
                        mutableState.value = GetStep1ApiState(false)
                        // The message is matched without regard to case; this text picks the
                        // empty_search toast, and anything else picks net_error3.
                        if (it.message?.contains("(No such file or directory)", true) == true)
                            ToastUtils.showShort(R.string.empty_search)
                        else
                            ToastUtils.showShort(R.string.net_error3)
                    })
        )
    }

    /**
     * Requests the advertisement with the argument "splash" and maps its status to
     * GetSplashAdvertSuccess or AnyErrorResult, with the same loading and authorization handling
     * as fetchInitialData.
     */
    fun fetchSplashAdvert() {
        addDisposable(
            generalService.getAdvertisement("splash")
                    .applySchedulers(schedulerProvider)
                    .doOnSubscribe(LoadingStartConsumer(this, false))
                    .doFinally(LoadingEndAction(this, false))
                    .subscribe(
                            {
                                when (it) {
                                is BaseResponse -> {
                                    if (it.status == "success") {
                                        it as SplashAdvertResponse
                                        mutableState.value = GetSplashAdvertSuccess(it)
                                    } else {
                                        // An unauthorized session asks the user to sign in again
                                        val message = it.msg
                                        if (message?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        // The error state carries the server's msg, which may be
                                        // null.
                                        mutableState.value = AnyErrorResult((it as SplashAdvertResponse).msg)
                                    }
                                }
                                    is Map<*, *> -> {
                                        // Same rule as in fetchInitialData: the last BaseResponse
                                        // status checked decides, and the loop stops at the first
                                        // failure.
                                        var success = false
                                        for (item in it) {
                                            val resp = item.value
                                            if (resp is BaseResponse) {
                                                success = resp.status == "success"
                                                if (!success) {
                                                    val message = resp.msg
                                                    if (message?.lowercase() == "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    break
                                                }
                                            }
                                        }

                                        if (success) {
                                            it as SplashAdvertResponse
                                            mutableState.value = GetSplashAdvertSuccess(it)
                                        } else {
                                            mutableState.value = AnyErrorResult((it as SplashAdvertResponse).msg)
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            },
                            {
                                // The throwable's message goes into the error state; no login data
                                // is cleared here.
                                mutableState.value = AnyErrorResult(it.message)
                                if (it.message?.contains("(No such file or directory)", true) == true)
                                    ToastUtils.showShort(R.string.empty_search)
                                else
                                    ToastUtils.showShort(R.string.net_error3)
                            })
        )
    }

    companion object {
        private var firstRun = true
    }

    /**
     * State emitted by fetchInitialData; downloadInfo falls back to an empty VersionInfo when only
     * the flag is passed, as in every failure path.
     */
    data class GetStep1ApiState(
            val isSuccess: Boolean,
            val downloadInfo: VersionInfo? = VersionInfo()
    ) : ToastState()

    /**
     * Carries the whole advertisement response on success.
     */
    data class GetSplashAdvertSuccess(val data: SplashAdvertResponse) : ToastState()

}
