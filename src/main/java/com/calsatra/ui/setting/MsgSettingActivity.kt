/*
 * Shows three switches that mirror stored message preferences: the message mode, which is saved as
 * "1" or "0", plus sound and vibration. Each switch first takes its checked state from AppData and
 * only then gets its listener. The listeners are stateless singletons that write straight to
 * AppData, so every toggle is saved at once and there is no separate save step.
 */
package com.calsatra.ui.setting

import android.os.Bundle
import android.widget.CompoundButton
import com.calsatra.AppConfig as AppData
import com.calsatra.R
import com.calsatra.databinding.ActivitySettingMsgBinding as MsgSettingBinding
import com.calsatra.databinding.ViewSwitchBinding as SwitchItemBinding
import com.calsatra.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MsgSettingActivity: BaseActivity<MsgSettingBinding, SettingVM> () {

    override fun createViewModelLazy(): Lazy<SettingVM> = viewModel()

    override fun bindViewModel(vm: SettingVM) {
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding.voip.subViewBinding as SwitchItemBinding).sbIos.isChecked =
                AppData.getInstance().msgMode() == "1"
        (binding.voip.subViewBinding as SwitchItemBinding).sbIos.setOnCheckedChangeListener(
            ModeSwitchListener
        )

        (binding.sound.subViewBinding as SwitchItemBinding).sbIos.isChecked =
                AppData.getInstance().soundOn()
        (binding.sound.subViewBinding as SwitchItemBinding).sbIos.setOnCheckedChangeListener(
            SoundSwitchListener
        )

        (binding.vibrate.subViewBinding as SwitchItemBinding).sbIos.isChecked =
                AppData.getInstance().vibrateOn()
        (binding.vibrate.subViewBinding as SwitchItemBinding).sbIos.setOnCheckedChangeListener(
            VibrateSwitchListener
        )
    }

    /**
     * These are objects, so they hold no reference to the activity and one instance serves every
     * screen.
     */
    object ModeSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            // It writes the same "1" value that onCreate compares against, so a checked switch
            // reads back as checked.
            AppData.getInstance().setMsgMode(if (isChecked) "1" else "0")
        }
    }

    object SoundSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            AppData.getInstance().setSoundOn(isChecked)
        }
    }

    object VibrateSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            AppData.getInstance().setVibrateOn(isChecked)
        }
    }
}
