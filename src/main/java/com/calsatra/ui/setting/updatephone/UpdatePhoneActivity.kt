/*
 * Lets the user bind a phone number when the stored user has none, or change an existing one,
 * using an area-code picker, a send-code button and a confirm button. onCreate wires the clicks
 * and fills the view model from the current user and the cached country codes. Clicks call
 * sendCode or verifyAndUpdatePhone on UpdatePhoneVM. Results come back through stateLiveData to
 * UpdatePhoneStateObserver, which stops the countdown through the companion helpers or finishes
 * the activity.
 */
package com.calsatra.ui.setting.updatephone

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.calsatra.AppProviders
import com.calsatra.BR
import com.calsatra.R
import com.calsatra.databinding.ActivityUpdatePhoneBinding
import com.calsatra.di.vm.UpdatePhoneVM
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.splash.guide.FirstEnterGuide
import com.calsatra.util.CacheUtil
import com.calsatra.util.CountdownButton
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdatePhoneActivity : BaseActivity<ActivityUpdatePhoneBinding, UpdatePhoneVM>(), View.OnClickListener {

    companion object {
        /**
         * Gives the observer class a way to reach the private countdown methods.
         */
        fun startCountdownOf(activity: UpdatePhoneActivity) {
            activity.startCountdown()
        }

        fun stopCountdownOf(activity: UpdatePhoneActivity) {
            activity.stopCountdown()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_phone
    }

    override fun getVariableId(): Int {
        return BR.vm
    }

    override fun createViewModel(): Lazy<UpdatePhoneVM> = viewModel<UpdatePhoneVM>()

    /**
     * 倒计时按钮
     */
    private var countdownButton: CountdownButton? = null

    override fun bindViewModel(vm: UpdatePhoneVM) {
        // 监听页面变化，统一处理
        vm.stateLiveData.observe(this, UpdatePhoneStateObserver<Any>(this, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three views route to the same onClick, which dispatches on the view id.
        binding.tvGetCode.setSafeOnClickListener { onClick(it) }
        binding.tvConfirmUpdate.setSafeOnClickListener { onClick(it) }
        binding.tvAreaCodeContent.setSafeOnClickListener { onClick(it) }

        initPhoneInfo()
        // 设置倒计时按钮
        countdownButton = CountdownButton(this,
                R.drawable.round_btn_login_blue, R.drawable.round_btn_login_white,
                binding.tvGetCode)

        FirstEnterGuide.showGuide(this, "PHONE_SETTING_FIRST_ENTER")
    }

    /**
     * Kept so that onDestroy can dismiss a picker that is still showing; each area-code tap
     * replaces it.
     */
    private var pickerView: OptionsPickerView<String>? = null

    override fun onDestroy() {
        super.onDestroy()
        pickerView?.apply {
            if (isShowing()) {
                dismiss()
            }
            pickerView = null
        }
    }

    fun initPhoneInfo() {
        val user = AppProviders.prefs.currentUser
        vm.userInfo.value = user
        // With no stored phone the screen is in bind mode with default country code "86";
        // otherwise it is in update mode and shows the masked old number.
        if (user.phone.isNullOrEmpty()) {
            vm.isRegister.value = false
            binding.barView.binding.title.text = getString(R.string.setting_phonebind_phone)
            vm.countryCode.value = "86"
        } else {
            vm.isRegister.value = true
            val phoneNo = user.phone?.length!!
            // Characters at indexes 3 to 6 are masked; for example "13812345678" becomes
            // "138****5678".
            vm.statusMessage.value = user.phone?.replaceRange(3, 7, "****")
            binding.barView.binding.title.text = getString(R.string.update_phone)
            vm.countryCode.value = user.areaCode.toString()
        }
        // Runs in both branches, so the picker data is ready before any area-code tap.
        loadAreaCodes()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_get_code -> {
                // The countdown starts with the request; a failed send stops it again.
                startCountdown()
                // Sends an empty string when no new phone has been entered.
                vm.sendCode(vm.newPhone.value ?: "")
            }
            R.id.tv_areaCode_content -> {
                // optionIndex1 indexes vm.items, because phoneList was filled from items in the
                // same order.
                pickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { optionIndex1: Int, optionIndex2: Int, optionIndex3: Int, v: View? ->
                    if (vm.items.size > 0) {
                        vm.countryCode.value = vm.items[optionIndex1].areaCode
                    }
                }).build<String>()
                pickerView?.apply {
                    // If the cached country list was empty, the tap shows nothing.
                    if (vm.phoneList.size > 0 && vm.phoneGroups.size > 0) {
                        // This is a two-level picker: the first column lists area codes, and the
                        // second lists the one country name that belongs to the chosen code.
                        setPicker(vm.phoneList, vm.phoneGroups)
                        if (!isShowing) {
                            show()
                        }
                    }
                }
            }
            R.id.tv_confirm_update -> vm.verifyAndUpdatePhone(vm.newPhone.value ?: "")
        }
    }

    /**
     * 加载国家区号
     */
    private fun loadAreaCodes() {
        // The lists are cleared before they are refilled, so calling this again does not duplicate
        // entries.
        val countryCodes = CacheUtil.getCountryAreaCodes()
        vm.items = countryCodes
        vm.phoneList.clear()
        vm.phoneGroups.clear()
        for (country in vm.items) {
            vm.phoneList.add(country.areaCode)
            // A one-element list per country gives the picker's second column exactly one option,
            // the country name.
            val islandNames: MutableList<String> = mutableListOf(country.name)
            vm.phoneGroups.add(islandNames)
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        countdownButton?.start()
    }

    private fun stopCountdown() {
        // Restores the button so a new code can be requested after a failed send.
        countdownButton?.reset()
    }
}
