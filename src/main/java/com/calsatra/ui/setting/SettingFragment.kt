/*
 * Shows the settings page, sends each row tap to a sub-page or an action, and turns view-model
 * states into toasts or the loading indicator. onViewCreated asks the view model for a version
 * check, and a successful CheckVersionResult stores its data in versionInfo. showPopUp reads
 * versionInfo when the version row is tapped, so the result of that check decides between a toast
 * and the download dialog. The region row flips the stored region between "china" and
 * "international" and posts a RegionHolder event. A ToggleState event whose enabled flag is false
 * closes the page.
 */
package com.calsatra.ui.setting

import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.VersionInfo
import com.calsatra.databinding.ActivitySettingBinding
import com.calsatra.di.vm.SettingVM
import com.calsatra.owohim.event.RegionHolder
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.setting.agreement.UserAgreementFragment
import com.calsatra.ui.setting.feedback.FeedBackFragment
import com.calsatra.util.DownloadDialog
import com.calsatra.util.ServerConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingFragment : OwohFragment<ActivitySettingBinding, SettingVM>(), View.OnClickListener {

    private val settingMsgFmt = SettingMsgFmt()

    val logTag = "SettingFragment"

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Starts as a default VersionInfo rather than null. Only a successful check with non-null data
     * replaces it, so a failed check keeps the previous value.
     */
    var versionInfo: VersionInfo? = VersionInfo()

    /**
     * The three toast states show their string resource briefly. DismissToastState shows the
     * loading indicator and IdleToastState hides it.
     */
    override fun observeViewModel(vm: SettingVM) {
        vm.stateLiveData.observe(this) {
            when(it) {
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> {
                    showLoading()
                }
                is IdleToastState -> {
                    hideLoading()
                }
                is SettingVM.CheckVersionResult -> {
                    Log.d(logTag, "${it.isSuccess}, data: ${it.downloadInfo}")
                    // A failed result, or a success whose downloadInfo is null, is only logged and
                    // leaves versionInfo unchanged.
                    if (it.isSuccess) {
                        val downloadInfo = it.downloadInfo
                        downloadInfo?.let {
                            versionInfo = it
                        }
                    }
                }
            }
        }
    }

    private fun showPopUp() {
        Log.d(logTag, "[showPopUP] status: ${versionInfo?.status}")
        // A null versionInfo, or one whose status is "", ends here with the failure toast and no
        // dialog.
        if (versionInfo == null || versionInfo?.status == "") {
            ToastUtils.showLong(getString(R.string.setting_check_update_fail))
            return
        }
        // The dialog has the skip-warning flag set. Accepting the warning dismisses it, and the
        // other action shows the same "unchanged" toast as the "allow" branch below.
        val dialog = DownloadDialog()
        dialog.setVersionInfo(versionInfo)
        dialog.setSkipWarning(true)
        dialog.setDownloadCallback(object : DownloadDialog.DownloadCallback {
            override fun onWarningAccepted() {
                dialog.dismiss()
            }
            override fun onOtherAction() {
                ToastUtils.showLong(getString(R.string.setting_check_update_unchange))
            }
        })
        // A status of exactly "allow" reports no change with a toast. Any other non-empty status
        // opens the dialog over owohActivity.
        if ("allow" == versionInfo?.status) {
            ToastUtils.showLong(getString(R.string.setting_check_update_unchange))
        } else {
            dialog.show(owohActivity)
        }
    }

    override fun onViewCreated(container: View, savedInstanceState: Bundle?) {
        super.onViewCreated(container, savedInstanceState)
        // The check starts when the view is created, so a tap on the version row before the result
        // arrives still sees the earlier versionInfo.
        viewModel.checkVersion()
        binding.run {
            // All eight rows use this fragment as their listener, and onClick tells them apart by
            // view id.
            setOnClickListeners(acc, msg, sys, ver, pp, userAgreement, feedback, llSwitchVer)
            // The version text is ServerConfig.blankValue followed by " v" and the installed
            // version name, so version name 2.3.0 adds " v2.3.0".
            ver.setContent(ServerConfig.blankValue + " v${AppUtils.getAppVersionName()}")
            // The label names the region a tap would switch to. A stored "international" shows the
            // China label, and any other value shows the international label.
            val isInternational = AppProviders.prefs.region == "international"
            if (isInternational) {
                switchVer.text = getString(R.string.profile_region_china)
            } else if (!isInternational) {
                switchVer.text = getString(R.string.profile_region_international)
            }
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe
    fun onEvents(event: ToggleState) {
        // Only a disabled ToggleState closes the page. An enabled one is ignored.
        if (!event.enabled) {
            finishPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the indicator updates after returning from another page. A
        // match with AppUtils.getAppVersionName() shows the arrow; any other value shows the red circle.
        if (AppProviders.prefs.warningAlert.version == AppUtils.getAppVersionName()) {
            binding.ver.binding.rightDrawableIv.setImageResource(R.drawable.svg_arrow_right)
        } else {
            binding.ver.binding.rightDrawableIv.setImageResource(R.drawable.shape_red_circle)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.acc -> {
                // The account and feedback pages open only through checkLoginBeforeAction. The
                // other rows navigate directly.
                AppProviders.prefs.userAccount.checkLoginBeforeAction {
                    PageRouter.startFragment(AccSettingFragment::class.java)
                }
            }
            R.id.msg -> {
                PageRouter.startFragment(SettingMsgFmt::class.java)
            }
            R.id.sys -> {
                PageRouter.startFragment(SettingSysFragment::class.java)
            }
            R.id.ver -> {
                showPopUp()
            }
            R.id.pp -> {
                // The privacy and agreement rows open the same fragment, told apart by OwohDto
                // type 1 for pp and 0 for userAgreement.
                PageRouter.startFragment(UserAgreementFragment::class.java, OwohDto(type = 1))
            }
            R.id.userAgreement -> {
                PageRouter.startFragment(UserAgreementFragment::class.java, OwohDto(type = 0))
            }
            R.id.feedback -> {
                AppProviders.prefs.userAccount.checkLoginBeforeAction {
                    PageRouter.startFragment(FeedBackFragment::class.java)
                }
            }
            R.id.llSwitchVer -> {
                // The group history is cleared before RegionHolder is posted. The posted value is
                // read from region after it has been written.
                val isInternational = AppProviders.prefs.region == "international"
                // "international" becomes "china", and any other stored value becomes
                // "international". The label set in onViewCreated is not refreshed here.
                if (isInternational) {
                    AppProviders.prefs.region = "china"
                } else if (!isInternational) {
                    AppProviders.prefs.region = "international"
                }
                AppProviders.prefs.historyData = null
                EventBus.getDefault().post(RegionHolder(AppProviders.prefs.region))
            }
        }
    }
}
