package com.calsatra.ui.setting.bindingemail

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.UserManager
import com.calsatra.owohim.event.FilterHolder
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class StateObserver(private val activity: BaseActivity<*, *>,
                    private val activity1: BindingEmailActivity) : Observer<ViewState> {
    override fun onChanged(it: ViewState?) {
        // LiveData may deliver null; such updates are ignored.
        if (it == null) {
            return
        }
        when (it) {
            is ErrorState -> ToastUtils.showShort(it.message)
            is ErrorState2 -> ToastUtils.showShort(it.message)
            is MessageState -> ToastUtils.showShort(it.message)
            is LoadingState2 -> activity.resetAppContext()
            is LoadingState -> activity.dismissDialog()
            is BindingEmailVM.BindingEmailSuccess -> {
                // The email is saved before the event is posted, so stored user info is already
                // updated when subscribers run.
                UserManager.getInstance().getUserInfo().saveUserInfo(email = it.email)
                EventBus.getDefault()
                        .post(FilterHolder("binding_email_toRefresh"))
                // activity1 is the screen being closed; activity serves only the dialog and
                // context calls above.
                activity1.finish()
            }
            else -> {
            }
        }
    }
}
