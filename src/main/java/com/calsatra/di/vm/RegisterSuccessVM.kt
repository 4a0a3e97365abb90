/*
 * View model that logs in by phone number, code and password through ApiService. A successful
 * reply is emitted once on mutableEvent as SuccessLogin tagged "phone", and a failed one posts
 * login_failed. Replies come as a single BaseResponse or as a Map judged by this file's own
 * private allResponsesSucceeded.
 */
package com.calsatra.di.vm

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserAccount
import com.calsatra.api3.ApiService
import com.calsatra.ui.EmptyState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class RegisterSuccessVM(private val userService: ApiService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    val TAG = "RegisterSuccessVM"

    /**
     * Extends EmptyState so it can be sent through mutableEvent. method records how the login was
     * made.
     */
    data class SuccessLogin(val response : UserAccount,val method: String) : EmptyState()

    fun loginByPhone(code: String, phone: String, password: String) {
        Log.d(TAG,"loginByPhone")
        autoClear(userService.loginByPhone(code,phone,password).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false))
            .subscribeBy(onNext = {
            when {
                it is BaseResponse -> when {
                    it.status != "success" -> {
                        // The comparison ignores case; the login_failed toast follows in every
                        // failure case.
                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                            AuthPrompt.showAuthDialog()
                        }
                        it as UserAccount
                        postToast(R.string.login_failed)
                    }
                    else -> {
                        mutableEvent.value = SuccessLogin(it as UserAccount,"phone")
                    }
                }
                it is Map<*, *> -> when (it.allResponsesSucceeded()) {
                    true -> {
                        // If the map succeeded but holds no UserAccount, neither an event nor a
                        // toast is produced.
                        it.values.filterIsInstance<UserAccount>().firstOrNull()?.let { account ->
                            mutableEvent.value = SuccessLogin(account,"phone")
                        }
                    }
                    false -> {
                        it as? UserAccount
                        postToast(R.string.login_failed)
                    }
                }
            }
        }, onError = {
            Log.d(TAG, it.message ?: "")
            when {
                // A case-insensitive match shows empty_search, and any other error shows
                // net_error3.
                it.message?.contains("(No such file or directory)",true) == true -> {
                    ToastUtils.showShort(R.string.empty_search)
                }
                else -> {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }
        }))

    }

}

// True when at least one response succeeded and none failed; a failed "No Authorization" response prompts for login.
private fun Map<*, *>.allResponsesSucceeded(): Boolean {
    // Being private at top level, this copy is visible only in this file, so it does not clash
    // with the same-named helper in RecommendVM.kt.
    var succeeded = false
    for ((_, value) in this) {
        if (value !is BaseResponse) continue
        if (value.status == "success") {
            succeeded = true
            continue
        }
        if (value.msg?.lowercase() == "No Authorization".lowercase()) {
            AuthPrompt.showAuthDialog()
        }
        return false
    }
    return succeeded
}
