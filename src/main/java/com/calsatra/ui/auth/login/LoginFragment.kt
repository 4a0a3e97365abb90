/*
 * Runs the login screen, which has two modes: a phone number with a one-time code, or a user name
 * with a password. It passes the user's input to LoginVM for checks and submission, and reports
 * the results through EventBus. Setup runs in onViewCreated: initInputs sets up WeChat, picks the
 * mode from dto and fills the fields in advance, then bindListeners sends every click to onClick
 * and every touch and text change to validateField. Field indices are shared by validateField,
 * clearField and the watchers: 0 is phone, 1 is code, 2 is user and 3 is password. onClick,
 * startCountDown, the SendOtpFail branch and onDestroy share loginType, timerRunning and
 * countDownTimer.
 */
package com.calsatra.ui.auth.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.FragmentLoginBinding
import com.calsatra.di.vm.LoginVM
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.auth.ApiResponseEvent
import com.calsatra.ui.auth.ApiResultEvent
import com.calsatra.ui.auth.CodeEvent
import com.calsatra.ui.auth.CodeInputEvent2
import com.calsatra.ui.auth.CountryCodeEvent
import com.calsatra.ui.auth.IntPair
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.HashTagHelper
import com.calsatra.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginFragment : OwohFragment<FragmentLoginBinding, LoginVM>(), View.OnClickListener,
    View.OnTouchListener {

    val logTag = "LoginFragment"
    /**
     * The code countdown lasts 60000 ms, or 60 seconds, and ticks every 1000 ms, so onTick runs
     * about once per remaining second.
     */
    private val countDownMillis: Long = 60000
    /**
     * When true, the next click on the eye icon shows the password as plain text; each click flips
     * it, and initInputs sets it back to true.
     */
    private var passwordVisible = true
    /**
     * Holds 1 or 2 and is flipped by txtLoginMethod. It is sent to submitLogin, setLoginMode and
     * the IntPair events, and the policy links read it when clicked, so they see the current mode.
     */
    var loginType = 1
        private set
    /**
     * Set only when validatePhone passes in startCountDown; it can keep a finished or cancelled
     * timer.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Stops a second countdown from starting. It goes back to false in onFinish, in SendOtpFail
     * and when the phone check fails.
     */
    private var timerRunning: Boolean = false
    /**
     * Stays null until initInputs creates it; the WeChat branch in onClick treats null as "not
     * installed".
     */
    private var wxApi: IWXAPI? = null
    /**
     * The code used to match the Facebook activity's result in onActivityResult.
     */
    private val facebookRequestCode: Int = 501

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun isEventBusEnabled(): Boolean = true

    /**
     * Both observers are tied to this fragment's lifecycle. State values only change toasts and
     * the loading view, and events carry login outcomes.
     */
    override fun bindViewModel(vm: LoginVM) {
        vm.stateLiveData.observe(this, Observer { data ->
            data?.let {
                // Toast states show their resource string. DismissToastState shows the loading
                // view and IdleToastState hides it.
                when (it) {
                    is ErrorToastState -> ToastUtils.showShort(it.resId)
                    is FailToastState -> ToastUtils.showShort(it.resId)
                    is SuccessToastState -> ToastUtils.showShort(it.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                }
            }
        })
        vm.eventLiveData.observe(this, Observer {
            when (it) {
                is LoginVM.SuccessLogin -> {
                    // The method is copied onto the response first, so the stored account's method
                    // matches the branch taken below. The response (token included) becomes the
                    // signed-in user.
                    it.response.method = it.method
                    AppProviders.prefs.saveUserInfo(it.response.toUserInfo())
                    AppProviders.prefs.saveUserFirstLogin = it.response.isFirstLogin
                    Log.d(logTag, "[SuccessLogin] type: ${it.method}, isActivatedPassword: ${it.response.isActivatedPassword}")
                    // "normal", "wechat" and "facebook" always post the stored account. "otp"
                    // posts it only when the password is already activated, and otherwise posts
                    // the raw response as ApiResultEvent. Any other method posts nothing, but the
                    // user info above is still saved.
                    when (it.method) {
                        "normal", "wechat", "facebook" -> {
                            EventBus.getDefault().post(ApiResponseEvent(AppProviders.prefs.userAccount))
                        }
                        "otp" -> {
                            // The == true comparison means a null flag counts as not activated, so
                            // the raw response is posted.
                            if (it.response.isActivatedPassword == true) {
                                EventBus.getDefault().post(ApiResponseEvent(AppProviders.prefs.userAccount))
                            } else {
                                EventBus.getDefault().post(ApiResultEvent(it.response))
                            }
                        }
                    }
                }
                is LoginVM.LoginFacebookSuccess -> {
                    // The method is fixed to "facebook" here, and the response itself is posted
                    // instead of the stored prefs.userAccount.
                    it.response.method = "facebook"
                    AppProviders.prefs.saveUserInfo(it.response.toUserInfo())
                    AppProviders.prefs.saveUserFirstLogin = it.response.isFirstLogin
                    EventBus.getDefault().post(ApiResponseEvent(it.response))
                }
                is LoginVM.LoginFacebookFail -> {
                    // A failed Facebook login leads to registration with the same token, and a
                    // successful registration (below) tries the login again, so the chain is
                    // login, register, login.
                    binding.vm?.registerByFacebook(it.token)
                }
                is LoginVM.RegisterFacebookSuccess -> {
                    binding.vm?.loginByFacebook(it.token)
                }
                is LoginVM.FailLoginWechat -> {
                    Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                }
                is LoginVM.SendOtpFail -> {
                    // Stops the countdown and gives the button back the same blue style that
                    // onFinish sets, so the user can ask for a code again at once.
                    countDownTimer?.cancel()
                    timerRunning = false
                    // context!! throws if the fragment is detached when this event arrives.
                    binding.btnOtp.setTextColor(ContextCompat.getColor(context!!, R.color.register_lbl_blue))
                    binding.btnOtp.background = ContextCompat.getDrawable(context!!, R.drawable.round_btn_login_blue)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initInputs runs before bindListeners, so the view model's mode and field values are set
        // before any listener is attached.
        initInputs()
        bindListeners()
    }

    fun initInputs() {
        // The WeChat API is created with signature checking on and then registered under the same
        // APP_ID; it is needed before the WeChat button can send a request.
        wxApi = WXAPIFactory.createWXAPI(activity, WXEntryActivity.APP_ID, true);
        wxApi?.registerApp(WXEntryActivity.APP_ID)

        passwordVisible = true

        // dto is the OwohDto passed to newInstance. Its loginFragmentFlag chooses the first mode,
        // which the view model then applies.
        loginType = dto.loginFragmentFlag
        binding.vm?.initLoginMode(loginType)

        setupPolicyText()

        // Null or blank dto values are skipped, so the view model keeps its own values for those
        // fields.
        dto.phone.takeIf { !it.isNullOrBlank() }?.let { binding.vm?.phone?.value = it }
        dto.passWord.takeIf { !it.isNullOrBlank() }?.let { binding.vm?.password?.value = it }
        // The fallback applies only when dto.code is null or blank, because the let body returns
        // Unit and so never yields null. For example, an empty code with region "china" gives
        // "86", and any other region gives "852".
        dto.code.takeIf { !it.isNullOrBlank() }?.let { binding.vm?.code?.value = it } ?: let {
            if (AppProviders.prefs.region == "china") {
                binding.vm?.code?.value = "86"
            } else {
                binding.vm?.code?.value = "852"
            }
        }
        val hashTagHelper = HashTagHelper()
        // Reads the code after the fallback above, so the phone field's limit is set from the
        // final country code.
        hashTagHelper.limitInputLength(binding.vm?.code?.value ?: "", binding.edtPhone)
    }

    fun bindListeners() {
        // All these views go to onClick, which chooses the action by view id.
        setOnClickListeners(
            binding.btnLogin,
            binding.txtLoginMethod,
            binding.btnOtp,
            binding.txtForgotPw,
            binding.ivBtnFb,
            binding.ivBtnWechat,
            binding.imgPwVisible,
            binding.txtCountryCode,
            binding.ivDelOtp,
            binding.ivDelPhone,
            binding.ivDelPw,
            binding.ivDelUid
        )
        // Touching a field checks it through onTouch before any text is typed.
        binding.edtPhone.setOnTouchListener(this)
        binding.edtOtp.setOnTouchListener(this)
        binding.edtUser.setOnTouchListener(this)
        binding.edtPw.setOnTouchListener(this)
        // Each watcher checks its own field by index as the text changes.
        binding.edtPhone.addTextChangedListener(PhoneInputWatcher(binding))
        binding.edtOtp.addTextChangedListener(OtpInputWatcher(binding))
        binding.edtUser.addTextChangedListener(UserInputWatcher(binding))
        binding.edtPw.addTextChangedListener(PasswordInputWatcher(binding))
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.edt_phone -> viewModel.validateField(0)
            R.id.edt_otp -> viewModel.validateField(1)
            R.id.edt_user -> viewModel.validateField(2)
            R.id.edt_pw -> viewModel.validateField(3)
        }
        // Returning false leaves the touch unconsumed, so the EditText still gets focus and the
        // cursor.
        return false
    }

    override fun onClick(v: View?) {
        // The base class handles the click first, then this method acts on the view id.
        super.onClick(v)
        when (v?.id) {
            R.id.btnLogin -> {
                hideKeyboard()
                // The keyboard is hidden before submitting, and loginType tells the view model
                // which fields to use.
                viewModel.submitLogin(loginType)
            }
            R.id.txt_forgot_pw -> {
                viewModel.resetValidity()
                EventBus.getDefault().post(CodeEvent(""))
            }
            R.id.btnOtp -> {
                viewModel.resetValidity()
                // Pressing again while the countdown runs only moves focus to the code field,
                // because of the guard in startCountDown.
                startCountDown()
            }
            R.id.txtLoginMethod -> {
                viewModel.resetValidity()
                // 1 becomes 2, 2 becomes 1, and any other value becomes 1.
                loginType = if (loginType == 1) 2 else 1
                viewModel.setLoginMode(loginType)

            }
            R.id.iv_btn_fb -> {
                hideKeyboard()
                // The token comes back through onActivityResult under facebookRequestCode.
                startActivityForResult(
                    Intent(context, FacebookLoginActivity::class.java),
                    facebookRequestCode
                )
            }
            R.id.iv_btn_wechat -> {
                hideKeyboard()
                if (wxApi?.isWXAppInstalled == true) {
                    val req = SendAuth.Req()
                    // Asks WeChat for authorization with the user-info scope and a fixed state
                    // string.
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_微信登录"
                    wxApi?.sendReq(req)
                } else {
                    Toast.makeText(
                        activity,
                        activity?.getString(R.string.wechat_install_warning),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.img_pw_visible -> {
                // To toggle password visibility
                if (passwordVisible) {
                    // While the flag is true, the text is shown plainly with the "visible" icon;
                    // otherwise it is masked with the "invisible" icon. The flag is flipped last,
                    // so the clicks take turns.
                    binding.edtPw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    Glide.with(activity!!)
                        .load(R.drawable.owoh_login_icon_visible)
                        .into(binding.imgPwVisible)
                } else {
                    binding.edtPw.transformationMethod = PasswordTransformationMethod.getInstance()
                    Glide.with(activity!!)
                        .load(R.drawable.owoh_login_icon_invisible)
                        .into(binding.imgPwVisible)
                }
                passwordVisible = !passwordVisible
            }
            R.id.txtCountryCode -> {
                hideKeyboard()
                viewModel.resetValidity()
                // Sends the current phone and password (an empty string when null) with the fixed
                // value 0.
                EventBus.getDefault().post(
                    CountryCodeEvent(
                        0,
                        viewModel.phone?.value ?: "",
                        viewModel.password?.value ?: ""
                    )
                )
            }
            // These use the same field indices as validateField: 0 is phone, 1 is code, 2 is user
            // and 3 is password.
            R.id.iv_del_phone -> viewModel.clearField(0)
            R.id.iv_del_otp -> viewModel.clearField(1)
            R.id.iv_del_uid -> viewModel.clearField(2)
            R.id.iv_del_pw -> viewModel.clearField(3)
        }
    }

    private fun startCountDown() {
        Log.d(logTag, "timerIsRunning: $timerRunning")
        // Focus moves to the code field even when the guard below returns early.
        binding.edtOtp.requestFocus()
        if (timerRunning) {
            return
        }
        // The flag is set before validation, and the else branch clears it again, so a failed
        // check leaves the button ready for another try.
        timerRunning = true
        if (viewModel.validatePhone()) {
            // The grey style shows that a countdown is running; onFinish and SendOtpFail restore
            // the blue style.
            binding.btnOtp.setTextColor(ContextCompat.getColor(context!!, R.color.login_placeholder))
            binding.btnOtp.background = ContextCompat.getDrawable(context!!, R.drawable.round_btn_login_white)
            // Set Countdown Timer
            countDownTimer = object : CountDownTimer(countDownMillis, 1000) {
                override fun onFinish() {
                    // The view model gets remaining milliseconds on each tick, for example 59000
                    // and then 58000, and gets 0 with true when the countdown ends.
                    viewModel.updateCountdown(0, true)
                    binding.btnOtp.setTextColor(ContextCompat.getColor(context!!, R.color.register_lbl_blue))
                    binding.btnOtp.background = ContextCompat.getDrawable(context!!, R.drawable.round_btn_login_blue)
                    timerRunning = false
                }

                override fun onTick(millisUntilFinished: Long) {
                    viewModel.updateCountdown(millisUntilFinished, false)
                }
            }.start()
        } else {
            timerRunning = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            facebookRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A result other than RESULT_OK is ignored. A missing "token" extra is passed
                    // as an empty string.
                    val loginToken = data?.getStringExtra("token")
                    binding.vm?.loginByFacebook(loginToken ?: "")
                }
            }
        }
    }

    private fun hideKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
            hideSoftInputFromWindow(binding.edtPhone.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            hideSoftInputFromWindow(binding.edtPw.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    @Subscribe
    fun onEvent(event: CodeInputEvent2) {
        // A code that was already handled is ignored
        if (AppProviders.prefs.wechatLoginToken != event.code) {
            // The code is saved before the login call, so a repeat of the same code skips the
            // second login even while the first is still running.
            AppProviders.prefs.wechatLoginToken = event.code
            binding.vm?.loginByWechat(event.code)
        }
    }

    /**
     * The string agree_tnc gets two clickable, coloured ranges. They post IntPair with the current
     * loginType and 0 for the first range and 2 for the second. Language 3 uses offsets 6–20 and
     * 25–39, and every other language uses 2–6 and 7–11; end offsets are exclusive. The offsets
     * must fit that language's string, or setSpan throws.
     */
    private fun setupPolicyText() {
        if (AppProviders.prefs.lang == 3) {
            val tncSpan = Spannable.Factory.getInstance().newSpannable(getString(R.string.agree_tnc))
            tncSpan.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        EventBus.getDefault().post(IntPair(loginType, 0))
                    }
                },
                6,
                20,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tncSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#62C4FF")),
                6,
                20,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tncSpan.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        EventBus.getDefault().post(IntPair(loginType, 2))
                    }
                },
                25,
                39,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tncSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#62C4FF")),
                25,
                39,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, taps on a ClickableSpan in a TextView do nothing.
            binding.txtPolicy.movementMethod = LinkMovementMethod.getInstance()
            binding.txtPolicy.text = tncSpan
        } else {
            val tncSpan = Spannable.Factory.getInstance().newSpannable(getString(R.string.agree_tnc))
            tncSpan.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        EventBus.getDefault().post(IntPair(loginType, 0))
                    }
                },
                2,
                6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tncSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#62C4FF")),
                2,
                6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tncSpan.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        EventBus.getDefault().post(IntPair(loginType, 2))
                    }
                },
                7,
                11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tncSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#62C4FF")),
                7,
                11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.txtPolicy.movementMethod = LinkMovementMethod.getInstance()
            binding.txtPolicy.text = tncSpan
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timerRunning) {
            // Cancelling stops any further onTick or onFinish calls, which would otherwise use the
            // view model and the context after the fragment is destroyed.
            countDownTimer?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clearing the text calls resetValidity, and any other text checks field 0 (phone). The other
     * three watchers follow the same pattern with their own index.
     */
    class PhoneInputWatcher(val binding: FragmentLoginBinding) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s?.length == 0) {
                binding.vm?.resetValidity()
            } else {
                binding.vm?.validateField(0)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Checks field 1 (the one-time code), and calls resetValidity when the text is empty.
     */
    class OtpInputWatcher(val binding: FragmentLoginBinding) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s?.length == 0) {
                binding.vm?.resetValidity()
            } else {
                binding.vm?.validateField(1)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Checks field 2 (user name), and calls resetValidity when the text is empty.
     */
    class UserInputWatcher(val binding: FragmentLoginBinding) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s?.length == 0) {
                binding.vm?.resetValidity()
            } else {
                binding.vm?.validateField(2)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Checks field 3 (password), and calls resetValidity when the text is empty.
     */
    class PasswordInputWatcher(val binding: FragmentLoginBinding) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s?.length == 0) {
                binding.vm?.resetValidity()
            } else {
                binding.vm?.validateField(3)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    companion object {
        /**
         * Stores the OwohDto in the arguments as a Serializable under the key "bo" before the
         * fragment is shown.
         */
        fun newInstance(dto: OwohDto): LoginFragment {
            val loginFragment = LoginFragment()
            val args = Bundle()
            args.putSerializable("bo", dto)
            loginFragment.arguments = args
            return loginFragment
        }
    }
}
