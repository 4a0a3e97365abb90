/*
 * Drives a screen that either replaces the user's current phone number (updateMode true) or binds
 * a new one (updateMode false). The view fills the input LiveData fields, then calls
 * sendVerificationCode to request an SMS code and updatePhone to submit the number with that code.
 * Each method checks the fields for the current mode first and stops at the first failure with an
 * error message. Results reach the view as ViewState events and toasts. Both response handlers
 * accept either one ApiResponse or a Map of them, and a "no authorization" message in a failed
 * response logs the session out.
 */
package com.calsatra.ui.setting.updatephone

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.service.UserService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.CountryCode
import com.calsatra.model.UserInfo
import com.calsatra.data.response.ApiResponseWrapper
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.PhoneValidator
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class UpdatePhoneVM(
  private val userService: UserService,
  private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

  val areaCodes: MutableList<String> = mutableListOf<String>()
  val areaCodeGroups: MutableList<List<String>> = mutableListOf<List<String>>()

  var countries: List<CountryCode> = emptyList()

  /**
   * Supplies the id for the update-mode SMS request and for updatePhone, and the stored phone that
   * oldPhone must match.
   */
  val userInfo: MutableLiveData<UserInfo> = MutableLiveData()

  /**
   * Selects the flow: true means change the existing number and false means bind one. A null value
   * takes different paths in the two methods.
   */
  val updateMode = MutableLiveData<Boolean>()

  val errorMessage: MutableLiveData<String> = MutableLiveData()
  val oldPhone: MutableLiveData<String> = MutableLiveData()
  val newPhone: MutableLiveData<String> = MutableLiveData()
  val bindPhone: MutableLiveData<String> = MutableLiveData()
  val verificationCode: MutableLiveData<String> = MutableLiveData()

  /**
   * Id sent with the SMS request whenever updateMode is not true.
   */
  val userId = MutableLiveData<String>()

  data class StartCodeResult(val isStart: Boolean) : ViewState()

  data class SuccessSendSMS(val response: ApiResponse) : ViewState()

  data class FailSendSMS(val msg: String) : ViewState()

  data class UpdatePhoneSuccess(val phone: String) : ViewState()

  fun sendVerificationCode() {

    // Only true and false are checked here. A null updateMode skips all validation and goes
    // straight to the request.
    if (updateMode.value == true) {

      if (newPhone.value.isNullOrEmpty()) {
        showErrorMessage(R.string.setting_phonebound_newphonenum)
        return
      }

      if (!PhoneValidator.isValidPhone(newPhone.value)) {
        showErrorMessage(R.string.please_input_regular_phone)
        return
      }

    } else if (updateMode.value == false) {

      if (bindPhone.value.isNullOrEmpty()) {
        showErrorMessage(R.string.setting_bind_phone)
        return
      }

      if (!PhoneValidator.isValidPhone(bindPhone.value)) {
        showErrorMessage(R.string.please_input_regular_phone)
        return
      }
    }

    // Emitted once validation passes and before the request is made, so it arrives even if the
    // request later fails.
    events.value = StartCodeResult(true)


      // The id and the phone are picked by the same test, so a null updateMode pairs userId with
      // bindPhone.
      val id = if (updateMode.value == true) {
        userInfo.value?.id.toString()
      } else {
        userId.value
      }

      val phone =
        if (updateMode.value == true) newPhone.value else bindPhone.value

      // The purpose argument is always "register", whichever mode is active.
      addSubscription(
        userService.sendSmsCode(
          id.toString(),
          phone.toString(), "register"
        )
          .applySchedulers(schedulerProvider)
          .subscribeBy(onSuccess = {
            if (it is ApiResponse) {
              if (it.code == "success") {
                it as ApiResponseWrapper
                events.value =
                  SuccessSendSMS(it)

                postEvent(R.string.send_success)

              } else {
                // Both sides are lowercased, so "No Authorization" and "NO AUTHORIZATION" both
                // trigger logout. The failure event and toast still follow.
                val msg = it.message.lowercase()
                if (msg == "No Authorization".lowercase()) {
                  SessionManager.AuthManager.logout()
                }
                it as ApiResponseWrapper
                events.value =
                  FailSendSMS(it.message)

                ToastUtils.showShort(it.message)
              }

            } else if (it is Map<*, *>) {
              // Entries that are not ApiResponse are ignored. For example, with {a: success, b:
              // failed, c: success}, the loop stops at b, so ok is false and last is b. With no
              // ApiResponse entries at all, ok stays false and last stays null.
              var ok = false
              var last: ApiResponse? = null

              // several responses: the first failed entry decides the result
              for (entry in it.entries) {
                val value = entry.value
                if (value is ApiResponse) {
                  last = value
                  ok = if (value.code == "success") {
                    true
                  } else {
                    val msg = value.message.lowercase()
                    if (msg == "No Authorization".lowercase()) {
                      SessionManager.AuthManager.logout()
                    }
                    false
                  }
                  if (!ok) break
                }
              }

              if (ok) {
                last as ApiResponse
                events.value =
                  SuccessSendSMS(last)

                postEvent(R.string.send_success)
              } else {
                if (!ok) {
                  // If the map held no ApiResponse, last is null and both the event and the toast
                  // carry an empty message.
                  val failMsg = last?.message ?: ""
                  events.value =
                    FailSendSMS(failMsg)

                  ToastUtils.showShort(failMsg)
                }
              }
            }
          }, onError = {
            events.value =
              FailSendSMS("")
            Log.d(tag, it.message.toString())
            if (it.message
                .toString()
                .contains("(No such file or directory)", true)
            ) {
              // A message containing "(No such file or directory)", matched ignoring case, shows
              // empty_search. Any other error shows net_error3. Either way, FailSendSMS("") has
              // already been emitted.
              ToastUtils.showShort(R.string.empty_search)
            } else {
              ToastUtils.showShort(R.string.net_error3)
            }
          })
      )
  }

  fun updatePhone() {

    // Unlike sendVerificationCode, every updateMode other than true, including null, goes through
    // the bind checks here.
    if (updateMode.value == true) {

      if (oldPhone.value.isNullOrEmpty()) {
        showErrorMessage(R.string.setting_phonebound_fullphonenum)
        return
      }

      if (!PhoneValidator.isValidPhone(oldPhone.value)) {
        showErrorMessage(R.string.please_input_regular_phone)
        return
      }

      // A plain string comparison with the stored phone, so the old number must be typed exactly
      // as userInfo holds it.
      if (oldPhone.value != userInfo.value?.phone) {
        showErrorMessage(R.string.please_input_the_same_phone)
        return
      }

      if (newPhone.value.isNullOrEmpty()) {
        showErrorMessage(R.string.setting_phonebound_newphonenum)
        return
      }
      if (!PhoneValidator.isValidPhone(newPhone.value)) {
        showErrorMessage(R.string.please_input_regular_phone)
        return
      }

    } else {
      if (bindPhone.value.isNullOrEmpty()) {
        showErrorMessage(R.string.setting_bind_phone)
        return
      }

      if (!PhoneValidator.isValidPhone(bindPhone.value)) {
        showErrorMessage(R.string.please_input_regular_phone)
        return
      }
    }

    // Checked only for being non-empty. This method does not check whether sendVerificationCode
    // succeeded first.
    if (verificationCode.value.isNullOrEmpty()) {
      showErrorMessage(R.string.verification_code_enter)
      return
    }

    // The same value is later wrapped in UpdatePhoneSuccess, so the view receives the number that
    // was submitted.
    val phone =
      if (updateMode.value == true) newPhone.value else bindPhone.value

    addSubscription(
      userService.updatePhoneNumber(
        userInfo.value!!.id,
        phone.toString(),
        verificationCode.value.toString()
        ).applySchedulers(schedulerProvider)
        .subscribeBy(onSuccess = {
        if (it is ApiResponse) {
          if (it.code == "success") {

            // A null updateMode shows no toast but still emits UpdatePhoneSuccess.
            if (updateMode.value == true) {
              postEvent(R.string.modifi_suc)
            } else if (updateMode.value == false) {
              postEvent(R.string.binding_success)
            }
            events.value =
              UpdatePhoneSuccess(phone.toString())

          } else {
            // On failure the server message is used only for the logout test. The user sees a
            // fixed failure string for the mode, and a null mode shows nothing.
            val msg = it.message.lowercase()
            if (msg == "no authorization") {
              SessionManager.AuthManager.logout()
            }

            if (updateMode.value == true) {
              showErrorMessage(R.string.modifi_failed)

            } else if (updateMode.value == false) {
              showErrorMessage(R.string.binding_fail)

            }
          }

        } else if (it is Map<*, *>) {
          // No response is kept here, so failure feedback is only the fixed mode message, never
          // the server text.
          var ok = false

          // several responses: the first failed entry decides the result
          for (entry in it.entries) {
            val value = entry.value
            if (value is ApiResponse) {
              ok = if (value.code == "success") {
                true
              } else {
                val msg = value.message.lowercase()
                if (msg == "No Authorization".lowercase()) {
                  SessionManager.AuthManager.logout()
                }
                false
              }
              if (!ok) break
            }
          }

          // Success requires at least one ApiResponse entry, and every entry examined must report
          // "success".
          if (ok) {
            if (updateMode.value == true) {
              postEvent(R.string.modifi_suc)
            } else if (updateMode.value == false) {
              postEvent(R.string.binding_success)

            }
            events.value =
              UpdatePhoneSuccess(
                phone.toString()
              )

          } else {

            if (!ok) {
              it as ApiResponse
              if (updateMode.value == true) {
                showErrorMessage(R.string.modifi_failed)
              } else if (updateMode.value == false) {
                showErrorMessage(R.string.binding_fail)

              }
            }
          }
        }

      }, onError = {

          Log.d(tag, it.message.toString())
          if (it.message
              .toString()
              .contains("(No such file or directory)", true)
          ) {
            // This error path emits no ViewState event, unlike the one in sendVerificationCode, so
            // the view gets only a toast.
            ToastUtils.showShort(R.string.empty_search)
          } else {
            ToastUtils.showShort(R.string.net_error3)
          }

      })
    )
  }

}
