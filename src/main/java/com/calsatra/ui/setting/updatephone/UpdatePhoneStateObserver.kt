package com.calsatra.ui.setting.updatephone

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.data.model.UserInfo
import com.calsatra.owohim.event.FilterHolder
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 *  更新手机号页面-观察者
 *  通过使用ViewState, 提供一个统一的界面更新方式
 */
class UpdatePhoneStateObserver<T>(private val activity: BaseActivity<*, *>, private val phoneActivity: UpdatePhoneActivity) : Observer<ViewState> {

    override fun onChanged(it: ViewState?) {
        // Null states are ignored.
        if (it == null) return
        // StartCodeEvent starts the 60-second countdown and FailSendSMSEvent cancels it. A
        // successful send leaves the countdown running.
        when (it) {
            is ErrorState -> ToastUtils.showShort(it.message)
            is ErrorState2 -> ToastUtils.showShort(it.message)
            is MessageState -> ToastUtils.showShort(it.message)
            is LoadingState2 -> activity.resetAppContext()
            is LoadingState -> activity.dismissDialog()
            is UpdatePhoneVM.StartCodeEvent -> UpdatePhoneActivity.startCountdownOf(phoneActivity)
            is UpdatePhoneVM.SuccessSendSMSEvent -> {
            }
            is UpdatePhoneVM.FailSendSMSEvent -> UpdatePhoneActivity.stopCountdownOf(phoneActivity)
            is UpdatePhoneVM.UpdatePhoneSuccessEvent -> {
                // 更新本地用户的手机号并通知刷新，然后关闭页面
                println("==============================UpdatePhoneActivity")
                // The session user is updated before the event is posted, so receivers read the
                // new phone.
                val userInfo: UserInfo = App2.session().currentUser()
                userInfo.update(phone = it.phone)
                EventBus.getDefault().post(FilterHolder("binding_phone_toRefresh"))
                // Closes the page only after the local update and the refresh event.
                phoneActivity.finish()
            }
        }
    }
}
