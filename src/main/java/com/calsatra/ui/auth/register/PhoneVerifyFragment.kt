/*
 * Runs the four-digit SMS verification step of registration. A hidden input field collects the
 * digits and mirrors them into four display boxes; when the fourth character arrives, the code is
 * sent through the view model's registerUser. A two-minute countdown starts when the view is bound
 * and again after each successful SMS resend, and the `counting` flag it sets also blocks resend
 * taps and decides whether onDestroy cancels the timer. View-model states drive toasts and loading
 * indicators. View-model events either post a LoginRequest on the EventBus, show a warning, or
 * restart the countdown.
 */
package com.calsatra.ui.auth.register

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.FragmentPhoneVerifyBinding
import com.calsatra.di.vm.PhoneVerifyVM
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.auth.FlagEvent
import com.calsatra.ui.auth.LoginRequest
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus

class PhoneVerifyFragment : OwohFragment<FragmentPhoneVerifyBinding, PhoneVerifyVM>(),
    View.OnClickListener {


    private var phone: String = ""
    private var password: String = ""
    private var areaCode: String = ""
    private var verifyCode: String = ""

    private var counting = false
    /**
     * 2 * 60 * 1000 = 120000 ms. Ticks come every 1000 ms, so the label counts down in whole
     * seconds.
     */
    private val countDownMillis = 2 * 60 * 1000L
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_verify
    }

    override fun observeViewModel(viewModel: PhoneVerifyVM) {
        viewModel.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is PhoneVerifyVM.GifLoadingState -> {
                    EventBus.getDefault().post(FlagEvent(it.isShowLoading))
                }
            }

        })

        viewModel.eventLiveData.observe(this, Observer {
            // On success, the keyboard is hidden first. The LoginRequest is then built from the
            // dto, not from the typed code, with each null field sent as an empty string.
            if (it is PhoneVerifyVM.SuccessRegistration) {
                val response = it.response
                hideKeyboard()
                EventBus.getDefault().post(
                    LoginRequest(
                        phone = dto.phone ?: "",
                        pw = dto.passWord ?: "",
                        code = dto.code ?: ""
                    )
                )
            } else if (it is PhoneVerifyVM.FailRegistration) {
                binding.txtWarning.text = getString(R.string.vcode_wrong)
            } else if (it is PhoneVerifyVM.SuccessSendSMS) {
                val response = it.response
                // A successful resend restarts the countdown, and startTimer cancels any timer
                // that is still running.
                startTimer()
            } else if (it is PhoneVerifyVM.FailSendSMS) {
                binding.txtWarning.text = it.response.msg ?: ""
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUserInfo()
        setupResendClick()
    }

    fun bindUserInfo() {
        val maskedPhone = dto.phone?:""
        val whole = maskedPhone.length
        // The masking needs a phone of at least two characters, or substring throws. For example,
        // "13812345678" becomes "13****78".
        val start = maskedPhone.substring(0, 2)
        val end = maskedPhone.substring(whole - 2, whole)
        binding.txtPhone.text = "${start}****${end}"
        binding.txtCode.text = dto.code?:""

        startTimer()
    }

    fun setupResendClick() {
        setupKeyListener()
        setupPinInputs()
        binding.txtCountDown.setSafeOnClickListener {
            // While the countdown runs, taps on its label do nothing. onFinish clears `counting`,
            // and only then can a resend go through.
            if (counting) return@setSafeOnClickListener
            viewModel.sendSms(code =  dto.code?:"", phone = dto.phone?:"")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (counting) countDownTimer?.cancel()

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Taps on any visible pin box move focus to the hidden field, which is the field that
            // actually receives the typed digits.
            R.id.edt_pin1, R.id.edt_pin2, R.id.edt_pin3, R.id.edt_pin4 -> {
                showKeyboard()
            }
        }
    }

    fun setupPinInputs() {
        binding.edtPinHidden.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The boxes are redrawn on every text change, and this same call triggers
                // submission at four characters.
                syncPinBoxes()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        setOnClickListeners(
            binding.edtPin1,
            binding.edtPin2,
            binding.edtPin3,
            binding.edtPin4
        )
        binding.edtPinHidden.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Keeps the soft keyboard visible while the hidden field has focus.
                activity!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    fun setupKeyListener() {
        binding.edtPinHidden.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.edtPinHidden.text.length < 4) {
                syncPinBoxes()
            }
            false
        }
    }

    /**
     * Null arguments become empty strings in the request map. syncPinBoxes passes dto.code as
     * areaCode.
     */
    fun submitVerify(phone: String?, password: String?, areaCode: String?, verifyCode: String?) {
        viewModel.registerUser( hashMapOf(
                "method" to "normal",
                "password" to (password ?: ""),
                "phone" to (phone ?: ""),
                "areaCode" to (areaCode ?: ""),
                "verifyCode" to (verifyCode ?: "")
            ))
    }

    private fun startTimer() {
        // A timer that is already counting is cancelled so two timers never write to the same
        // label. Otherwise, the flag is raised.
        if (counting)
            countDownTimer?.cancel()
        else counting = true

        binding.txtCountDown.setTextColor(
            ContextCompat.getColor(
                context!!,
                R.color.register_count_down
            )
        )
        countDownTimer = object :
            CountDownTimer(countDownMillis, 1000L) {
            override fun onFinish() {
                binding.txtCountDown.text = getString(R.string.verification_resend)
                binding.txtCountDown.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.register_lbl_blue
                    )
                )
                counting = false
            }
            override fun onTick(millisUntilFinished: Long) {
                // The milliseconds are truncated to whole seconds, so 59500 shows 59 followed by
                // the suffix string.
                binding.txtCountDown.text = (millisUntilFinished / 1000).toString() +
                        getString(R.string.verification_resend_count)
            }
        }
        countDownTimer?.start()
    }

    fun syncPinBoxes() {
        val editable = binding.edtPinHidden.text
        val chars = editable.toString().toCharArray()
        val pins = listOf(binding.edtPin1, binding.edtPin2, binding.edtPin3, binding.edtPin4)

        // More than four characters leaves the boxes untouched and submits nothing. Fewer fills
        // the leading boxes and blanks the rest, so "47" gives "4", "7", "", "".
        if (chars.size <= 4) {
            pins.forEachIndexed { i, et ->
                et.setText(
                    SpannableStringBuilder(if (i < chars.size) chars[i].toString() else "")
                )
            }
        }

        if (chars.size == 4) {
            // Only an exact length of four submits, using the trimmed hidden-field text as the
            // verification code.
            submitVerify(dto.phone, dto.passWord, dto.code, binding.edtPinHidden.text.toString().trim())
        }
    }

    fun showKeyboard() {
        binding.edtPinHidden.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(binding.edtPinHidden, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is dismissed against each pin box's window token in turn.
        imm.hideSoftInputFromWindow(binding.edtPin1?.windowToken, 0)
        imm.hideSoftInputFromWindow(binding.edtPin2?.windowToken, 0)
        imm.hideSoftInputFromWindow(binding.edtPin3?.windowToken, 0)
        imm.hideSoftInputFromWindow(binding.edtPin4?.windowToken, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        fun newInstance(dto:OwohDto):PhoneVerifyFragment{
            val fragment = PhoneVerifyFragment()
            val bundle = Bundle()
            // The dto is stored as a Serializable under the key "bo".
            bundle.putSerializable("bo",dto)
            fragment.arguments = bundle
            return fragment
        }
    }

}
