/*
 * Shows one agreement page chosen by an integer passed through newInstance. setupPage asks TermVM
 * to load that page and sizes the container from the display height. State updates from the view
 * model become short toasts or show and hide the loading indicator.
 */
package com.calsatra.ui.auth.register

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.FragmentTermBinding
import com.calsatra.di.vm.TermVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohFragment
import com.ralvotro.arch.binding.view.setHeight

class TermFragment : OwohFragment<FragmentTermBinding, TermVM>() {

    override fun getLayoutId(): Int = R.layout.fragment_term

    override fun bindViewModel(vm: TermVM) {
        vm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                null -> {}
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
            }
        })

        vm.eventLiveData.observe(this, Observer { state ->
            when (state) {
                is TermVM.SuccessFetchData -> {

                }

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPage()
    }

    fun setupPage() {
        // Reads the page stored by newInstance; if there are no arguments, or no "PAGE" entry, the
        // cast to Int throws.
        val page = arguments?.getSerializable("PAGE") as Int
        binding!!.viewModel?.loadAgreement(page)

        val display = activity?.windowManager?.defaultDisplay
        val realSize = Point()
        // getSize reports the app's usable display area, which can be smaller than the physical
        // screen.
        display?.getSize(realSize)

        // The display height in dp, reduced by 300, is set back in pixels.
        val height = SizeUtils.px2dp(realSize.y.toFloat()) - 300
        // Example: a 1920 px tall display at density 3 is 640 dp, minus 300 gives 340 dp, which is
        // set as 1020 px.
        binding!!.rlLayout.setHeight(SizeUtils.dp2px(height.toFloat()))
    }

    companion object {
        /**
         * Puts page under "PAGE", the key setupPage reads back once the view is created.
         */
        fun newInstance(page: Int): TermFragment {
            val args = Bundle()
            args.putSerializable("PAGE", page)
            val fragment = TermFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
