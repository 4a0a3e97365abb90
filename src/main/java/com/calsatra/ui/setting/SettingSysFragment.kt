/*
 * Shows system settings: the language row opens LanguageFragment, the cache row asks for
 * confirmation before clearing Glide's disk cache, and two switch rows mirror video preferences in
 * AppProviders.prefs. clearCache uses the looper check to choose between a new worker thread and
 * the current one. Errors it catches are printed, and no toast follows them.
 */
package com.calsatra.ui.setting

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivitySettingSysBinding
import com.calsatra.databinding.ViewSwitchBinding
import com.calsatra.di.vm.SettingVM
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.setting.language.LanguageFragment

class SettingSysFragment : OwohFragment<ActivitySettingSysBinding, SettingVM>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_sys
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.language -> {
                PageRouter.startFragment(LanguageFragment::class.java)
            }
            R.id.cache -> {
                // showDialog may return null, so the dialog is shown via a safe call. A null result
                // shows nothing.
                val dialog = OwohDialog().showDialog(
                    contentText = getString(R.string.clear_cache_tip),
                    positiveBackground = R.drawable.round_btn_login_yellow,
                    negativeTextColor = ContextCompat.getColor(owohActivity, R.color.color_555),
                    negativeBackground = R.drawable.shape_cancel_stroge_bg,
                    positiveListener = View.OnClickListener {
                        // The cache is cleared only from the dialog's positive button. No negative
                        // listener is passed.
                        clearCache(owohActivity)
                    })
                dialog?.show(owohActivity)
            }
        }
    }

    override fun onViewCreated(container: View, savedInstanceState: Bundle?) {
        super.onViewCreated(container, savedInstanceState)
        binding.run {
            setOnClickListeners(language, cache)
            fourthRow.run {
                getSubViewBinding<ViewSwitchBinding>().run {
                    val binding = this as ViewSwitchBinding
                    // fourthRow is bound to isWifiLoadVideo and firstRow to isAutoPlayVideo. Each
                    // switch is set before its listener is attached, so filling it does not write
                    // the preference back.
                    binding.sbIos.isChecked = AppProviders.prefs.isWifiLoadVideo
                    binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                        AppProviders.prefs.isWifiLoadVideo = isChecked
                    }
                }
            }
            firstRow.run {
                getSubViewBinding<ViewSwitchBinding>().run {
                    val binding = this as ViewSwitchBinding
                    binding.sbIos.isChecked = AppProviders.prefs.isAutoPlayVideo
                    binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                        AppProviders.prefs.isAutoPlayVideo = isChecked
                    }
                }
            }
        }
    }

    private fun clearCache(context: Context) {
        try {
            // on the main thread the cache is cleared on a worker thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Glide requires clearDiskCache to run off the main thread. An exception thrown
                // inside this thread is outside the surrounding try block.
                Thread {
                    Glide.get(context).clearDiskCache()
                    ToastUtils.showLong(R.string.common_success)
                }.start()
            } else {
                // Callers that are already off the main thread clear the cache inline and show the
                // toast on that same thread.
                Glide.get(context).clearDiskCache()
                ToastUtils.showLong(R.string.common_success)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
