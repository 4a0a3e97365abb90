/*
 * Pops up a dialog that shows up to five pet thumbnails and offers a way into matching.
 * onViewCreated asks the view model for the top five pets. The answer comes back as a
 * GetTopFiveResult through the same state LiveData that carries toast and loading states, and
 * bindViewModel loads each avatar from it. The enter button, behind a login check, routes either
 * to the matching-type chooser or straight to pet matching depending on a saved preference, then
 * closes the dialog. The close button simply dismisses.
 */
package com.calsatra.ui.matching.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.DialogQuickMatchBinding
import com.calsatra.di.vm.QuickMatchVM
import com.calsatra.owohim.event.GroupModel
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohBaseDialogFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.matching.PetMatchingFragment
import com.calsatra.ui.matching.PetMatchingTypeFragment
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.Subscribe

/**
 * 상위 다섯 반려동물 사진을 보여 주고 매칭 화면으로 이동하는 팝업
 */
class QuickMatchDialog : OwohBaseDialogFragment<DialogQuickMatchBinding, QuickMatchVM>() {
    override fun getLayoutId(): Int = R.layout.dialog_quick_match
    override fun isEventBusEnabled(): Boolean = true


    override fun bindViewModel(vm: QuickMatchVM) {
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> if (context is OwohFragmentActivity<*>) {
                    showLoading()
                }
                is IdleToastState -> if (context is OwohFragmentActivity<*>) {
                    dismissDialog()
                }
                is QuickMatchVM.GetTopFiveResult -> {
                    // A null response leaves all five avatars as they were. A non-null response
                    // must carry non-null data, or the !! below throws.
                    val response = it.response
                    // A missing pet, or a pet with no seq 0 image, leaves a null URL for that
                    // avatar.
                    if (response != null) {
                        // Picks the first image whose seq is 0, wherever it sits in the list; with
                        // seq values 2, 0, 1 the second image's thumbnail is used. Index i of data
                        // feeds avatarImage(i+1).
                        val one = response.data!!.getOrNull(0)?.descImages?.firstOrNull { it.seq == 0 }?.thumbnailURL
                        ImageBindingAdapters.loadQuickImage(binding.avatarImage1,  one)
                        val two  = response.data!!.getOrNull(1)?.descImages?.firstOrNull { it.seq == 0 }?.thumbnailURL
                        ImageBindingAdapters.loadQuickImage(binding.avatarImage2, two)
                        val three = response.data!!.getOrNull(2)?.descImages?.firstOrNull { it.seq == 0 }?.thumbnailURL
                        ImageBindingAdapters.loadQuickImage(binding.avatarImage3, three)
                        val four = response.data!!.getOrNull(3)?.descImages?.firstOrNull { it.seq == 0 }?.thumbnailURL
                        ImageBindingAdapters.loadQuickImage(binding.avatarImage4, four)
                        val five = response.data!!.getOrNull(4)?.descImages?.firstOrNull { it.seq == 0 }?.thumbnailURL
                        ImageBindingAdapters.loadQuickImage(binding.avatarImage5, five)
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fired once each time the view is created; the reply is handled in the GetTopFiveResult
        // branch of bindViewModel.
        viewModel.fetchTopFive()
        binding.ivClose.setSafeOnClickListener {
            dismiss()
        }

        binding.tvEnterMatch.setSafeOnClickListener {
            // dismiss sits inside the block handed to checkLoginBeforeAction, so the dialog closes
            // only when that block runs.
            AppProviders.prefs.loginUser.checkLoginBeforeAction {
                // A saved isSave of 0 sends the user to choose a matching type first; any other
                // value opens PetMatchingFragment with type = 1.
                if (AppProviders.prefs.saveUserMatchingType.isSave == 0) {
                    PageRouter.startFragment(PetMatchingTypeFragment::class.java)
                } else {
                    PageRouter.startFragment(PetMatchingFragment::class.java, OwohDto(type = 1))
                }
                dismiss()
            }

        }
    }

    @Subscribe
    fun onEvent(event: GroupModel) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
