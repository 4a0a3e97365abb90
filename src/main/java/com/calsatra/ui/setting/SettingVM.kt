/*
 * Sends the logout request for the settings screen and turns the reply into events on mEvents2. A
 * successful reply posts LogoutSuccessEvent and then clears the local database. A failed reply
 * posts LogoutFailEvent, and first clears stored authorization when the server's message is "No
 * Authorization" in any letter case. The request goes through applySchedulers and
 * applyLoadingState before subscribing, and the subscription is handed to addSubscription. A
 * request that errors posts no event and only shows a toast.
 */
package com.calsatra.ui.setting

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.db.room.AppDatabase
import com.calsatra.api3.ApiService as UserService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.UserInfo
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * logout's success handler reads the logout reply as either one ApiResponse or a Map of them.
 */
class SettingVM(
        private val userService: UserService,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    val logTag = "SettingVM"
    /**
     * response data LiveData
     */
    val userProfileLiveData = MutableLiveData<UserInfo>()
    data class LogoutSuccessEvent(private val response : ApiResponse) : BaseEvent()
    data class LogoutFailEvent(private val response: ApiResponse) : BaseEvent()
    data class GetUserProfileResult(private var data : UserInfo? = null) : BaseEvent()

    fun logout() {
        // singleOrError turns the stream into a Single, so a logout stream that completes empty or
        // emits more than one item reaches the error handler below instead of the success branch.
        val observable = userService.logout().singleOrError()
                .applySchedulers(schedulerProvider)
                .applyLoadingState()
        addSubscription(observable.subscribeBy(
                {
                    Log.d(logTag, "${it.message}")
                    Log.d(tag, "${it.message}")
                    // Error messages containing "(No such file or directory)", in any letter case,
                    // show the empty_search text, and every other error shows net_error3.
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                {
                    when(it) {
                        is ApiResponse -> {
                            when(it.status) {
                                "success" -> {
                                    mEvents2.value = LogoutSuccessEvent(it)
                                    AppDatabase.DbManager.clearAll()
                                }
                                else -> {
                                    // Lowercasing both sides makes this a case-insensitive
                                    // equality, so "no authorization" or "NO AUTHORIZATION" also
                                    // clears the stored auth before the fail event is posted.
                                    if (it.message.lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.AuthManager.clearAuth()
                                    }
                                    mEvents2.value = LogoutFailEvent(it)
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // 1 when any entry succeeded, 0 when none did or the first failure stopped the scan
                            var status = 0
                            var response: ApiResponse? = null
                            // Entries are scanned in the map's iteration order, and values that
                            // are not ApiResponse are skipped. For example, a success then a
                            // failure ends with status 0 and the failure as response, while a
                            // failure met first stops the scan at once.
                            loop@ for ((_, value) in it) {
                                when(value) {
                                    is ApiResponse -> {
                                        response = value
                                        when(value.status) {
                                            "success" -> {
                                                status = 1
                                            }
                                            else -> {
                                                if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                    SessionManager.AuthManager.clearAuth()
                                                }
                                                status = 0
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                            // status can only be 1 after an ApiResponse entry was stored, so
                            // response is non-null here. An empty map, or one without ApiResponse
                            // values, leaves response null, and no event is posted.
                            if (status == 1) {
                                mEvents2.value = LogoutSuccessEvent(response!!)
                                AppDatabase.DbManager.clearAll()
                            } else if (status == 0) {
                                response?.let { r -> mEvents2.value = LogoutFailEvent(r) }
                            }
                        }
                    }
                }
        ))
    }
}
