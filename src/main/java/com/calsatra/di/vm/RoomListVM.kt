/*
 * Logs the current user into the instant-messaging service in two stages. fetchRoomList requests a
 * login response from GroupChatApi, and loginIm passes its usersig, with the stored user id, to
 * ImConfigHelper.login. The result reaches the view as LoginResultState on mutableState. Its text
 * is empty on success and holds the login_failed string on every failure path. A reply may be a
 * single BaseResponse or a Map of responses, and either one reaches loginIm only when its status
 * is "success".
 */
package com.calsatra.di.vm

import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.IMLoginResponse
import com.calsatra.owohim.ActionCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.api3.GroupChatApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class RoomListVM(
        private val imService: GroupChatApi,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * LoadingStartConsumer and LoadingEndAction bracket the request, and the subscription is
     * passed to autoClear. On a network error, login_failed is posted. A message containing "(No
     * such file or directory)" then shows the empty_search toast, and any other error shows
     * net_error3.
     */
    fun fetchRoomList() {
        autoClear(
                imService.login()
                        .applySchedulers(
                                schedulerProvider
                        )
                        .doOnSubscribe(
                                LoadingStartConsumer(
                                        this,
                                        false
                                )
                        )
                        .doFinally(
                                LoadingEndAction(
                                        this,
                                        false
                                )
                        )
                        .subscribeBy(
                                onError = { t ->
                                    mutableState.value =
                                            LoginResultState(
                                                    text = AppProviders.resourceProvider.getString(R.string.login_failed)
                                            )
                                    if (t.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                                        ToastUtils.showShort(R.string.empty_search)
                                    } else {
                                        ToastUtils.showShort(R.string.net_error3)
                                    }
                                },
                                onNext = { r ->
                                    if (r is BaseResponse) {
                                        when (r.status) {
                                            "success" -> {
                                                // A successful single BaseResponse is taken to be an
                                                // IMLoginResponse and cast to it.
                                                loginIm(r as IMLoginResponse)
                                            }
                                            else -> {
                                                // Case-insensitive match on the message, with a null
                                                // msg never matching. The auth dialog is shown
                                                // before the failure state is posted.
                                                if (r.msg?.lowercase() == "No Authorization".lowercase()) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                mutableState.value =
                                                        LoginResultState(
                                                                text = AppProviders.resourceProvider.getString(R.string.login_failed)
                                                        )

                                            }
                                        }
                                    } else if (r is Map<*, *>) {
                                        // isSuccess ends true only if no BaseResponse value failed
                                        // and at least one succeeded; the first failure stops the
                                        // scan. The key is unused.
                                        var isSuccess = false
                                        for ((key, value) in r) {
                                            if (value is BaseResponse) {
                                                when (value.status) {
                                                    "success" -> {
                                                        isSuccess = true
                                                    }
                                                    else -> {
                                                        if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                                            AuthPrompt.showAuthDialog()
                                                        }
                                                        isSuccess = false
                                                        break
                                                    }
                                                }
                                            }
                                        }

                                        // The login data is picked separately from the status
                                        // scan: it is the first IMLoginResponse among the values,
                                        // in iteration order. A Map whose statuses all succeed but
                                        // which holds no IMLoginResponse still posts login_failed.
                                        val loginResponse = r.values.filterIsInstance<IMLoginResponse>().firstOrNull()
                                        if (isSuccess && loginResponse != null) {
                                            loginIm(loginResponse)
                                        } else {
                                            mutableState.value =
                                                    LoginResultState(
                                                            text = AppProviders.resourceProvider.getString(R.string.login_failed)
                                                    )
                                        }
                                    }
                                }
                        )
        )
    }

    /**
     * Falls back to an empty user id when currentUser.userId is null. The callback below writes
     * mutableState directly.
     */
    fun loginIm(response: IMLoginResponse) {
        ImConfigHelper.login(AppProviders.prefs
                .currentUser
                .userId ?: "", response.usersig, object : ActionCallback {
            // Offline push is set up with the app context, and the unread total is requested over
            // the non-system conversations. Only after both does the empty-text success state go
            // out.
            override fun onSuccess() {
                ImConfigHelper.setOfflinePush(AppProviders.resourceProvider.getContext())
                ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations())

                mutableState.value =
                        LoginResultState(text = "")
            }

            // Only desc reaches the toast, prefixed with "errmsg: "; code is ignored.
            override fun onError(code: Int, desc: String) {
                mutableState.value =
                        LoginResultState(text = AppProviders.resourceProvider.getString(R.string.login_failed))
                Toast.makeText(AppProviders.resourceProvider.getContext(), "errmsg: $desc", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Empty text means the IM login succeeded, while every failure carries the login_failed
     * string. The toString override matches the generated data class format.
     */
    data class LoginResultState(
            val text: String
    ) : ToastState() {
        override fun toString(): String {
            return "LoginResultState(text=" + text + ")"
        }
    }

}
