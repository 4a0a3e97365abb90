/*
 * Shows a shop web page inside a web view and keeps the page, loading indicator and toasts in step
 * with ShopVM's state. onViewCreated reads the dto flags, starts viewModel.loadShops() and
 * registers an auth-expired listener on the WebViewSdk singleton that reruns loadShops().
 * observeViewModel maps each state to one UI action, and a login result stores the app ticket and
 * then loads the page. The toolbar buttons and the back press step through web history before
 * finishing the page. onDestroyView removes the singleton listener.
 */
package com.calsatra.ui.web

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityNewShopBinding
import com.calsatra.di.vm.ShopVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohFragment
import com.web.library.groups.webviewsdk.core.WebViewSdk

class ShopFragment : OwohFragment<ActivityNewShopBinding, ShopVM>(),
    View.OnClickListener {

    /**
     * Written once in onViewCreated and read only when a login result arrives, so it picks the URL
     * for every page load made while the view exists.
     */
    var useCustomUrl: Boolean = false
        private set

    /**
     * Copied from dto.isfromBottomBar; applyExitAnimation checks it.
     */
    private var animateExit: Boolean = false

    override fun observeViewModel(vm: ShopVM) {
        vm.stateLiveData
            .observe(this, Observer {
                // Null emissions are skipped.
                it?.let { toast ->
                    when (toast) {
                        is ErrorToastState -> ToastUtils.showShort(toast.resId)
                        is FailToastState -> ToastUtils.showShort(toast.resId)
                        is SuccessToastState -> ToastUtils.showShort(toast.resId)
                        is DismissToastState -> showLoading()
                        is IdleToastState -> hideLoading()
                        is ShopVM.LoginWMResultState -> {
                            val response = toast.response
                            if (response != null) {
                                // The ticket is set on the singleton before either loadUrl call
                                // below, so both branches run with the new ticket.
                                WebViewSdk.getInstance().appTicket = (response.appTicket)
                            }

                            // When useCustomUrl is true, dto.url is used as the URL instead of
                            // the fixed shop page.
                            if (useCustomUrl) {
                                // A null dto.url loads an empty string.
                                binding.webView.loadUrl(dto.url ?: "")
                            } else {
                                binding.webView.loadUrl("https://shop.example/saas/retail/shop/index")
                            }
                        }

                    }
                }

            })
    }

    override fun getLayoutId() = R.layout.activity_new_shop

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A null isChinaOnly is treated as false, which selects the fixed shop URL.
        useCustomUrl = dto.isChinaOnly ?: false
        animateExit = dto.isfromBottomBar
        // The page itself is not loaded here; loadUrl runs only when a LoginWMResultState reaches
        // observeViewModel.
        viewModel.loadShops()
        // This listener lives on a process-wide singleton, so it must be cleared in onDestroyView
        // or it would keep calling this fragment's view model.
        WebViewSdk.getInstance()
            .setOnAuthExpiredListener(object : WebViewSdk.OnAuthExpiredListener {
                override fun onAuthExpired() {
                    viewModel.loadShops()
                }
            })

        binding.imgLeft.setOnClickListener(this)
        binding.imgRight.setOnClickListener(this)
        binding.imgEnd.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.webView?.onResume()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The exit animation is requested whether the web view went back or the page finished.
            R.id.imgLeft -> binding.webView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                } else {
                    finishPage()
                }
                applyExitAnimation()
            }

            // Does nothing when there is no forward history.
            R.id.imgRight -> binding.webView?.let { if (it.canGoForward()) it.goForward() }
            R.id.imgEnd -> {
                finishPage()
                applyExitAnimation()
            }

        }
    }

    /**
     * activity is null once the fragment is detached, and then no transition is applied.
     */
    fun applyExitAnimation() {
        if (animateExit) {
            activity?.overridePendingTransition(R.anim.no_change, R.anim.slide_down)
        }
    }

    /**
     * Returns true on every path, so the back press never falls through to the default handling.
     */
    override fun onBackPressed(): Boolean {
        binding.webView?.let { webView ->
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finishPage()

                applyExitAnimation()
            }
        }
        return true
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so that an auth expiry cannot call loadShops after
        // the view is gone.
        WebViewSdk.getInstance().setOnAuthExpiredListener(null)
        super.onDestroyView()
    }

    companion object
}
