/*
 * Shows either the user agreement or the privacy policy as HTML in a WebView. When the view is
 * created, setupTitle reads the page type from dto, sets the view model's status code and content
 * key, titles the bar and starts fetchAgreement. bindViewModel then reacts to the view model's
 * state stream by showing toasts, toggling the loading indicator or loading the fetched HTML.
 */
package com.calsatra.ui.setting.agreement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityUserAgreementBinding
import com.calsatra.di.vm.UserAgreementVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohFragment

class UserAgreementFragment : OwohFragment<ActivityUserAgreementBinding, UserAgreementVM>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_user_agreement
    }

    override fun bindViewModel(vm: UserAgreementVM) {
        vm.stateLiveData.observe(this, Observer {
            // DismissToastState shows the loading indicator and IdleToastState hides it, while
            // each toast state briefly shows its string resource.
            when (it) {
                is ErrorToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(it.resId)
                }
                is DismissToastState -> {
                    showLoading()
                }
                is IdleToastState -> {
                    hideLoading()
                }
                is UserAgreementVM.SuccessFetchData -> {
                    // The fetched content is rendered as an HTML string in UTF-8, with no base URL
                    // or history URL.
                    binding.webView.loadDataWithBaseURL(null, it.content,
                        "text/html", "UTF-8", null)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
    }

    private fun setupTitle() {
        viewModel.statusCode.value = dto.type
        // 0: user agreement, 1: privacy policy
        when (viewModel.statusCode.value) {
            0 -> {
                viewModel.content.value = "platform-service-agreement"
                binding.barView.binding.title.text = getString(R.string.user_agreement)
            }
            1 -> {
                viewModel.content.value = "privacy-policy"
                binding.barView.binding.title.text = getString(R.string.privacy_policy)
            }
        }
        // Runs after the content key is set, since that key picks the document; a type other than
        // 0 or 1 leaves the key and title unchanged but still fetches.
        viewModel.fetchAgreement()
    }
}
