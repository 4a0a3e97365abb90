/*
 * Settings screen that sends taps on the language row to LanguageSetActivity and taps on the cache
 * row to clearing Glide's disk cache, followed by a success toast.
 */
package com.calsatra.ui.setting

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calsatra.R
import com.calsatra.databinding.ActivitySettingSysBinding
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.setting.language.LanguageSetActivity
import com.calsatra.util.ext.click
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * system setting
 */
class SysSettingActivity : BaseActivity<ActivitySettingSysBinding, SettingVM>(), View.OnClickListener {

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.language -> {
                navigateTo(LanguageSetActivity::class.java)
            }
            R.id.cache -> {
                clearCache(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both rows share onClick, which picks the action by view id.
        binding.language.click {
            onClick(it)
        }
        binding.cache.click {
            onClick(it)
        }
    }
    /**
     * bind view model
     * @param vm SettingVM
     */
    override fun bindViewModel(vm: SettingVM) {
    }
    /**
     * clear app cache
     * @param context Context
     */
    private fun clearCache(context: Context) {
        // The try only covers the direct call and starting the thread, so an exception thrown
        // inside the new thread is not caught here.
        try {
            // Glide's clearDiskCache must not run on the main thread, so on the main looper the
            // work moves to a new thread, while off the main thread it runs directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread(Runnable {
                    Glide.get(context).clearDiskCache()
                    ToastUtils.showLong(R.string.common_success)
                }).start()
            } else {
                Glide.get(context).clearDiskCache()
                ToastUtils.showLong(R.string.common_success)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createViewModel(): Lazy<SettingVM> = viewModel()

    override fun layoutId(): Int = R.layout.activity_setting_sys

    override fun bindingVariable(): Int = 6
}
