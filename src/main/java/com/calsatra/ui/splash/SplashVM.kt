/*
 * Loads startup data on the splash screen and turns the outcome into a GetStep1ApiState.
 * loadAppConfig builds a keyed set of requests: system info always, the user only when logged in,
 * and country codes only when CountryCodeRepository reports that key. It runs them together
 * through Observables.request on the scheduler provider. ApiResponseHandler stores each successful
 * result in the App2 session and config before producing the success state. ApiErrorHandler turns
 * a stream error into the failure state and a toast. A companion flag, true by default, is set and
 * read from outside through its accessors.
 */
package com.calsatra.ui.splash

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.entity.AppConfig
import com.calsatra.model.UserInfo
import com.calsatra.model.CountryAreaCode
import com.calsatra.model.response.SystemInfo
import com.calsatra.network.service.GeneralService
import com.calsatra.network.service.PetService
import com.calsatra.network.service.PostService
import com.calsatra.network.service.StickerService
import com.calsatra.network.service.UserService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.CountryCodeRepository
import com.calsatra.util.SessionManager
import com.calsatra.util.ext.request
import com.calsatra.util.ext.schedule
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class SplashVM(private val generalService: GeneralService,
               private val stickerService: StickerService,
               private val userService: UserService,
               private val petService: PetService,
               private val postService: PostService,
               private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    companion object {
        /**
         * Lives in the companion, so it is shared by the whole process; it changes only through
         * setInitialized.
         */
        private var initialized = true

        fun setInitialized(initialized: Boolean) {
            SplashVM.initialized = initialized
        }

        fun isInitialized(): Boolean {
            return SplashVM.initialized
        }
    }

    fun loadAppConfig() {
        // These keys are the same ones ApiResponseHandler reads results by, so renaming one here
        // means renaming it there.
        val requests = mutableMapOf<String, Observable<ApiResponse<out Any>>>().apply {

            put("API_SYSTEM", generalService.systemInfo)

            // When logged out there is no API_USER entry, so the handler's lookup yields null and
            // session.userInfo is set to null.
            if (App2.get().session.isLogin) {
                put("API_USER", userService.userInfo)
            }

            if (CountryCodeRepository.contains("API_COUNTRY_AREA_CODE")) {
                put("API_COUNTRY_AREA_CODE", userService.countryCode)
            }

        }

        val obs = Observables.request(requests).schedule(schedulerProvider)

        // checkAuth is true here, so a "No Authorization" failure on the single-response path
        // clears AuthManager.
        addSubscription(obs.subscribeBy(
                onNext = ApiResponseHandler(true, this, this),
                onError = ApiErrorHandler(this, this)
        ))

    }

    /**
     * Accepts either a single ApiResponse or a Map of them; an emission of any other type changes
     * nothing.
     */
    class ApiResponseHandler(private val checkAuth: Boolean, private val viewModel: SplashVM, model: SplashVM) : (Any?) -> Unit {
        override fun invoke(it: Any?) {

            when (it) {
                is ApiResponse<*> ->
                    when (it.status) {
                        "success" -> {
                            with(it as Map<String, *>) {

                                App2.get().session.userInfo = get("API_USER") as? UserInfo

                                (get("API_SYSTEM") as? SystemInfo)?.let { si -> App2.get().setAppConfig(AppConfig().apply { version = si.version; channel = si.channel }) }

                                (get("API_COUNTRY_AREA_CODE") as? CountryAreaCode)?.apply { save() }

                            }

                            viewModel.getState<GetStep1ApiState>().b(GetStep1ApiState(true))

                        }
                        else -> {
                            // The message is compared case-insensitively by lowercasing both
                            // sides; the clear also needs checkAuth.
                            if (it.message.toLowerCase() == "No Authorization".toLowerCase() && checkAuth) SessionManager.AuthManager.clear()
                            it as Map<*, *>
                            viewModel.getState<GetStep1ApiState>().b(GetStep1ApiState(false))
                        }
                    }
                is Map<*, *> -> {
                    // Entries that are not responses are skipped; the first failed response ends the check
                    var allSuccess = false
                    // For example, {API_SYSTEM: success, API_USER: success} ends true, while
                    // {API_SYSTEM: success, API_USER: failed} breaks with false; a map holding no
                    // ApiResponse at all stays false and counts as failure.
                    for ((_, value) in it) {
                        if (value !is ApiResponse<*>) continue
                        if (value.status == "success") {
                            allSuccess = true
                            continue
                        }
                        // Unlike the single-response path, this clear does not look at checkAuth.
                        if (value.message.toLowerCase() == "No Authorization".toLowerCase()) SessionManager.AuthManager.clear()
                        allSuccess = false
                        break
                    }
                    if (allSuccess) {
                        (it as Map<String, *>).let {
                            // A missing or non-UserInfo value sets session.userInfo to null.
                            it["API_USER"].let { userInfo ->
                                App2.get().session.userInfo = userInfo as? UserInfo
                            }
                            (it["API_SYSTEM"] as? SystemInfo)?.let { systemInfo ->
                                App2.get().setAppConfig(AppConfig().apply { version = systemInfo.version; channel = systemInfo.channel })
                            }
                            // save() runs only when the value really is a CountryAreaCode; any
                            // other value is skipped.
                            it["API_COUNTRY_AREA_CODE"].let { countyArea ->
                                (countyArea as? CountryAreaCode)?.apply { save() }
                            }
                        }
                        viewModel.getState<GetStep1ApiState>().b(GetStep1ApiState(true))
                    }
                    if (!allSuccess) viewModel.getState<GetStep1ApiState>().b(GetStep1ApiState(false))
                }
            }
        }

    }

    /**
     * The failure state is produced before logging; the toast is empty_search when the message
     * contains "(No such file or directory)" in any case, and net_error3 otherwise, including when
     * the message is null.
     */
    class ApiErrorHandler(private val model: BaseViewModel, private val viewModel: SplashVM) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            viewModel.getState<GetStep1ApiState>().b(GetStep1ApiState(false))
            Log.d(model.tag, it.message ?: "")
            if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }

    }

    /**
     * isSuccess is true only after the handler has stored the results.
     */
    data class GetStep1ApiState(val isSuccess: Boolean) : ViewState()

}
