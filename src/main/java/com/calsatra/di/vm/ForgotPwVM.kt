/*
 * Checks a phone number against its country's length limits and, if it fits, asks ApiService to
 * reset the password, reporting the outcome as events. findAccount first posts a loading state,
 * and each reply path then posts an event followed by GifLoadingState(false). The server reply is
 * handled as either a single BaseResponse or a map whose BaseResponse values are checked together.
 * Submit enablement follows whether the phone text is empty.
 */
package com.calsatra.di.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.api3.ApiService
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.CacheUtil
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class ForgotPwVM(private val userService: ApiService,
                 private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

  private val TAG = "ForgotPwVM"
  val toTag: String
    get() = TAG

  val areaCodeText = MutableLiveData<String>()
  val phoneText = MutableLiveData<String>()

  /**
   * Set to false by disableSubmit and recomputed from phoneText by updateSubmitState.
   */
  val submitEnabled = MutableLiveData<Boolean>()

  fun findAccount(areaCode: String, phone: String) {
    // send out event for loading here
    mutableState.value = GifLoadingState(true)
    // Each cached country whose area code equals areaCode is checked on its own, so several
    // matching entries lead to several checks and requests. With no match, no request is sent and
    // no event is posted.
    for (country in CacheUtil.getCountryAreaCodes()) {
      if (country.areaCode == areaCode) {
        Log.d(TAG, "Length: min: ${country.minPhoneLength}, max: ${country.maxPhoneLength}, current: ${phone.length}")
        // Both bounds are inclusive: with min 8 and max 11, a 7-digit phone fails and 8 through 11
        // digits pass.
        if (country.minPhoneLength > phone.length || country.maxPhoneLength < phone.length) {
          mutableEvent.value = FindAccountError("Wrong phone length")
          mutableState.value = GifLoadingState(false)
          continue
        }
        Log.d(TAG, "Length correct")

        autoClear(userService.resetPassword(areaCode, phone)
          .applySchedulers(schedulerProvider)
          .doOnSubscribe(LoadingStartConsumer(this, false))
          .doFinally(LoadingEndAction(this, false))
          .subscribeBy(onError = {
            Log.d(TAG, it.message ?: "")
            mutableEvent.value = FindAccountError(it.message ?: "")

            mutableState.value = GifLoadingState(false)
            if (it.message?.contains("(No such file or directory)", true) == true) {
              // An error message that contains "(No such file or directory)", ignoring case, shows
              // the empty-search toast; any other error shows net_error3.
              ToastUtils.showShort(R.string.empty_search)
            } else {
              ToastUtils.showShort(R.string.net_error3)
            }
          }) { response: Any? ->
            when (response) {
              is BaseResponse -> {
                if (response.status == "success") {
                  mutableEvent.value = FindAccountSuccess(response)
                  mutableState.value = GifLoadingState(false)
                } else {
                  // A non-success reply whose msg equals "No Authorization", ignoring case, also
                  // opens the auth dialog before the fail event is posted.
                  if (response.msg?.lowercase() == "No Authorization".lowercase() == true) {
                    AuthPrompt.showAuthDialog()
                  }
                  mutableEvent.value = FindAccountFail(response)
                  mutableState.value = GifLoadingState(false)
                }
              }
              is Map<*, *> -> {
                // Values are scanned in the map's iteration order, and values that are not a
                // BaseResponse are skipped. The scan stops at the first failing BaseResponse;
                // otherwise summaryResponse ends as the last one seen. Iterating a: success, b:
                // fail, c: success gives Fail(b), a single a: success gives Success(a), and no
                // BaseResponse values give FindAccountError("").
                var isSummaryResponse = false
                var summaryResponse: BaseResponse? = null
                for ((_, obj) in response) {
                  if (obj is BaseResponse) {
                    summaryResponse = obj
                    if (obj.status != "success") {
                      isSummaryResponse = false
                      if (obj.msg?.lowercase() == "No Authorization".lowercase()) {
                        AuthPrompt.showAuthDialog()
                      }
                      break
                    } else {
                      isSummaryResponse = true
                    }
                  }
                }
                if (isSummaryResponse) {
                  mutableEvent.value = FindAccountSuccess(summaryResponse!!)
                  mutableState.value = GifLoadingState(false)
                } else {
                  if (isSummaryResponse == false) {
                    if (summaryResponse != null) {
                      mutableEvent.value = FindAccountFail(summaryResponse)
                    } else {
                      mutableEvent.value = FindAccountError("")
                    }
                    mutableState.value = GifLoadingState(false)
                  }
                }
              }
            }
          })
      }
    }
  }

  fun clearPhone() {
    phoneText.value = ""
  }

  fun disableSubmit() {
    submitEnabled.value = false
  }

  fun updateSubmitState() {
    // Submit is disabled first, then enabled only when the phone text is non-null and non-empty.
    disableSubmit()
    submitEnabled.value = phoneText.value?.length != null && phoneText.value?.length != 0
  }

  /**
   * The loading flag goes to mutableState, while the three outcome classes below are posted to
   * mutableEvent.
   */
  data class GifLoadingState(var isShowLoading: Boolean) : ToastState()
  data class FindAccountSuccess(private val response: BaseResponse) : EmptyState()
  data class FindAccountFail(val response: BaseResponse) : EmptyState()
  data class FindAccountError(private val error: String) : EmptyState()

}
