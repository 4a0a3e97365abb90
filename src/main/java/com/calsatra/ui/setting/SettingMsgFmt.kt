package com.calsatra.ui.setting

import android.os.Bundle
import android.view.View
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivitySettingMsgBinding
import com.calsatra.databinding.ViewSwitchBinding
import com.calsatra.di.vm.SettingVM
import com.calsatra.ui.basenew.OwohFragment

/**
 * Each row wraps a ViewSwitchBinding. A switch reflects prefs when the view is created and writes
 * back on every change.
 */
class SettingMsgFmt : OwohFragment<ActivitySettingMsgBinding, SettingVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_msg
    }

    override fun onViewCreated(container: View, savedInstanceState: Bundle?) {
        super.onViewCreated(container, savedInstanceState)
        binding.pushRow.run {
            subViewBinding.run {
                // This cast throws ClassCastException if the row's subViewBinding is not a
                // ViewSwitchBinding.
                val binding = this as ViewSwitchBinding
                // Checked only when level is exactly "1". Toggling writes "1" or "0" to region.
                binding.sbIos.isChecked = AppProviders.prefs.level == "1"
                binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                    AppProviders.prefs.region = if (isChecked) "1" else "0"
                }
            }
        }
        binding.toneRow.run {
            subViewBinding.run {
                val binding = this as ViewSwitchBinding
                binding.sbIos.isChecked = AppProviders.prefs.currentExp
                binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                    AppProviders.prefs.defaultName = isChecked
                }
            }
        }
        binding.vibrateRow.run {
            subViewBinding.run {
                val binding = this as ViewSwitchBinding
                binding.sbIos.isChecked = AppProviders.prefs.levelUpExp
                binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                    AppProviders.prefs.setVibrate(isChecked)
                }
            }
        }
    }
}
