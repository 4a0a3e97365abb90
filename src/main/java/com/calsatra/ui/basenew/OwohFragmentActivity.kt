/*
 * Base activity that keeps each screen in portrait, wraps its context with LocaleManager,
 * registers it in the app's activity stack and offers one transparent loading dialog. onCreate
 * records the language setting, and onResume compares against it to recreate the screen before
 * reporting daily activity. onDestroy hides the dialog and leaves the stack before the framework
 * teardown.
 */
package com.calsatra.ui.basenew

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.owohim.event.FlagHolder
import com.calsatra.util.DateUtils
import com.calsatra.util.StatsManager
import com.ralvotro.arch.ui.base.BaseFragmentActivity
import com.ralvotro.arch.ui.base.FileName
import org.greenrobot.eventbus.EventBus

open class OwohFragmentActivity<V : ViewDataBinding> : BaseFragmentActivity<V>() {


    private var loadingDialog: AlertDialog? = null

    /**
     * Read lazily from the "bo" intent extra. When the extra is missing, an empty OwohDto is used,
     * and getIntentDto hands this same instance to the base class.
     */
    open val dto: OwohDto by lazy {
        (intent?.getSerializableExtra("bo") ?: OwohDto()) as OwohDto
    }

    override fun getIntentDto(): FileName? {
        return dto
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        preCreate();
        super.onCreate(savedInstanceState)
        // Added after super.onCreate and removed in onDestroy before super.onDestroy, so the stack
        // holds the activity between these two calls.
        App.activityStack().addActivity(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        themeMode = LocaleManager.getLanguageSetting()
    }

    fun preCreate() {}

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    override fun onDestroy() {
        hideLoading()
        App.activityStack().removeActivity(this)
        super.onDestroy()
    }

    /**
     * Holds -1 until onCreate stores the language setting. onResume treats -1 as nothing to
     * compare.
     */
    private var themeMode = -1

    override fun onResume() {
        super.onResume()

        // Recreate when the language setting changed while this screen was in the background
        if (themeMode != -1 && themeMode != LocaleManager.getLanguageSetting()) {
            this@OwohFragmentActivity.recreate()
        }

        reportActiveDate()
    }

    /**
     * Runs on every resume for a logged-in user whose stored last active date differs from
     * DateUtils.today(). For example, stored yesterday and resumed today, it posts
     * FlagHolder(true) and sets the stats user.
     */
    private fun reportActiveDate() {
        if (AppProviders.getPrefs().userAccount.isLoggedIn()) {
            if (AppProviders.getPrefs().getLastActiveDate() != DateUtils.today()) {
                Log.e("seven", "saveUserActiveDate() 执行上报用户活跃app..........")
                EventBus.getDefault().post(FlagHolder(true))
                StatsManager.setStatsUser(this)
            }
        }
    }


    fun showLoading() {
        // A dialog that exists but is not showing is replaced with a new one. One that is already
        // showing is shown again as it is.
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            loadingDialog = AlertDialog.Builder(this, R.style.DialogBackgroundTransparent).create()
        }
        loadingDialog!!.show()
        loadingDialog!!.setContentView(R.layout.loading)
    }

    fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            if (loadingDialog != null)
                // Dismissed from onDestroy too, where isDestroyed is already true. The reference
                // is cleared either way.
                loadingDialog!!.dismiss()
        }
        loadingDialog = null
    }
}
