/*
 * Shows the root settings menu, where a single onClick dispatches on view id to sub-screens, the
 * update check, the agreement pages and a region toggle. The account and feedback rows pass their
 * navigation to checkLogin instead of navigating directly. The update check takes a different
 * route depending on region, and onResume sets the version row's indicator by comparing the app
 * version with the stored latest version. A ToggleState(false) event, which AccSettingActivity
 * posts after a logout, closes this screen.
 */
package com.calsatra.ui.setting

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppConfig as AppData
import com.calsatra.R
import com.calsatra.util.ext.checkLogin
import com.calsatra.databinding.ActivitySettingBinding as SettingBinding
import com.calsatra.owohim.event.ToggleState
import com.calsatra.owohim.event.RegionHolder
import com.calsatra.owohim.event.SettingClosedEvent
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.ui.setting.agreement.UserAgreementActivity
import com.calsatra.ui.setting.feedback.FeedBackActivity
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.UpdateCallback
import com.calsatra.util.UpdateChecker
import com.calsatra.util.ext.setOnClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingAct: BaseActivity<SettingBinding, SettingVM>(), View.OnClickListener {

    override fun createViewModelLazy(): Lazy<SettingVM> = viewModel()

    override fun bindViewModel(vm: SettingVM) {
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if an already registered subscriber registers again, so unregistering
        // first keeps that from happening.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        binding.acc.setOnClick { onClick(it) }
        binding.msg.setOnClick { onClick(it) }
        binding.pp.setOnClick { onClick(it) }
        binding.ver.setOnClick { onClick(it) }
        binding.userAgreement.setOnClick { onClick(it) }
        binding.sys.setOnClick { onClick(it) }
        binding.feedback.setOnClick { onClick(it) }
        binding.switchVer.setOnClick { onClick(it) }

        binding.ver.setContent(AppUtils.getAppName() + " v" + AppUtils.getAppVersionName())

        // Any region other than "international", including "china" or an unset value, shows the
        // international label. The label names the region that the toggle would switch to.
        if (AppData.getInstance().region() == "international") {
            binding.switchVer.text = getString(R.string.profile_region_china)
        } else {
            binding.switchVer.text = getString(R.string.profile_region_international)
        }

        FirstEnterGuide.checkFirstEnter(this, "SETTING_FIRST_ENTER")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.acc -> {
                // Navigation runs inside the lambda, so checkLogin decides whether the account
                // screen opens.
                AppData.getInstance().user().checkLogin {
                    navigateTo(AccSettingActivity::class.java)
                }
            }

            R.id.msg -> {
                navigateTo(MsgSettingActivity::class.java)
            }

            R.id.sys -> {
                navigateTo(SysSettingActivity::class.java)
            }

            R.id.ver -> {
                // This callback has no branch for a found update, and onChecking does nothing.
                val updateCallback = object : UpdateCallback {
                    override fun onChecking() {
                    }

                    override fun onCheckFailed() {
                        ToastUtils.showLong(getString(R.string.setting_check_update_fail))
                    }

                    override fun onNoUpdate() {
                        ToastUtils.showLong(getString(R.string.setting_check_update_unchange))
                    }
                }
                val updateChecker = UpdateChecker(this, updateCallback)
                // Any region other than "china" uses the default update check. For "china", a null
                // updateUrl means no check runs and no toast is shown.
                if (AppData.getInstance().region() != "china") {
                    updateChecker.checkUpdate(false)
                } else {
                    if (AppData.getInstance().appConfig().updateUrl() != null) {
                        val updateUrl = AppData.getInstance().appConfig().updateUrl()!!
                        updateChecker.checkUpdate(false, updateUrl)
                    }
                }
            }

            R.id.pp -> {
                val bundle = Bundle()
                // Both agreement rows open the same activity and are told apart only by the
                // showType value.
                bundle.putInt("showType", 1)
                ActivityLauncher.start(this, UserAgreementActivity::class.java, bundle)
            }

            R.id.userAgreement -> {
                val bundle = Bundle()
                bundle.putInt("showType", 0)
                ActivityLauncher.start(this, UserAgreementActivity::class.java, bundle)
            }

            R.id.feedback -> {
                AppData.getInstance().user().checkLogin {
                    navigateTo(FeedBackActivity::class.java)
                }
            }

            R.id.switchVer -> {
                // Toggle between the international and the china region
                val isInternational = AppData.getInstance().region() == "international"
                // A region of "international" becomes "china", and any other value, including an
                // unset one, becomes "international". The switchVer label is set only in onCreate.
                if (isInternational) {
                    AppData.getInstance().setRegion("china")
                } else if (!isInternational) {
                    AppData.getInstance().setRegion("international")
                }
                // The group listener is cleared before subscribers learn of the new region.
                AppData.getInstance().setGroupListener(null)
                // It posts the value read back from AppData after setting it.
                EventBus.getDefault().post(RegionHolder(AppData.getInstance().region()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen returns to the front, so it picks up a newer latest
        // version. Any difference between the two strings, even a latest value that is older,
        // shows the red circle.
        if (AppData.getInstance().versionInfo().latestVersion() == AppUtils.getAppVersionName()) {
            val ivCheckVer = binding.ver.binding.ivRight
            ivCheckVer.setImageResource(R.drawable.svg_arrow_right)
        } else {
            val ivCheckVer = binding.ver.binding.ivRight
            ivCheckVer.setImageResource(R.drawable.shape_red_circle)
        }
    }

    @Subscribe
    fun onEvents(event: ToggleState) {
        // Only a logout closes this screen; ToggleState(true) is ignored.
        if (!event.enabled) {
            // finish() does not destroy the activity right away, so this instance is still
            // registered when SettingClosedEvent is posted.
            finish()
            EventBus.getDefault().post(SettingClosedEvent())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calling unregister again here keeps the single register from onCreate balanced.
        EventBus.getDefault().unregister(this)
    }
}
