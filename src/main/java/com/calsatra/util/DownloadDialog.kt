/*
 * Shows an update prompt whose buttons depend on the status string in VersionInfo. The caller sets
 * the version info, callback and skip flag before the view is created, because onViewCreated reads
 * them at once. bindInfo passes the info to DownloadVM and wires the buttons. Cancel exits the
 * process on "force-update", calls onWarningAccepted on "warning" and calls onOtherAction for any
 * other status. Download opens the Play Store or a configured update URL, depending on the stored
 * region. The checkbox saves its state into the warningAlert preference and keeps the stored
 * version.
 */
package com.calsatra.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.VersionInfo
import com.calsatra.model.WarningAlertInfo
import com.calsatra.databinding.DialogCustBinding
import com.calsatra.di.vm.DownloadVM
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class DownloadDialog : OwohBaseDialogFragment<DialogCustBinding, DownloadVM>() {
    val TAG = "DownloadDialog"
    val FORCE_UPDATE = "force-update"
    val WARNING = "warning"
    /**
     * When null, Cancel on a non-forced status does nothing.
     */
    var callback: DownloadCallback? = null
        private set
    private var skipWarning = false
    /**
     * Starts as an empty VersionInfo. If it is set to null, bindInfo skips both the view model and
     * all button wiring.
     */
    private var versionInfo: VersionInfo? = VersionInfo()

    fun setVersionInfo(vi: VersionInfo?) {
        versionInfo = vi
    }

    fun setDownloadCallback(callback: DownloadCallback?) {
        this.callback = callback
    }

    /**
     * Only read in setupButtons, so it has no effect once the view is created.
     */
    fun setSkipWarning(sw: Boolean) {
        skipWarning = sw
    }

    override fun getLayoutId() = R.layout.dialog_cust

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInfo()
        setupCheckbox()
    }

    fun bindInfo() {
        Log.d(
            TAG,
            "[init] warning info: isHidden: ${AppProviders.getPrefs().warningAlert.isHidden}, version: ${AppProviders.getPrefs().warningAlert.version}"
        )
        // The buttons get the status captured here, so later changes to versionInfo do not change
        // their behaviour.
        versionInfo?.let {
            viewModel.applyDownloadInfo(it)
            setupButtons(it.status)
        }
    }

    fun setupCheckbox() {
        binding.agreeCheckBox.setOnCheckedChangeListener { _, b ->
            Log.d(
                TAG,
                "[Current] warning info: isHidden: $b, version: ${AppProviders.getPrefs().warningAlert.version}"
            )
            // A new object is written rather than changing the stored one, and it copies the
            // current version so only isHidden changes. For example, stored {isHidden=false,
            // version=v} becomes {true, v} when the box is checked.
            AppProviders.getPrefs().warningAlert = WarningAlertInfo().apply {
                isHidden = b
                version = AppProviders.getPrefs().warningAlert.version
            }
            Log.d(
                TAG,
                "[Pref] warning info: isHidden: ${AppProviders.getPrefs().warningAlert.isHidden}, version: ${AppProviders.getPrefs().warningAlert.version}"
            )
        }
    }

    fun setupButtons(status: String) {
        // A false flag leaves showIgnore at whatever the view model set.
        if (skipWarning) {
            viewModel.showIgnore.value = false
        }
        binding.txtUrl.setSafeOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.app.example/")
                )
            )
        }
        binding.btnCancel.setSafeOnClickListener {
            // Exact string comparison, so any status other than the two constants, including an
            // unknown one, takes the onOtherAction branch.
            if (status == FORCE_UPDATE) {
                exitApp()
            } else if (status == WARNING) {
                callback?.onWarningAccepted()
            } else {
                callback?.onOtherAction()
            }
        }
        binding.btnDownload.setSafeOnClickListener {
            // China builds download directly; other regions go through the app store
            val region = AppProviders.getPrefs().regionDownload
            // Any region value other than exactly "china" opens the store.
            if (region != "china") {
                openMarket()
            } else {
                openDownloadUrl()
            }
        }
    }

    private fun openMarket() {
        val appID = AppUtils.getAppPackageName()
        Log.d(TAG, "appID: $appID")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appID"))
        // Uses the app's tracked top activity if there is one, and otherwise the activity hosting
        // this dialog.
        val piList =
            (App.instance.topActivity ?: requireActivity()).packageManager.queryIntentActivities(intent, 0)
        var installed = false
        // The first resolver from the com.android.vending package gets an explicit component and
        // task flags. If none resolves, the browser link below is used instead.
        for (pi in piList) {
            if (pi.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val activityInfo = pi.activityInfo
                val componentName =
                    ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name
                    )
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.component = componentName
                startActivity(intent)
                installed = true
                break
            }
        }
        if (!installed) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appID")
                )
            )
        }
    }

    private fun openDownloadUrl() {
        // With no update URL configured, the click does nothing.
        if (AppProviders.getPrefs().systemConfig.androidUpdate == null) {
            return
        }
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(AppProviders.getPrefs().systemConfig.androidUpdate)
            )
        )
    }

    private fun exitApp() {
        // Sends the task to the background first, then ends the process. Nothing after this call
        // runs.
        val activity = context as Activity
        activity.moveTaskToBack(true)
        Process.killProcess(Process.myPid())
        System.exit(1)
    }

    interface DownloadCallback {
        fun onWarningAccepted()
        fun onOtherAction()
    }
}
