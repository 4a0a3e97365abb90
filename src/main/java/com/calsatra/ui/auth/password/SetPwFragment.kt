/*
 * Lets the user set and confirm a password. Touches, text edits and clicks on the two password
 * fields are passed to SetPwVm. The UserAccount passed in through newInstance is posted on the
 * default EventBus as an ApiResponseEvent in two cases: when the view model reports a successful
 * SetPasswordResult, or when the user taps skip. Toast states from the view model's stateLiveData
 * become short toasts or show and hide the loading indicator. Listeners are attached in
 * onViewCreated, once the binding exists.
 */
package com.calsatra.ui.auth.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calsatra.R
import com.calsatra.databinding.FragmentSetPwBinding
import com.calsatra.di.vm.SetPwVm
import com.calsatra.model.UserAccount
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.auth.ApiResponseEvent
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus

class SetPwFragment : OwohFragment<FragmentSetPwBinding, SetPwVm>(), View.OnClickListener, View.OnTouchListener {
    companion object {
        /**
         * Stores the account under userInfoKey. The key is an instance field, so it is read from
         * the new fragment before the bundle is filled.
         */
        fun newInstance(userInfo: UserAccount): SetPwFragment {
            val fragment = SetPwFragment()
            val bundle = Bundle()
            bundle.putSerializable(fragment.userInfoKey, userInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    val userInfoKey = "key_user_info"
    /**
     * Read from the arguments on first access and cached after that. The non-null cast means a
     * fragment made without newInstance fails here instead of yielding null.
     */
    val userInfo by lazy {
        arguments?.getSerializable(userInfoKey) as UserAccount
    }

    override fun getLayoutId(): Int = R.layout.fragment_set_pw

    /**
     * True means the field is masked and the next tap on its eye icon reveals it. Both flags are
     * reset to true in initViews.
     */
    private var passwordVisible = true
    private var confirmPasswordVisible = true

    /**
     * The fragment itself is the lifecycle owner, so both observers stop with it.
     */
    override fun observeViewModel(vm: SetPwVm) {
        vm.stateLiveData.observe(this, StateObserver(this))
        vm.eventLiveData.observe(this, Observer {
            // Once the password is set, pass the user on
            if (it is SetPwVm.SetPasswordResult
                    && it.isSuccess) {
                // Hands the account onward through EventBus; any subscriber to ApiResponseEvent
                // receives it.
                userInfo?.let { userAuth ->
                    EventBus.getDefault().post(ApiResponseEvent(userAuth))
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        passwordVisible = true
        confirmPasswordVisible = true
        with(binding) {
            edtPassword.setOnTouchListener(this@SetPwFragment)
            edtConfirmPw.setOnTouchListener(this@SetPwFragment)
            setOnClickListeners(btnConfirm, txtSkip,
                    imgPwVisible, imgPwVisible2,
                    ivDelPw, ivDelConfirmPw)
            edtPassword.addTextChangedListener(PasswordWatcher(this))
            edtConfirmPw.addTextChangedListener(ConfirmPasswordWatcher(this))
        }
    }

    /**
     * Field index 0 is the password and 1 is the confirmation, the same numbering that clearField
     * and the text watchers use.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.edt_password -> {
                viewModel.updateFilledState(0)
            }
            R.id.edt_confirm_pw -> viewModel.updateFilledState(1)
        }
        // Returning false leaves the event unconsumed, so the EditText still takes focus and
        // places the cursor.
        return false
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // Clearing goes through the view model by index rather than editing the EditText
            // directly.
            R.id.iv_del_pw -> viewModel.clearField(0)
            R.id.iv_del_confirmPw -> viewModel.clearField(1)
            R.id.btn_confirm -> {
                viewModel.submit()
            }
            R.id.txt_skip -> {
                // Skipping moves on without setting a password
                userInfo?.let {
                    EventBus.getDefault().post(ApiResponseEvent(it))
                }
            }
            R.id.img_pw_visible -> {
                // Trace: the flag starts true, so the first tap applies
                // HideReturnsTransformationMethod (plain text), shows the visible icon and flips
                // the flag to false. The second tap masks the field again.
                if (passwordVisible) {
                    binding.edtPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    Glide.with(activity!!)
                            .load(R.drawable.owoh_login_icon_visible)
                            .into(binding.imgPwVisible)
                } else {
                    binding.edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    Glide.with(activity!!)
                            .load(R.drawable.owoh_login_icon_invisible)
                            .into(binding.imgPwVisible)
                }
                passwordVisible = !passwordVisible
            }
            R.id.img_pw_visible2 -> {
                if (confirmPasswordVisible) {
                    binding.edtConfirmPw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    Glide.with(activity!!)
                            .load(R.drawable.owoh_login_icon_visible)
                            .into(binding.imgPwVisible2)
                } else {
                    binding.edtConfirmPw.transformationMethod = PasswordTransformationMethod.getInstance()
                    Glide.with(activity!!)
                            .load(R.drawable.owoh_login_icon_invisible)
                            .into(binding.imgPwVisible2)
                }
                confirmPasswordVisible = !confirmPasswordVisible
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ConfirmPasswordWatcher(
            private val binding: FragmentSetPwBinding
    ) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Deleting the last character leaves s empty and resets the filled state. Any other
            // change, including a null s, marks index 1 as filled.
            if (s != null && s.isEmpty()) {
                binding.vm?.resetFilledState()
            } else {
                binding.vm?.updateFilledState(1)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

    }

    private class PasswordWatcher(
            private val binding: FragmentSetPwBinding
    ) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Same rule as the confirmation watcher, but it marks index 0. The view model is
            // reached through the binding's vm variable and is skipped while that is null.
            if (s != null && s.isEmpty()) {
                binding.vm?.resetFilledState()
            } else {
                binding.vm?.updateFilledState(0)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

    }

    /**
     * Typed as OwohFragment so that loading states can call showLoading and hideLoading on it.
     */
    private class StateObserver(
            private val fragment: OwohFragment<*, *>
    ) : Observer<ToastState> {
        override fun onChanged(t: ToastState?) {
            onStateChanged(t)
        }

        /**
         * A null state is ignored. Error, fail and success states show their string resource.
         * DismissToastState shows loading and IdleToastState hides it.
         */
        fun onStateChanged(state: ToastState?) {
            state?.let {
                when (it) {
                    is ErrorToastState -> ToastUtils.showShort(it.resId)
                    is FailToastState -> ToastUtils.showShort(it.resId)
                    is SuccessToastState -> ToastUtils.showShort(it.resId)

                    is DismissToastState -> {
                        fragment.showLoading()
                    }
                    is IdleToastState -> {
                        fragment.hideLoading()
                    }
                }
            }
        }
    }
}
