/*
 * Fetches a user's profile page and publishes the outcome on mutableState, inherited from
 * BaseViewModel, tagged API_TAG_GETUSERANDPET. loadUserAndPet runs the request on the
 * SchedulerProvider's schedulers, wraps it in BaseViewModel's loading start and end hooks, and
 * hands the subscription to addDisposable. A reply is either one BaseResponse or a Map of them.
 * Each shape becomes an AnyListResult on success or an AnyErrorResult otherwise, and stream errors
 * also raise a toast.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserInfo
import com.calsatra.response.UserPageResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class PersonlVM30(
  private val userService: com.calsatra.api3.ApiService,
  private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

  /**
   * Backing LiveData for the shown user; userInfo returns this same instance, so writes through
   * either name are seen by both.
   */
  val userAndPet = MutableLiveData<UserInfo>()

  /** The profile page reads and writes the shown user as userInfo: the same LiveData. */
  val userInfo: MutableLiveData<UserInfo> get() = userAndPet

  /** True while the page shows another user's profile. */
  val otherFlag = MutableLiveData<Boolean>()

  val loading = MutableLiveData<Boolean>()

  fun loadUserAndPet(userId: String) {
    val promptOnAuthFailure = true
    // doOnSubscribe starts the loading state and doFinally ends it, which runs after success,
    // error or disposal alike.
    val disposable = userService.getUser(userId)
      .applySchedulers(schedulerProvider)
      .doOnSubscribe(BaseViewModel.LoadingStartConsumer(this, false))
      .doFinally(BaseViewModel.LoadingEndAction(this, false))
      .subscribeBy(onError = { throwable ->
        mutableState.value = AnyErrorResult(
          throwable.message,
          apiTag = "API_TAG_GETUSERANDPET"
        )
        if (throwable.message?.contains("(No such file or directory)", true) == true) {
          // The error state is posted before the toast. A message containing the phrase, in any
          // casing, shows the empty-search text; any other or null message shows the network error
          // text.
          ToastUtils.showShort(R.string.empty_search)
        } else {
          ToastUtils.showShort(R.string.net_error3)
        }
      }, onNext = { response: Any ->
        when (response) {
          is BaseResponse -> {
            if (response.status == "success") {
              val resp = response as UserPageResponse
              mutableState.value = AnyListResult(
                resultT = resp,
                apiTag = "API_TAG_GETUSERANDPET"
              )
            } else {
              val msg = response.msg?.lowercase()
              // Both sides are lowercased, so any casing of No Authorization matches, while a null
              // msg never does. The error result is posted whether or not the dialog shows.
              if (msg == "No Authorization".lowercase() && promptOnAuthFailure) {
                AuthPrompt.showAuthDialog()
              }

              val resp = response as UserPageResponse
              mutableState.value = AnyErrorResult(
                resp.msg,
                apiTag = "API_TAG_GETUSERANDPET"
              )
            }
          }
          is Map<*, *> -> {
            // succeeds only if no contained response reports a failure
            var isSuccessful = false
            // Success entries continue the scan, the first failing BaseResponse ends it as a
            // failure, and values of other types are skipped. Example: {a: success, b: fail} fails
            // and {a: success} succeeds, while an empty map or one without BaseResponse values
            // stays false.
            for ((_, value) in response) {
              if (value is BaseResponse) {
                val status = value.status
                if (status == "success") {
                  isSuccessful = true
                  continue
                }

                val msg = value.msg?.lowercase()
                if (msg == "No Authorization".lowercase()) {
                  AuthPrompt.showAuthDialog()
                }
                isSuccessful = false
                break
              }
            }
            if (isSuccessful) {
              val resp = response as UserPageResponse
              mutableState.value = AnyListResult(
                resultT = resp,
                apiTag = "API_TAG_GETUSERANDPET"
              )
            } else if (!isSuccessful) {
              val resp = response as UserPageResponse
              mutableState.value = AnyErrorResult(
                resp.msg,
                apiTag = "API_TAG_GETUSERANDPET"
              )
            }
          }
        }
      })
    // Handed to BaseViewModel so the subscription's lifetime is tracked there.
    addDisposable(disposable)
  }
}
