/*
 * Runs the sign-up screen. It fills the phone, password and country-code inputs from dto or from a
 * default based on region, checks the entries when the register button is pressed, and asks
 * RegistrationVM to send a verification code. Results come back through the view model's two
 * LiveData streams. State values drive toasts and the loading indicator. Event values either post
 * a RegisterRequest on the EventBus or write a warning under the form. The phone, password and
 * countryCode fields are captured at the register click and reused when the success event arrives.
 */
package com.calsatra.ui.auth.register

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentRegistrationBinding
import com.calsatra.di.vm.RegistrationVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.auth.CountryCodeEvent
import com.calsatra.ui.auth.FlagEvent
import com.calsatra.ui.auth.RegisterRequest
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.HashTagHelper
import org.greenrobot.eventbus.EventBus

class RegistrationFragment : OwohFragment<FragmentRegistrationBinding, RegistrationVM>(), View.OnClickListener {
    /**
     * True means the next tap on that eye icon will reveal the text; initInputs sets both back to
     * true.
     */
    private var passwordVisible = true
    private var confirmPasswordVisible = true
    /**
     * Copied from the inputs on each register click and read again when the verification-code
     * success event arrives.
     */
    var phone = ""
    var password = ""
    var countryCode = ""
    /**
     * Mirrors the policy checkbox through its change listener; it stays true until the box reports
     * a change.
     */
    var termsAccepted = true

    override fun getLayoutId(): Int = R.layout.fragment_registration

    /**
     * Both observers use the fragment as lifecycle owner, so they deliver only while it is at
     * least started and are removed when it is destroyed.
     */
    override fun bindViewModel(vm: RegistrationVM) {
        vm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                null -> {}
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is RegistrationVM.GifLoadingState -> EventBus.getDefault().post(FlagEvent(state.isShowLoading))
            }
        })

        vm.eventLiveData.observe(this, Observer { state ->
            when (state) {

                null -> {}
                is RegistrationVM.SuccessSendSMS -> {
                    // Uses the fields captured at the register click instead of reading the inputs
                    // again, so edits made while the request is pending do not change what is
                    // sent.
                    EventBus.getDefault().post(RegisterRequest(code = countryCode, phone = phone, pw = password))
                }
                is RegistrationVM.FailSendSMS -> {
                    val response = state.response
                    // A message containing "System Busy" is replaced by the wrong_phone text, any
                    // other message is shown as it is, and a null message clears the warning.
                    if (response.msg != null && response.msg.contains("System Busy")) {
                        binding!!.txtWarning.text = getString(R.string.wrong_phone)
                    } else {
                        binding!!.txtWarning.text = if(response.msg != null) response.msg else ""
                    }
                }

                is RegistrationVM.FailSendError -> {
                    val response = state.error
                    // This error path always shows the wrong_phone text, whatever the error holds.
                    binding!!.txtWarning.text = getString(R.string.wrong_phone)
                }
            }

        })

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInputs()
        collectClickableViews()
    }

    /**
     * Each prefilled value from dto is applied only when it is non-null and not blank; otherwise
     * that LiveData keeps its value, except the country code, which falls back by region.
     */
    fun initInputs() {
        passwordVisible = true
        confirmPasswordVisible = true
        binding!!.cbPolicy.setOnCheckedChangeListener { buttonView, isChecked -> termsAccepted = isChecked }

        val prefilledPhone = dto.phone
        if (prefilledPhone != null && !prefilledPhone.isBlank()) {
            binding!!.viewModel?.confirmPwLiveData?.value = prefilledPhone
        }

        val prefilledPW = dto.passWord
        if (prefilledPW != null && !prefilledPW.isBlank()) {
            binding!!.viewModel?.phoneLiveData?.value = prefilledPW
        }

        val prefilledCountryCode = dto.code
        if (prefilledCountryCode != null && !prefilledCountryCode.isBlank()) {
            binding!!.viewModel?.codeLiveData?.value = prefilledCountryCode
        } else {
            // Default dialling code depends on the stored region
            if (AppProviders.prefs.getRegion() == "china") {
                // Example: region "china" gives 86; any other stored value gives 852.
                binding!!.viewModel?.codeLiveData?.value = "86"
            } else {
                binding!!.viewModel?.codeLiveData?.value = "852"
            }
        }


        // limitInputLength is called only here, with the country code in effect at setup, or an
        // empty string if none is set.
        val codes = binding!!.viewModel?.codeLiveData?.value ?: ""
        HashTagHelper().limitInputLength(codes, binding!!.edtPhone)


        // The span offsets below are fixed character positions in R.string.register_tnc, and each
        // branch fits only its own translation of that string. Editing the text means moving the
        // indices, or the highlight lands on the wrong words, or setSpan throws if an index passes
        // the end.
        if (AppProviders.prefs.lang != 3) {
            val sp = Spannable.Factory.getInstance().newSpannable(getString(R.string.register_tnc))
            sp.setSpan(RegistrationPolicySpan(), 14, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour span covers the same range as the policy span, so the clickable words
            // stand out.
            sp.setSpan(ForegroundColorSpan(Color.parseColor("#62C4FF")), 14, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            sp.setSpan({ }, 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            sp.setSpan({ }, 14, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding!!.txtTerms.text = sp

        } else {
            val sp = Spannable.Factory.getInstance().newSpannable(getString(R.string.register_tnc))
            sp.setSpan(RegistrationTermsSpan(), 38, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            sp.setSpan({ }, 0, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            sp.setSpan({ }, 38, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding!!.txtTerms.text = sp

        }
        // Without LinkMovementMethod the TextView would not pass taps to its ClickableSpans.
        binding!!.txtTerms.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * super.onClick runs first, then the view id picks the action; a null view matches no branch.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The transformation and icon change first and the flag flips afterwards, so the flag
            // always describes the next tap; Glide needs the fragment attached to an activity
            // here.
            R.id.img_pw_visible -> run {
                if (passwordVisible) {
                    binding!!.edtEmailPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    Glide.with(activity!!).load(R.drawable.password_show).into(binding!!.imgPwVisible)
                } else {
                    binding!!.edtEmailPw.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    Glide.with(activity!!).load(R.drawable.password_hide).into(binding!!.imgPwVisible)
                }
                passwordVisible = !passwordVisible
            }
            R.id.img_pw_visible2 -> run {
                if (confirmPasswordVisible) {
                    binding!!.edtEmailPw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    Glide.with(activity!!).load(R.drawable.password_show).into(binding!!.imgPwVisible2)
                } else {
                    binding!!.edtEmailPw2.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    Glide.with(activity!!).load(R.drawable.password_hide).into(binding!!.imgPwVisible2)
                }
                confirmPasswordVisible = !confirmPasswordVisible
            }
            // The checks run in order and only the first failure is shown: empty fields per
            // validateInputs, then mismatch, then length, then terms. Example: "abc123" typed
            // twice passes the first two checks and stops at length 6 < 8.
            R.id.btn_register -> run {
                this.hideKeyboard()
                phone = viewModel.confirmPwLiveData.value ?: ""
                password = viewModel.phoneLiveData.value ?: ""
                val confirmPw = viewModel.passwordLiveData.value ?: ""
                countryCode = viewModel.codeLiveData.value ?: ""
                when {
                    !viewModel.validateInputs(phone = phone, password = password, confirmPw = confirmPw) -> {
                        binding!!.txtWarning.text = getText(R.string.register_error_empty_field)
                    }
                    password != confirmPw -> {
                        binding!!.txtWarning.text = getString(R.string.psw_must_be_the_same)
                    }
                    password.length < 8 -> {
                        binding!!.txtWarning.text = getString(R.string.login_error_invalid_pw)
                    }
                    !termsAccepted ->{
                        binding!!.txtWarning.text = getText(R.string.must_agress_warning)
                    }
                    else -> {
                        // The warning is cleared before sending so an older message does not stay
                        // visible while the request runs.
                        binding!!.txtWarning.text = ""
                        viewModel.sendVerificationCode(countryCode, phone)
                    }
                }
            }

            R.id.txt_country_code -> run {
                // The keyboard is hidden before the two CountryCodeEvent posts, which carry the
                // current inputs as read from the view model.
                hideKeyboard()
                val prefilledPhone = viewModel.confirmPwLiveData.value ?: ""
                val prefilledPW = viewModel.phoneLiveData.value ?: ""
                EventBus.getDefault().post(CountryCodeEvent(0, prefilledPhone, prefilledPW))
                EventBus.getDefault().post(CountryCodeEvent(1, viewModel.confirmPwLiveData.value ?: "", viewModel.phoneLiveData.value ?: ""))
            }

        }

    }


    class RegistrationTermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {

        }
    }

    class RegistrationPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {

        }
    }

    /**
     * Passes the four views to the base class's setOnClickListeners so that taps on them reach
     * onClick above.
     */
    fun collectClickableViews() {
        setOnClickListeners(
                binding!!.btnRegister, binding!!.imgPwVisible, binding!!.imgPwVisible2, binding!!.txtCountryCode
        )
    }


    /**
     * Each of the three text fields is tried, because the keyboard may be attached to whichever
     * one has focus.
     */
    fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding!!.edtPhone?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        imm.hideSoftInputFromWindow(binding!!.edtEmailPw?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        imm.hideSoftInputFromWindow(binding!!.edtEmailPw2?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    companion object {
        /**
         * Stores dto as a Serializable under "bo" in the arguments, which the system keeps when it
         * recreates the fragment.
         */
        fun newInstance(dto: OwohDto): RegistrationFragment {
            val args = Bundle()
            args.putSerializable("bo", dto)
            val fragment = RegistrationFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
