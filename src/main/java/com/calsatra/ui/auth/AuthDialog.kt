/*
 * Hosts the login, registration, password and terms screens inside one dialog, and swaps child
 * fragments in dialog_content as EventBus events arrive from those screens. Each handler picks the
 * next fragment, sets the nav buttons and records in pageType where back should lead. The two back
 * buttons read pageType to rebuild the previous screen. A country-code picker runs in a second
 * container, dialog_content2, which is shown by swapping rlOuterView in for svOuterView. The area
 * code and phone number it was opened with are kept in fields and handed to whichever screen is
 * rebuilt.
 */
package com.calsatra.ui.auth

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.DialogAuthBinding
import com.calsatra.di.vm.AuthChangeViewVM
import com.calsatra.ui.auth.login.CountryCodeFragment
import com.calsatra.ui.auth.login.LoginFragment
import com.calsatra.ui.auth.login.LoginSuccessFragment
import com.calsatra.ui.auth.password.ForgotPwFragment
import com.calsatra.ui.auth.password.SetPwFragment
import com.calsatra.ui.auth.register.PhoneVerifyFragment
import com.calsatra.ui.auth.register.RegisterSuccessFragment
import com.calsatra.ui.auth.register.RegistrationFragment
import com.calsatra.ui.auth.register.TermFragment
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.OwohDto
import com.ralvotro.arch.binding.view.setPaddingTop
import org.greenrobot.eventbus.Subscribe

class AuthDialog : OwohBaseDialogFragment<DialogAuthBinding, AuthChangeViewVM>() {

    private val tag = "AuthDialog"

    /**
     * Set to true in onResume and back to false only in onDestroy, so it stays true while the
     * dialog is paused or stopped.
     */
    var isDialogResumed: Boolean = false
        private set
    /**
     * Filled only by CountryCodeEvent, and passed as the dto phone whenever Login, Registration or
     * ForgotPw is rebuilt.
     */
    private var areaCode: String = ""
    /**
     * Filled only by CountryCodeEvent, and passed as the dto passWord when Login or Registration
     * is rebuilt.
     */
    private var phoneNumber: String = ""
    private var password: String = ""
    private var pageType: Int = -1    // 存储前一页面的type参数
    private var forceLogin = true // 强制登录（默认开启）

    override fun getLayoutId(): Int = R.layout.dialog_auth

    override fun isEventBusEnabled(): Boolean = true

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // While forceLogin is true this button is kept invisible, so only an EmptyEvent closes
            // the dialog.
            R.id.iv_close -> dismiss()

            R.id.iv_back -> {
                // Only this back button sets loading; iv_back2 goes through the same mapping
                // without it.
                viewModel.setLoading(true)
                // pageType chooses the previous screen. 3 rebuilds Login with flag 2. 2 rebuilds
                // ForgotPw and sets 3. 1 rebuilds Registration and sets 0. 0 rebuilds Login with
                // flag 1. Any other value, -1 included, changes no screen. Example: after
                // RegisterRequest sets 1, the first press shows Registration and sets 0, and the
                // second shows Login and resets to -1.
                when (pageType) {
                    3 -> {
                        showFragment(
                            LoginFragment.newInstance(
                                OwohDto().apply {
                                    phone = areaCode
                                    passWord = phoneNumber
                                    code = password
                                    loginFragmentFlag = 2
                                }
                            )
                        )

                        // On Login there is nothing to go back to, so updateCloseButtons hides
                        // back, the title is cleared and the top padding returns from the 60dp
                        // used for terms to 123dp.
                        pageType = -1

                        updateCloseButtons()
                        viewModel.showTitle(false, "")
                        binding.dialogContent.setPaddingTop(SizeUtils.dp2px(123f))
                    }

                    2 -> {
                        showFragment(
                            ForgotPwFragment.newInstance(OwohDto().apply {
                                phone = areaCode; code = password
                            })
                        )
                        // From ForgotPw, the next back press leads to Login with flag 2.
                        pageType = 3
                    }

                    1 -> {
                        showFragment(
                            RegistrationFragment.newInstance(
                                OwohDto().apply {
                                    phone = areaCode; passWord = phoneNumber; code = password
                                }
                            )
                        )
                        // From Registration, the next back press leads to Login with flag 1.
                        pageType = 0
                    }

                    0/*返回登录页面*/ -> {
                        showFragment(
                            LoginFragment.newInstance(
                                OwohDto().apply {
                                    phone = areaCode; passWord = phoneNumber; code = password
                                    loginFragmentFlag = 1
                                }
                            )
                        )
                        pageType = -1

                        updateCloseButtons()
                        viewModel.showTitle(false, "")
                        binding.dialogContent.setPaddingTop(SizeUtils.dp2px(123f))
                    }
                }
            }

            R.id.iv_back2 -> {
                // Closes the picker layer by blanking the second container, swaps the scroll view
                // back in, then restores the primary screen by the same pageType mapping as
                // iv_back.
                showSecondaryFragment(BlankFragment.create())
                binding.svOuterView.visibility = View.VISIBLE
                binding.rlOuterView.visibility = View.GONE

                // 隐藏backbutton
                binding.ivBack2.visibility = View.INVISIBLE
                binding.ivBack.visibility = View.VISIBLE

                when (pageType) {
                    3 -> {
                        showFragment(
                            LoginFragment.newInstance(
                                OwohDto().apply {
                                    phone = areaCode
                                    passWord = phoneNumber
                                    code = password
                                    loginFragmentFlag = 2
                                }
                            )
                        )
                        pageType = -1
                        updateCloseButtons()
                        viewModel.showTitle(false, "")
                        binding.dialogContent.setPaddingTop(SizeUtils.dp2px(123f))
                    }

                    2 -> {
                        showFragment(
                            ForgotPwFragment.newInstance(
                                OwohDto().apply {
                                    phone = areaCode
                                    code = password
                                }
                            )
                        )
                        pageType = 3
                    }

                    1 -> {
                        showFragment(
                            RegistrationFragment.newInstance(
                                OwohDto().apply {
                                    phone = areaCode
                                    passWord = phoneNumber
                                    code = password
                                }
                            )
                        )
                        pageType = 0
                    }

                    0 -> { // 返回登录页面
                        showFragment(
                            LoginFragment.newInstance(
                                OwohDto().apply {
                                    phone = areaCode
                                    passWord = phoneNumber
                                    code = password
                                    loginFragmentFlag = 1
                                }
                            )
                        )
                        pageType = -1
                        updateCloseButtons()
                        viewModel.showTitle(false, "")
                        binding.dialogContent.setPaddingTop(SizeUtils.dp2px(123f))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first screen and the close-button visibility are set up before the click listeners
        // are attached.
        setupLoginFragment()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists: full width, height fitting the
        // content, centered.
        setParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, false)
    }

    override fun onResume() {
        super.onResume()
        isDialogResumed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isDialogResumed = false
    }

    fun setupLoginFragment() {
        // Adds LoginFragment only when the container is empty, so a child fragment the manager has
        // already restored doesn't get a second one stacked under it.
        if (childFragmentManager.findFragmentById(R.id.dialog_content) == null) childFragmentManager
            .beginTransaction()
            .add(
                R.id.dialog_content, LoginFragment.newInstance(
                    OwohDto().apply {
                        this.phone = ""
                        this.passWord = ""
                        this.code = ""
                        // Flag 1 when the stored region is "china", 2 otherwise; the back buttons
                        // rebuild Login with these same two values.
                        this.loginFragmentFlag = if (AppProviders.prefs().region == "china") 1 else 2
                    }
                )
            )
            .commit()

        viewModel.resetState()

        // Replaces the default of true with the system config value, which updateCloseButtons
        // reads on each later return to login.
        this.forceLogin = AppProviders.prefs().systemConfig.forceLogin
        Log.d("JORDAN Test", "isForceLogin: $forceLogin")

        // The close buttons are shown only when login is not forced. The default of true keeps them
        // hidden until prefs are read.
        setViewsVisible(!forceLogin, binding.ivClose, binding.ivClose2)
    }

    fun initViews() {
        setOnClickListeners(binding.ivClose, binding.ivBack, binding.ivBack2)
    }

    /**
     * replace drops the current screen and nothing is added to the back stack, so earlier screens
     * can only come back through the pageType rebuilds.
     */
    private fun showFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.dialog_content, fragment)
            .commit()
    }

    /**
     * Used only for the country-code picker and for the BlankFragment that clears it.
     */
    private fun showSecondaryFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.dialog_content2, fragment)
            .commit()
    }

    /**
     * Used when the new screen has a pageType target for back.
     */
    private fun showBackButtonHideClose() {
        binding.ivBack.visibility = View.VISIBLE
        binding.ivClose.visibility = View.INVISIBLE
    }

    /**
     * The picker layer has its own button pair, separate from ivBack and ivClose.
     */
    fun showBackButton2() {
        binding.ivBack2.visibility = View.VISIBLE
        binding.ivClose2.visibility = View.INVISIBLE
    }

    /**
     * While forceLogin is true, the close button stays invisible on every return to login.
     */
    fun updateCloseButtons() {
        binding.ivBack.visibility = View.INVISIBLE
        binding.ivClose.visibility = if (forceLogin) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Used for result screens, which set no pageType, so they offer no back path.
     */
    private fun hideAllNavButtons() {
        binding.ivBack.visibility = View.INVISIBLE
        binding.ivClose.visibility = View.INVISIBLE
    }

    /**
     * Handlers are told apart only by the event's type.
     */
    @Subscribe
    fun onEvent(result: ApiResultEvent) {
        hideAllNavButtons() // 隐藏back按钮
        showFragment(SetPwFragment.newInstance(result.response))
    }

    @Subscribe
    fun onEvent(response: ApiResponseEvent) {
        hideAllNavButtons() // 隐藏back按钮
        showFragment(LoginSuccessFragment.newInstance(response.response.profilePicture, response.response.name))
    }

    @Subscribe
    fun onEvent(loginRequest: LoginRequest) {
        hideAllNavButtons() // 隐藏back按钮
        showFragment(
            RegisterSuccessFragment.newInstance(OwohDto().apply {
                // The request's phone, pw and code are carried over unchanged into the success
                // screen's dto.
                this.phone = loginRequest.phone; this.passWord = loginRequest.pw; this.code = loginRequest.code
            })
        )
    }

    @Subscribe
    fun onEvent(loginRequest: RegisterRequest) {
        // pageType 1 makes back go to Registration first, then to Login.
        showBackButtonHideClose() // 显示back按钮
        pageType = 1
        showFragment(
            PhoneVerifyFragment.newInstance(OwohDto().apply {
                this.phone = loginRequest.phone; this.passWord = loginRequest.pw; this.code = loginRequest.code
            })
        )
    }

    @Subscribe
    fun onEvent(event: CountryCodeEvent) {
        hideAllNavButtons() // 隐藏back按钮
        showBackButton2()
        binding.svOuterView.visibility = View.GONE
        binding.rlOuterView.visibility = View.VISIBLE
        // Cleared first so a null value in the event leaves an empty string rather than the
        // previous number.
        areaCode = ""
        phoneNumber = ""
        event.areaCode?.let { areaCode = it }
        event.phoneNumber?.let { phoneNumber = it }
        // The caller's pageType is kept for the back buttons to use once the picker closes, and it
        // is also given to the picker as its flag.
        pageType = event.pageType
        showSecondaryFragment(
            CountryCodeFragment.create(
                OwohDto().apply { this.flag = event.pageType })
        )
    }

    @Subscribe
    fun onEvent(result: CodeSentEvent) {
        // A blank code keeps the picker layer showing; only a non-blank code swaps the scroll view
        // back in.
        if (!result.code.isNullOrBlank()) {
            binding.svOuterView.visibility = View.VISIBLE
            binding.rlOuterView.visibility = View.GONE
        }

        // pageType is left unchanged here, and the dto leaves loginFragmentFlag at its default.
        updateCloseButtons() // 显示close按钮

        showFragment(
            LoginFragment.newInstance(
                OwohDto().apply {
                    this.phone = areaCode
                    this.passWord = phoneNumber
                    this.code = result.code
                }
            )
        )
    }

    @Subscribe
    fun onEvent(result: CodeInputEvent) {
        // Same rule as CodeSentEvent: a blank code leaves the picker layer visible.
        if (!result.code.isNullOrBlank()) {
            binding.svOuterView.visibility = View.VISIBLE
            binding.rlOuterView.visibility = View.GONE
        }

        showBackButtonHideClose() // 显示back按钮

        // 0 makes back from Registration rebuild Login with flag 1.
        pageType = 0
        showFragment(
            RegistrationFragment.newInstance(
                OwohDto().apply {
                    this.phone = areaCode
                    this.passWord = phoneNumber
                    this.code = result.code
                }
            )
        )
    }

    @Subscribe
    fun onEvent(event: CodeEvent) {
        if (!event.code.isNullOrBlank()) {
            binding.svOuterView.visibility = View.VISIBLE
            binding.rlOuterView.visibility = View.GONE
        }
        showBackButtonHideClose() // 显示back按钮
        // 3 makes back from ForgotPw rebuild Login with flag 2.
        pageType = 3
        showFragment(ForgotPwFragment.newInstance(OwohDto().apply {
            phone = areaCode; code = event.code
        }))
    }

    @Subscribe
    fun onEvent(event: IntPair) {
        // first == 1 returns to Login with flag 1, anything else to Login with flag 2. Example:
        // IntPair(1, 0) gives pageType 0, TermFragment(0), the user_agreement title and 60dp
        // padding, and one back press restores Login at 123dp.
        pageType = if (event.first == 1) 0 else 3
        showBackButtonHideClose() // 显示back按钮
        showFragment(TermFragment.newInstance(event.second))
        viewModel.showTitle(
            true,
            if (event.second == 0) getString(R.string.user_agreement) else getString(R.string.privacy_policy),
        )

        // The terms page uses a smaller top inset than login's 123dp; both back paths to Login
        // restore 123dp.
        binding.dialogContent.setPaddingTop(SizeUtils.dp2px(60f))
    }

    @Subscribe
    fun onEvent(event: EmptyEvent) {
        // Closes the dialog whatever forceLogin is set to.
        safeDismiss()
    }

}
