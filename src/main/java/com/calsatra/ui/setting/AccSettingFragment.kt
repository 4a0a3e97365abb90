/*
 * Lets the signed-in user open the phone, email and password screens and log out. Clicks on all
 * four buttons go through onClick, which routes by view id. The exit button first asks for
 * confirmation, and only the dialog's positive button calls viewModel.logout(). The result comes
 * back through stateLiveData: the API_TAG_LOGOUT result clears local session data, notifies other
 * screens over EventBus and closes the page. FilterHolder events sent after a phone or email
 * binding reload the stored user into userLiveData.
 */
package com.calsatra.ui.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.ActivitySettingAccBinding
import com.calsatra.di.vm.SettingVM
import com.calsatra.owohim.event.FilterHolder
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.auth.PushSettingEvent
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.im.ImSessionManager
import com.calsatra.ui.setting.bindingemail.BindingEmailActivity
import com.calsatra.ui.setting.updatephone.UpdatePhoneActivity
import com.calsatra.ui.setting.updatepwd.UpdatePwdActivity
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Account setting page.
 */
class AccSettingFragment : OwohFragment<ActivitySettingAccBinding, SettingVM>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_acc
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the view model with the user stored in preferences, so the page starts with the
        // current account values.
        viewModel.userLiveData.value = AppProviders.prefs.user
        with(binding) {
            email.setSafeOnClickListener { this@AccSettingFragment.onClick(it) }
            phone.setSafeOnClickListener { this@AccSettingFragment.onClick(it) }
            updatePsw.setSafeOnClickListener { this@AccSettingFragment.onClick(it) }
            exit.setSafeOnClickListener { this@AccSettingFragment.onClick(it) }
        }
    }

    override fun onClick(v: View?) {
        // A null view, or a view with any other id, is ignored.
        when (v?.id) {
            R.id.phone -> {
                PageRouter.startActivityWithModel(UpdatePhoneActivity::class.java)
            }
            R.id.email -> {
                PageRouter.startActivityWithModel(BindingEmailActivity::class.java)
            }
            R.id.updatePsw -> {
                PageRouter.startActivityWithModel(UpdatePwdActivity::class.java)
            }
            R.id.exit -> {
                showLogoutDialog()
            }
        }
    }

    /**
     * Show confirmation dialog of logout.
     */
    private fun showLogoutDialog() {
        // showDialog may return null; in that case no dialog is shown and logout cannot be started
        // from here.
        OwohDialog().showDialog(getString(R.string.version_check_force_no), positiveListener = View.OnClickListener {
                    viewModel.logout()
                })
                ?.show(owohActivity)
    }

    override fun isEventBusEnabled() = true

    @Subscribe
    fun onEvent(holder: FilterHolder) {
        // Both refresh filters reload the same stored user; any other filter string is ignored.
        when (holder.filter) {
            "binding_phone_toRefresh" -> {
                viewModel.userLiveData.value = AppProviders.prefs.user
            }
            "binding_email_toRefresh" -> {
                viewModel.userLiveData.value = AppProviders.prefs.user
            }
        }
    }

    override fun bindViewModel(vm: SettingVM) {
        vm.stateLiveData.observe(this, Observer { any ->
            when (any) {
                is AnyListResult<*> -> {
                    // Only the logout tag is acted on; list results with other tags fall through
                    // silently.
                    when (any.apiTag) {
                        "API_TAG_LOGOUT" -> {
                            ToastUtils.showLong(R.string.logged_out)
                            // The stored user is cleared before any event is posted, and the page
                            // is finished only after every cleanup call has run.
                            AppProviders.prefs.user.clear()
                            ImSessionManager().logout()
                            StatsManager.clearStatsUser(owohActivity)
                            EventBus.getDefault().post(PushSettingEvent("0"))
                            EventBus.getDefault().post(ToggleState(false))
                            EventBus.getDefault().post(PostIdHolder(""))
                            finishPage()
                        }
                    }
                }
                is AnyErrorResult -> {
                    // Any error, including a failed logout, only shows its message; the page stays
                    // open and no session data is cleared.
                    ToastUtils.showLong(any.errorMsg)
                }
            }
        })
    }
}
