package com.calsatra.ui.base

import android.app.Activity
import androidx.lifecycle.ViewModel
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.owohim.event.FlagHolder
import com.calsatra.ui.basenew.LocaleManager
import com.calsatra.util.DateUtils
import com.calsatra.util.StatsManager
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

abstract class BaseActivity<T : ViewDataBinding, V : ViewModel> : AppCompatActivity() {


    lateinit var binding: T
    /**
     * createViewModelLazy() runs while this base class is being constructed, before subclass
     * properties are initialized; the returned Lazy is only resolved on the first read of vm.
     */
    val vm: V by createViewModelLazy()
    /**
     * -1 means no mode has been recorded yet, so onResume skips the recreate check.
     */
    private var savedThemeMode = -1
    var resumed = true

    /** The screen's layout; screens override this or layoutId. */
    protected open fun getLayoutId(): Int = layoutId()

    /** The layout and variable hooks under the other names some screens override. */
    protected open fun layoutId(): Int = 0

    protected open fun bindingVariable(): Int = -999

    protected open fun getVariableId(): Int = bindingVariable()

    /** The screen's view model; screens override this or createViewModel. */
    protected open fun createViewModelLazy(): Lazy<V> = createViewModel()

    protected open fun createViewModel(): Lazy<V> = provideViewModel()

    /** The screen's view model under the third name screens give this hook. */
    protected open fun provideViewModel(): Lazy<V> = lazyViewModel()

    /** The screen's view model under the fourth name screens give this hook. */
    protected open fun lazyViewModel(): Lazy<V> = getVmClass()

    /** The screen's view model under the fifth name screens give this hook. */
    protected open fun getVmClass(): Lazy<V> =
        throw IllegalStateException("${javaClass.name} names no view model")

    protected open fun bindViewModel(viewModel: V) {}

    /** Runs right after bindViewModel; screens subscribe to the view model's LiveData here. */
    protected open fun observeViewModel(viewModel: V) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.addActivity(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//禁止横屏
        // Records the mode this screen was built with; onResume compares it to recreate after the
        // mode changes while this screen is in the background.
        savedThemeMode = LocaleManager.getLanguageSetting()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.apply {
            // -999 means the layout has no view model variable
            if (getVariableId() != -999) {
                setVariable(getVariableId(), vm)
                // Without a lifecycle owner, LiveData used in the layout's binding expressions
                // would not update the views.
                setLifecycleOwner(this@BaseActivity)
            }
        }
        bindViewModel(vm)
        observeViewModel(vm)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here applies the LocaleHelper configuration before any resources of this
        // activity are loaded.
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    override fun onResume() {
        super.onResume()

        StatsManager.trackBeginPage(this, this)

        resumed = true
        if (savedThemeMode != -1 && savedThemeMode != LocaleManager.getLanguageSetting()) {
            recreate()
        }

        saveUserActiveDate()
    }


    override fun onPause() {
        super.onPause()

        StatsManager.trackEndPage(this, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Only the loading dialog this activity opened is closed and dropped here (dismissDialog
        // skips it: isDestroyed is already true in onDestroy); another screen's stays up.
        if (App.dialog?.ownerActivity === this) {
            App.dialog?.dismiss()
            App.dialog = null
        }
        App.instance.removeActivity(this)
        super.onDestroy()
    }


    /** Opens another screen of this app (go without a model or extras). */
    fun navigateTo(cls: Class<out AppCompatActivity?>) = go(cls)

    fun go(
        cls: Class<out AppCompatActivity?>,
        model: Serializable? = null,
        extras: Bundle? = null
    ) {
        val intent = Intent(this, cls)
        model?.let {
            // Receiving screens read this object under the "model" key.
            intent.putExtra("model", model)
        }
        extras?.let {
            intent.putExtras(extras)
        }
        startActivity(intent)
    }


    private fun saveUserActiveDate(){

        // Signed-out users are never reported as active.
        if(AppProviders.prefs.userAccount.isLoggedIn()){
            val saveTime = AppProviders.prefs.getLastActiveDate()

            val today = DateUtils.today()
            if(saveTime != today){
                Log.e("dev", "saveUserActiveDate() 执行上报用户活跃app..........")
                EventBus.getDefault().post(FlagHolder(true))
                StatsManager.setStatsUser(this)
            }
        }
    }

    fun dismissDialog(){
        // The dialog is shared through App, so it is only dismissed while this activity is still
        // alive. If dismissing throws, the shared reference is dropped so later calls do not touch
        // that dialog again.
        if(App.dialog != null && App.dialog!!.isShowing && !isDestroyed){

            try {

                App.dialog?.dismiss()

            } catch (e: Exception) {
                Log.e("BaseActivity", "error: $e")
                App.dialog = null
            }
        }
    }


    fun resetAppContext(){
        if(!isActivityGone(this)){
            try {

                dismissDialog()

                // The old shared dialog is dismissed first so it is not left showing once it is
                // replaced.
                App.dialog = AlertDialog.Builder(this, R.style.DialogBackgroundTransparent).create().also {
                    it.setOwnerActivity(this)
                    it.show()
                    it.setContentView(R.layout.loading)
                }

            } catch (e: Exception) {
                Log.e("BaseActivity", "error: $e")
            }
        }
    }


    /**
     * 页面已关闭或已销毁
     */
    private fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
}
