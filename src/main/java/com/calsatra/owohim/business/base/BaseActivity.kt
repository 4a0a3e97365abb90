/*
 * Sets up each screen: onCreate inflates the data-binding layout, passes the view model to it,
 * then calls bindViewModel and observeViewModel in that order. Resume and pause report page stats;
 * resume also recreates the screen when the language setting has changed and reports daily
 * activity for logged-in users. One loading dialog, built on the app's current activity, is shared
 * by the show and hide calls.
 */
package com.calsatra.owohim.business.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.owohim.event.FlagHolder
import com.calsatra.ui.basenew.LocaleManager
import com.calsatra.util.DateUtils
import com.calsatra.util.StatsManager
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: T

    /**
     * createViewModelLazy runs while the base constructor runs, before subclass property
     * initializers, so it must not read subclass fields; the view model itself is only built on
     * first access.
     */
    private val viewModelLazy: Lazy<V> = createViewModelLazy()
    val viewModel: V
        get() = viewModelLazy.value
    /**
     * Fragments clear this when they launch an activity, which blocks further launches; onResume
     * sets it back to true.
     */
    var interactive = true

    private var loadingDialog: AlertDialog? = null

    private var themeId = -1
    private var trackActive = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().addActivity(this)
        // 固定竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        themeId = LocaleManager.getLanguageSetting()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // -999 means the layout takes no view model variable, so both the variable and the
        // lifecycle owner are skipped.
        if (getVariableId() != -999) {
            binding.setVariable(getVariableId(), viewModel)
            binding.lifecycleOwner = this
        }
        bindViewModel(viewModel)
        observeViewModel(viewModel)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    override fun onResume() {
        super.onResume()
        if (trackActive) {
            StatsManager.trackBeginPage(this, this)
            StatsManager.trackPageDuration(this, this,true)
        }
        interactive = true
        // themeId stays -1 until onCreate runs, which skips this check. Example: the screen is
        // created under setting 1 and the user switches to 2 elsewhere; on return 2 ≠ 1, so the
        // screen recreates with the new locale.
        if (themeId != -1 && themeId != LocaleManager.getLanguageSetting()) {
            recreate()
        }
        reportUserActive()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearDisposablesIfIdle()
        if (trackActive) {
            StatsManager.trackEndPage(this, this)
            StatsManager.trackPageDuration(this, this, false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        App.getInstance().removeActivity(this)
        super.onDestroy()
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun getVariableId(): Int

    protected abstract fun createViewModelLazy(): Lazy<V>

    protected open fun bindViewModel(viewModel: V) {}

    /** Runs right after bindViewModel; screens subscribe to the view model's LiveData here. */
    protected open fun observeViewModel(viewModel: V) {}

    private fun reportUserActive() {
        // Posts FlagHolder(true) and sets the stats user whenever the stored last-active date
        // isn't today; this method itself never updates that date.
        if (AppProviders.prefs.userAccount.isLoggedIn() && AppProviders.getPrefs().getLastActiveDate() != DateUtils.today()) {
            Log.e("seven", "saveUserActiveDate() 执行上报用户活跃app..........")
            EventBus.getDefault().post(FlagHolder(true))
            StatsManager.setStatsUser(this)
        }
    }

    fun showLoading() {
        showLoadingDialog()
    }

    fun hideLoading() {
        dismissLoadingDialog()
    }

    companion object {

    }

    fun showLoadingDialog() {
        // The dialog is built on the app's current activity, not on this one. If there is none,
        // no dialog is shown.
        var actv = App.currentContext
        // A dialog that is already showing is reused; otherwise a new one is created, or the field
        // becomes null when there is no current activity.
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            loadingDialog =
                actv?.let { AlertDialog.Builder(it, R.style.DialogBackgroundTransparent) }?.create()
        }
        loadingDialog?.show()
        // Content is set after show because AlertDialog installs its own layout when it is first
        // shown, which would replace an earlier setContentView.
        loadingDialog?.setContentView(R.layout.loading)
    }

    fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            if (loadingDialog != null && !isActivityGone(this)) {
                loadingDialog?.dismiss()
            }
        }
        // The reference is always dropped, so the next show builds a new dialog even if this one
        // could not be dismissed.
        loadingDialog = null
    }

    private fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

}
