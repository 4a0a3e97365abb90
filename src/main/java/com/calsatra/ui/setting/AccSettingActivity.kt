/*
 * Shows the account settings screen, where the phone, email and password rows open their own
 * screens and the exit row asks for confirmation before calling vm.logout(). The view model
 * reports the result through its events LiveData, and a successful logout clears local state,
 * posts three EventBus events and closes the screen. The activity is registered on EventBus from
 * onCreate to onDestroy, so FilterHolder refresh events can push the cached user into
 * userProfileLiveData again.
 */
package com.calsatra.ui.setting

import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.calsatra.AppConfig as AppData
import com.calsatra.R
import com.calsatra.databinding.ActivitySettingAccBinding as AccSettingBinding
import com.calsatra.owohim.event.ToggleState
import com.calsatra.owohim.event.FilterHolder
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.auth.PushSettingEvent as AuthEvent
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.ui.im.ImSessionManager as ImClient
import com.calsatra.ui.setting.bindingemail.BindingEmailActivity
import com.calsatra.ui.setting.updatephone.UpdatePhoneActivity
import com.calsatra.ui.setting.updatepwd.UpdatePwdActivity
import com.calsatra.util.StatsManager
import com.calsatra.ui.basenew.OwohDialog as ConfirmDialog
import com.calsatra.util.ext.setOnClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccSettingActivity : BaseActivity<AccSettingBinding, SettingVM>(), View.OnClickListener {

    override fun bindViewModel(vm: SettingVM) {
        // The observer is tied to this activity's lifecycle, and the when has no else branch, so
        // any other BaseEvent subtype is dropped without effect.
        vm.events.observe(this, Observer<BaseEvent> { event ->
            when (event) {
                is SettingVM.LogoutSuccessEvent -> {
                    Toast.makeText(this@AccSettingActivity, getString(R.string.logged_out), Toast.LENGTH_SHORT).show()
                    println("==============================AccSettingActivity")
                    // On logout success, local user data, the IM client and the session are
                    // cleared before the events go out, so subscribers already see the logged-out
                    // state. ToggleState(false) also makes SettingAct finish itself.
                    AppData.getInstance().user().clear()
                    ImClient().logout()
                    StatsManager.clearStatsUser(this@AccSettingActivity)
                    EventBus.getDefault().post(AuthEvent("0"))
                    EventBus.getDefault().post(ToggleState(false))
                    EventBus.getDefault().post(PostIdHolder(""))
                    // Default EventBus delivery runs subscribers on the posting thread before post
                    // returns, so a registered SettingAct has already called finish() by the time
                    // this line runs.
                    finish()
                }
                is SettingVM.LogoutFailEvent ->
                    Toast.makeText(this@AccSettingActivity, getString(R.string.log_out_failed), Toast.LENGTH_SHORT).show()
                is SettingVM.GetUserProfileResult -> {
                    // nothing to do
                }
            }
        })
    }

    /**
     * Only the two refresh types are handled; any other FilterHolder type is ignored.
     */
    @Subscribe
    fun onEvent(event: FilterHolder) {
        // The filter is matched by exact string, and both branches have the same effect.
        when (event.filter) {
            "binding_phone_toRefresh" -> vm.userProfileLiveData.setValue(AppData.getInstance().user())

            "binding_email_toRefresh" -> vm.userProfileLiveData.setValue(AppData.getInstance().user())
        }
    }

    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when (view?.id) {
            R.id.phone -> navigateTo(UpdatePhoneActivity::class.java)

            R.id.email -> navigateTo(BindingEmailActivity::class.java)

            R.id.updatePsw -> navigateTo(UpdatePwdActivity::class.java)

            R.id.exit -> {
                // Nothing is logged out here; the logout happens only from the dialog's confirm
                // button.
                confirmLogout()
            }
        }
    }

    // Asks for confirmation before logging out
    private fun confirmLogout() {
        // Confirming runs vm.logout(); cancelling does nothing here.
        val dialog = ConfirmDialog().build(getString(R.string.version_check_force_no), onConfirm = View.OnClickListener {
            vm.logout()
        })
        // If build returns null, no dialog is shown and logout can never be reached from this tap.
        dialog?.show(this)
    }

    override fun createViewModelLazy(): Lazy<SettingVM> = viewModel()

    /**
     * This is the same value that the other two setting screens return.
     */
    override fun getVariableId(): Int = 6

    override fun getLayoutId(): Int = R.layout.activity_setting_acc

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus needs at least one @Subscribe method to register, which onEvent provides, and
        // this registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Passes the cached user to userProfileLiveData when the screen opens; the two FilterHolder
        // refresh types repeat this call.
        vm.userProfileLiveData.setValue(AppData.getInstance().user())

        // All four rows route through onClick, which picks the action by view id.
        binding.phone.setOnClick { onClick(it) }
        binding.email.setOnClick { onClick(it) }
        binding.updatePsw.setOnClick { onClick(it) }
        binding.exit.setOnClick { onClick(it) }

        FirstEnterGuide.checkFirstEnter(this, "ACCOUNT_SETTING_FIRST_ENTER")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Until this call, FilterHolder events are still delivered, including while the screen is
        // stopped.
        EventBus.getDefault().unregister(this)
    }

}
