/*
 * Shows three switch rows for push, message tone and vibration, each read from AppProviders.prefs
 * and written back as soon as it is toggled. Each row gets its embedded ViewSwitchBinding and sets
 * the checked state before attaching a listener, so filling the switch does not trigger a write.
 */
package com.calsatra.ui.setting

import android.os.Bundle
import android.view.View
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivitySettingMsgBinding
import com.calsatra.databinding.ViewSwitchBinding
import com.calsatra.di.vm.SettingVM
import com.calsatra.ui.basenew.OwohFragment

class SettingMsgFmt : OwohFragment<ActivitySettingMsgBinding, SettingVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_msg
    }

    override fun onViewCreated(container: View, savedInstanceState: Bundle?) {
        super.onViewCreated(container, savedInstanceState)
        binding.pushRow.run {
            getSubViewBinding<ViewSwitchBinding>().run {
                // The cast gives the row's binding a local name that shadows the fragment's
                // binding inside this block.
                val binding = this as ViewSwitchBinding
                // Checked only when canPush is exactly "1". Toggling writes "1" or "0" to it.
                binding.sbIos.isChecked = AppProviders.prefs.canPush == "1"
                binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                    AppProviders.prefs.canPush = if (isChecked) "1" else "0"
                }
            }
        }
        binding.toneRow.run {
            getSubViewBinding<ViewSwitchBinding>().run {
                val binding = this as ViewSwitchBinding
                // Unlike canPush, which is stored as the text "1" or "0", tone and vibrate are
                // stored directly as booleans.
                binding.sbIos.isChecked = AppProviders.prefs.isMsgTone
                binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                    AppProviders.prefs.isMsgTone = isChecked
                }
            }
        }
        binding.vibrateRow.run {
            getSubViewBinding<ViewSwitchBinding>().run {
                val binding = this as ViewSwitchBinding
                binding.sbIos.isChecked = AppProviders.prefs.isMsgVibrate
                binding.sbIos.setOnCheckedChangeListener { button, isChecked ->
                    AppProviders.prefs.isMsgVibrate = isChecked
                }
            }
        }
    }
}
