/*
 * Observes toast-style states from the bind-email screen and maps each to a UI effect. The effect
 * is a toast from a resource id or error text, a context reset, a dialog dismissal, or, for the
 * bind-email result, updating the stored user and closing the screen. Unmatched states are
 * ignored.
 */
package com.calsatra.ui.setting.bindingemail

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.owohim.event.FilterHolder
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class StateObserver(private val activity: BaseActivity<*, *>,
                    private val emailActivity: BindingEmailActivity) : Observer<ToastState> {
    override fun onChanged(it: ToastState?) {
        // LiveData can deliver null, which is dropped before the type dispatch.
        if (it == null) {
            return
        }
        when (it) {
            is ErrorToastState -> ToastUtils.showShort(it.resId)
            is FailToastState -> ToastUtils.showShort(it.resId)
            is SuccessToastState -> ToastUtils.showShort(it.resId)
            is AnyErrorResult -> ToastUtils.showShort(it.errorMsg)
            is DismissToastState -> activity.resetAppContext()
            is IdleToastState -> activity.dismissDialog()
            is AnyListResult<*> -> if (it.apiTag == "API_TAG_BINDINGEMAIL") {
                // Only a list result tagged API_TAG_BINDINGEMAIL counts as a completed bind. Its
                // str1 becomes the current user's email, and a refresh event goes out on the
                // default EventBus before the screen finishes.
                AppProviders.prefs.currentUser.updateInfo(email = it.str1)
                EventBus.getDefault()
                        .post(FilterHolder("binding_email_toRefresh"))
                // emailActivity is the screen being closed; activity serves only the dialog and
                // context calls above.
                emailActivity.finish()
            }
            else -> {
            }
        }
    }
}
