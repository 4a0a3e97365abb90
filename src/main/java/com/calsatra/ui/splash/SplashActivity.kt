/*
 * Runs the launch screen and decides where the user goes next from the states the view model
 * posts. onCreate sets up the layout, leaves at once when the activity was only brought to the
 * front, and asks the view model for initial data. bindViewModel reacts to each state: it shows
 * toasts, toggles the loading view, and handles the version check and the advert result. A
 * successful version check goes through showDownloadDialog, which either shows the update dialog
 * or calls reportActiveDate directly. After a short delay, reportActiveDate opens the guide,
 * fetches an advert or opens home.
 */
package com.calsatra.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.databinding.ActivitySplashBinding
import com.calsatra.di.vm.SplashVM
import com.calsatra.model.VersionInfo
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohActivity
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.AppNavigator
import com.calsatra.util.DownloadDialog
import com.calsatra.util.ShareIntentHolder

class SplashActivity : OwohActivity<ActivitySplashBinding, SplashVM>() {
    /**
     * These are the VersionInfo.status values that let showDownloadDialog skip the update dialog.
     */
    private val warningType = "warning"
    private val allowType = "allow"
    override fun getLayoutId4() = R.layout.activity_splash

    override fun onResume() {
        super.onResume()
        // Hands the current intent to ShareIntentHolder each time the screen resumes.
        ShareIntentHolder.setIntentData(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // Activity在历史堆栈中启动 但是Acitivity已经启动  则直接结束当前Activity
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // When a splash is brought back to the front with no shared path held, home is opened
            // with true before this copy closes. Otherwise this copy only closes.
            if (!ShareIntentHolder.hasPath()) {
                AppNavigator.openHome(true, this@SplashActivity)
            }
            finish()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setStatusBarColor(this@SplashActivity, ContextCompat.getColor(this@SplashActivity, R.color.colorPrimary))
        }
        // The default region is written on every launch until reportActiveDate clears
        // isFirstOpenApp on the guide path.
        if (AppProviders.prefs.isFirstOpenApp) {
            AppProviders.prefs.region = "china"
        }
        // Starts the chain of work. Its results come back through stateLiveData, which
        // bindViewModel observes.
        viewModel.fetchInitialData()
    }


    override fun bindViewModel(vm: SplashVM) {
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> hideLoading()
                is IdleToastState -> showLoading()
                is SplashVM.GetStep1ApiState -> {
                    // On success, downloadInfo, which may be null, goes to showDownloadDialog. On
                    // failure, a dialog the user cannot cancel offers a reconnect, which starts a
                    // fresh SplashActivity and closes this one.
                    if (it.isSuccess) {
                        showDownloadDialog(it.downloadInfo)
                    } else {
                        AlertDialog.Builder(this@SplashActivity).setTitle(getString(R.string.info))
                                .setMessage(getString(R.string.alert_network))
                                .setPositiveButton(getString(R.string.reconnect)) { dialog, _ ->
                                    dialog.dismiss()
                                    startActivity(Intent(this@SplashActivity, SplashActivity::class.java))
                                    finish()
                                }.create().apply {
                                    setCancelable(false)
                                    // This guard keeps the dialog from being shown for an activity
                                    // that is already finishing.
                                    if (!this@SplashActivity.isFinishing) {
                                        this.show()
                                    }
                                }
                    }

                }
                is SplashVM.GetSplashAdvertSuccess -> {
                    // Only the first advert is checked, and it needs a non-empty url and at least
                    // one image before the advert screen is used.
                    if (it.data.advertisement.isNotEmpty() && it.data.advertisement[0].url.isNotEmpty() && it.data.advertisement[0].images.isNotEmpty()) {
                        //有广告先预取图片
                        Glide.with(this).load(it.data.advertisement[0].url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .preload(it.data.advertisement[0].images[0].width, it.data.advertisement[0].images[0].width)
                        // The whole advert payload reaches AdvertActivity through OwohDto.
                        PageRouter.startFragment(AdvertActivity::class.java, dto = OwohDto(advertData = it.data))
                        finish()
                    } else {
                        //没有广告资讯 进主页
                        AppNavigator.openHome(false, this@SplashActivity)
                        finish()
                    }
                }
                is AnyErrorResult -> {
                    //其他错误直接进主页
                    AppNavigator.openHome(false, this@SplashActivity)
                    finish()
                }

            }
        })
    }

    /**
     * The dialog and its callback are built before the decision, so both user outcomes continue to
     * reportActiveDate. For example, status "warning" with isHidden true skips the dialog, and so
     * does status "allow". Status "warning" with isHidden false shows the dialog, and so does a
     * null versionInfo, because its null status falls to the else branch.
     */
    private fun showDownloadDialog(versionInfo: VersionInfo?) {
        val downloadDialog = DownloadDialog()
        downloadDialog.setVersionInfo(versionInfo)
        downloadDialog.setDownloadCallback(object : DownloadDialog.DownloadCallback {
            override fun onWarningAccepted() {
                reportActiveDate()
            }

            override fun onOtherAction() {
                reportActiveDate()
            }
        })


        when {
            warningType == versionInfo?.status && AppProviders.prefs.warningAlertInfo.isHidden -> {
                reportActiveDate()
            }
            allowType == versionInfo?.status -> {
                reportActiveDate()
            }
            else -> {
                downloadDialog.show(this)
            }
        }
    }

    private fun reportActiveDate() {
        // The posted block runs on the main thread 200 ms later.
        binding.root.postDelayed({
            when {
                AppProviders.prefs.isFirstOpenApp -> {
                    PageRouter.startFragment(GuideFragment::class.java)
                    // The flag is cleared only after the guide starts, so the guide appears once.
                    AppProviders.prefs.isFirstOpenApp = false
                    finish()
                }
                AppProviders.prefs.advertSettings().isAdvertEnabled() -> {
                    // This branch does not call finish. The screen stays until
                    // GetSplashAdvertSuccess or AnyErrorResult arrives.
                    viewModel.fetchSplashAdvert()
                }
                else -> {
                    //进首页
                    AppNavigator.openHome(false, this@SplashActivity)
                    finish()

                }
            }
        }, 200)
    }
}
