/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "showType" int
 * in the intent's "bundle_tag" bundle. onCreate sets the page key and title on UserAgreementVM and
 * then calls loadContent. The view model's states come back through bindViewModel, where the
 * fetched HTML is loaded and errors or messages become toasts.
 */
package com.calsatra.ui.setting.agreement

import androidx.lifecycle.Observer
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityUserAgreementBinding
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserAgreementActivity : BaseActivity<ActivityUserAgreementBinding, UserAgreementVM>() {
    override fun bindViewModel(vm: UserAgreementVM) {
        vm.states.observe(this, Observer {
            it?.let { it ->
                when(it) {
                    is ErrorState -> {
                        ToastUtils.showShort(it.message)
                    }
                    is ErrorState2 -> {
                        ToastUtils.showShort(it.message)
                    }
                    is MessageState -> {
                        ToastUtils.showShort(it.message)
                    }
                    is LoadingState -> {
                        dismissDialog()
                    }
                    is LoadingState2 -> {
                        resetAppContext()
                    }
                    is UserAgreementVM.SuccessFetchData -> {
                        // The HTML is loaded with a null base URL, so relative links inside it
                        // have no base to resolve against.
                        binding.webView.loadDataWithBaseURL(null, it.content, "text/html", "UTF-8", null)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAgreementPage()
    }

    private fun loadAgreementPage() {
        // The intent must carry the "bundle_tag" bundle, and a missing "showType" reads as 0,
        // which selects the service agreement.
        val params = intent.getBundleExtra("bundle_tag")
        vm.showTypeLiveData.value = params.getInt("showType")
        // Any value other than 0 or 1 leaves the key and title unset, and loadContent then
        // requests the page key "null".
        when (vm.showTypeLiveData.value) {
            0 -> {
                vm.pageKeyLiveData.value = "platform-service-agreement"
                binding.barView.binding.title.text = getString(R.string.user_agreement)
            }
            1 -> {
                vm.pageKeyLiveData.value = "privacy-policy"
                binding.barView.binding.title.text = getString(R.string.privacy_policy)
            }
        }
        vm.loadContent()
    }

    override fun createViewModel(): Lazy<UserAgreementVM> = viewModel()

    override fun layoutId(): Int = R.layout.activity_user_agreement

    override fun bindingVariable(): Int = 6
}
