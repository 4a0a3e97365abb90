/*
 * Turns each ToastState from UpdatePhoneVM into a UI action. These are toasts, dismissing a
 * dialog, resetting the app context, stopping the countdown after a failed code send, or finishing
 * the page after a successful phone update.
 */
package com.calsatra.ui.setting.updatephone

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.model.UserInfo
import com.calsatra.owohim.event.FilterHolder
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 *  更新手机号页面-观察者
 *  通过使用ViewState, 提供一个统一的界面更新方式
 */
class UpdatePhoneStateObserver<T>(private val activity: BaseActivity<*, *>, private val phoneActivity: UpdatePhoneActivity) : Observer<ToastState> {

    override fun onChanged(it: ToastState?) {
        // A null state is ignored.
        if (it == null) return
        // The get-code click starts the 60-second countdown and a failed send cancels it. A
        // successful send leaves the countdown running.
        when (it) {
            is ErrorToastState -> ToastUtils.showShort(it.resId)
            is SuccessToastState -> ToastUtils.showShort(it.resId)
            is DismissToastState -> activity.resetAppContext()
            is IdleToastState -> activity.dismissDialog()
            is AnyErrorResult -> {
                ToastUtils.showShort(it.errorMsg)
                // Only errors tagged as a code send stop the countdown; other API errors just show
                // their message.
                if (it.apiTag == "API_TAG_SENDMSGCODE") UpdatePhoneActivity.stopCountdownOf(phoneActivity)
            }
            is AnyListResult<*> -> if (it.apiTag == "API_TAG_UPDATEPHONE") {
                // 更新本地用户的手机号并通知刷新，然后关闭页面
                println("==============================UpdatePhoneActivity")
                val userInfo: UserInfo = AppProviders.prefs.currentUser
                // str1 of the result carries the new phone number, which is written onto the
                // locally stored user.
                userInfo.updateInfo(phone = it.str1)
                // Subscribers that listen for this key can refresh their displayed phone binding.
                EventBus.getDefault().post(FilterHolder("binding_phone_toRefresh"))
                phoneActivity.finish()
            }
        }
    }
}
