package com.calsatra.ui.base

import android.app.Activity
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import com.calsatra.App
import com.calsatra.App2
import com.calsatra.owohim.event.FlagHolder
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.DateUtil
import com.calsatra.util.DialogUtil
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

abstract class BaseActivity<T : ViewDataBinding, V : ViewModel> : AppCompatActivity() {


    lateinit var binding: T
    /**
     * getVm2() runs while this base class is being constructed, before subclass properties are
     * initialized; the returned Lazy is only resolved on the first read of vm.
     */
    val vm: V by getVm2()
    /**
     * -1 means no mode has been recorded yet, so onResume skips the recreate check.
     */
    private var savedThemeMode = -1
    var resumed = true

    protected abstract fun getLayoutId(): Int

    protected abstract fun getVariableId(): Int

    protected abstract fun getVm2(): Lazy<V>

    protected abstract fun bindViewModel(viewModel: V)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.addActivity(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//禁止横屏
        // Records the mode this screen was built with; onResume compares it to recreate after the
        // mode changes while this screen is in the background.
        savedThemeMode = LocaleHelper.getMode()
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
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here applies the LocaleHelper configuration before any resources of this
        // activity are loaded.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onResume() {
        super.onResume()

        AnalyticsUtil.onResume(this, this);

        resumed = true
        if (savedThemeMode != -1 && savedThemeMode != LocaleHelper.getMode()) {
            recreate()
        }

        saveUserActiveDate2()
    }


    override fun onPause() {
        super.onPause()

        AnalyticsUtil.onPause(this, this);
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        dismissDialog()
        App.instance.removeActivity(this)
        super.onDestroy()
    }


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


    private fun saveUserActiveDate2(){

        // Signed-out users are never reported as active.
        if(App2.get().account().isSignedIn()){
            val saveTime = App2.get().lastActiveDate()

            val today = DateUtil.today()
            if(saveTime != today){
                Log.e("dev", "saveUserActiveDate() 执行上报用户活跃app..........")
                EventBus.getDefault().post(FlagHolder(true))
                AnalyticsUtil.reportUserActive(this)
            }
        }
    }

    fun dismissDialog(){
        // The dialog is shared through App, so it is only dismissed while this activity is still
        // alive. If dismissing throws, the shared reference is dropped so later calls do not touch
        // that dialog again.
        if(App.dialog != null && App.dialog!!.isShowing && !isActivityGone(this)){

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
                App.dialog = DialogUtil.create(App.context!!)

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
