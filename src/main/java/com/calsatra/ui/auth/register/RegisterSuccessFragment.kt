/*
 * Logs in as soon as its view exists, using the dto's code, phone and password. On a SuccessLogin
 * event, it stores the account in prefs with the login method attached and posts
 * ToggleState(true). After a 1.5-second delay, it posts EmptyEvent.
 */
package com.calsatra.ui.auth.register

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.UserAccount
import com.calsatra.databinding.FragmentRegisterSuccessBinding
import com.calsatra.di.vm.RegisterSuccessVM
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.auth.EmptyEvent
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import org.greenrobot.eventbus.EventBus

class RegisterSuccessFragment : OwohFragment<FragmentRegisterSuccessBinding, RegisterSuccessVM>() {

    override fun getLayoutId(): Int = R.layout.fragment_register_success

    override fun observeViewModel(viewModel: RegisterSuccessVM) {
        viewModel.eventLiveData.observe(this, Observer { state ->
            when (state) {
                is RegisterSuccessVM.SuccessLogin -> {
                    saveUser(state.response, state.method)
                    pendingTask = Runnable { EventBus.getDefault().post(EmptyEvent()) }
                    // The runnable is kept in pendingTask so onDestroyView can remove it if the
                    // view goes away before the 1500 ms delay ends.
                    handler.postDelayed(pendingTask, 1500)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitRegistration()
    }

    fun submitRegistration() {
        // With the safe call, nothing is requested when the binding has no view model set.
        binding.viewModel?.loginByPhone(
            dto.code?:"",
            dto.phone?:"",
            dto.passWord?:""
        )
    }

    private fun saveUser(response: UserAccount, method: String) {
        response.method = method
        AppProviders.getPrefs().saveUserInfo(response.toUserInfo())
        EventBus.getDefault().post(ToggleState(true))
    }

    var pendingTask: Runnable? = null
    /**
     * Handler() with no argument uses the looper of the thread that creates the fragment.
     */
    val handler = Handler()

    override fun onDestroyView() {
        // Removing the pending runnable stops EmptyEvent from being posted after the view is
        // destroyed.
        pendingTask?.let { handler.removeCallbacks(it) }
        pendingTask = null
        super.onDestroyView()
    }

    companion object{
        fun newInstance(dto: OwohDto):RegisterSuccessFragment{
            val fragment = RegisterSuccessFragment()
            val bundle = Bundle()
            bundle.putSerializable("bo",dto)
            fragment.arguments = bundle
            return fragment
        }
    }

}
