/*
 * Collects an area code and phone number, asks ForgotPwVM.findAccount to look up the account, and
 * renders what comes back. One observer maps toast states to short toasts, to showing or hiding a
 * loading indicator, or to a FlagEvent on EventBus. The other observer maps lookup results to the
 * warning text. onViewCreated wires the click, touch and text listeners first, then restores the
 * saved phone and area code into the view model and limits the phone field's length by that code.
 * Tapping the country code posts a CountryCodeEvent carrying the current phone.
 */
package com.calsatra.ui.auth.password

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentForgotPwBinding
import com.calsatra.di.vm.ForgotPwVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.auth.CountryCodeEvent
import com.calsatra.ui.auth.FlagEvent
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.HashTagHelper
import org.greenrobot.eventbus.EventBus

class ForgotPwFragment :
    OwohFragment<FragmentForgotPwBinding, ForgotPwVM>(),
    View.OnClickListener,
    View.OnTouchListener {
    override fun getLayoutId(): Int = R.layout.fragment_forgot_pw

    /**
     * Both observers use the fragment as lifecycle owner, so LiveData delivers updates only while
     * it is at least started.
     */
    override fun observeViewModel(vm: ForgotPwVM) {
        vm.stateLiveData.observe(
            this,
            Observer<ToastState> { state ->
                if (state is ErrorToastState) {
                    ToastUtils.showShort(state.resId)
                } else if (state is FailToastState) {
                    ToastUtils.showShort(state.resId)
                } else if (state is SuccessToastState) {
                    ToastUtils.showShort(state.resId)
                } else if (state is DismissToastState) {
                    // DismissToastState shows the loading indicator and IdleToastState hides it.
                    showLoading()
                } else if (state is IdleToastState) {
                    hideLoading()
                } else if (state is ForgotPwVM.GifLoadingState) {
                    // Forwards the state's isShowLoading flag as a FlagEvent for whichever
                    // subscriber listens on the default bus.
                    EventBus.getDefault().post(FlagEvent(state.isShowLoading))
                }
            }
        )

        vm.eventLiveData.observe(
            this,
            Observer<EmptyState> { b ->
                if (b is ForgotPwVM.FindAccountSuccess) {
                    // Clears any earlier warning before showing the success toast.
                    binding.txtWarning.text = ""
                    Toast.makeText(context, getString(R.string.revised_psw_has_been_sent_to_you), Toast.LENGTH_SHORT).show()
                } else if (b is ForgotPwVM.FindAccountFail) {
                    val msg = b.response.msg
                    // Matches only the three listed messages exactly; a null message fails all
                    // three and the substring check, so the else branch sets null text. Only this
                    // branch enables the warning view.
                    if (msg.equals("User not found") || msg.equals("沒有此用戶") || msg.equals("没有此用户")) {
                        binding.txtWarning.text = getString(R.string.wrong_phone)
                        binding.txtWarning.isEnabled = true
                    } else if (b.response.msg?.contains("System Busy") == true) {
                        binding.txtWarning.text = getString(R.string.wrong_phone)
                    } else {
                        binding.txtWarning.text = b.response.msg
                    }
                } else if (b is ForgotPwVM.FindAccountError) {
                    binding.txtWarning.text = getString(R.string.wrong_phone)
                }
            }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        restoreSavedInputs()
    }

    fun restoreSavedInputs() {
        // A saved phone is copied only when it is not blank. The area code comes from the saved
        // code if there is one, else from the region: "86" for "china", otherwise "852".
        if (!dto.phone.isNullOrBlank()) {
            binding.viewModel?.phoneText?.value = dto.phone
        }
        if (!dto.code.isNullOrBlank()) {
            binding.viewModel?.areaCodeText?.value = dto.code
        } else if (AppProviders.prefs().region == "china") {
            // Without a saved code the default follows the stored region
            binding.viewModel?.areaCodeText?.value = "86"
        } else {
            binding.viewModel?.areaCodeText?.value = "852"
        }
        val hashTagHelper = HashTagHelper()
        // Falls back to an empty area code when the view model or its value is null.
        hashTagHelper.limitInputLength(binding.viewModel?.areaCodeText?.value
            ?: "", binding.edtPhone)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.txt_country_code) {
            hideKeyboard()
            // Passes the current phone, or an empty string when it is null.
            EventBus.getDefault().post(CountryCodeEvent(2, viewModel?.phoneText?.value ?: "", ""))
        } else if (v?.id == R.id.btn_search) {
            hideKeyboard()
            val areaCode = viewModel?.areaCodeText?.value ?: ""
            val phone = viewModel?.phoneText?.value ?: ""
            // The blank check reads phoneText, while the number sent is the edit text's current
            // contents.
            if (!phone.isBlank()) {
                viewModel?.findAccount(areaCode, binding.edtPhone.text.toString())
            } else {
                // An empty phone never reaches findAccount; only the warning is set.
                binding.txtWarning.text =
                    getString(R.string.warning_enter_complete)
            }
        } else if (v?.id == R.id.iv_del_phone) {
            viewModel.clearPhone()
        }
    }

    private fun setupListeners() {
        setOnClickListeners(binding.txtWarning, binding.btnSearch, binding.txtCountryCode, binding.ivDelPhone)
        binding.edtPhone.setOnTouchListener(this@ForgotPwFragment)

        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a non-null empty text disables submit; any other change, including null
                // text, asks the view model to reevaluate.
                if (s != null && s.length == 0) {
                    binding.viewModel?.disableSubmit()
                } else {
                    binding.viewModel?.updateSubmitState()
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v?.id == R.id.edt_phone) {
            // Reevaluates the submit state on every touch of the phone field.
            viewModel.updateSubmitState()
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and
        // cursor placement.
        return false
    }

    fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.edtPhone?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(dto: OwohDto): ForgotPwFragment {
            val fragment = ForgotPwFragment()
            val bundle = Bundle()
            // The dto travels serialized under the "bo" key.
            bundle.putSerializable("bo", dto)
            fragment.arguments = bundle
            return fragment
        }
    }
}
