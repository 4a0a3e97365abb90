/*
 * Shows a web page described by a WebViewModel read from the launching Intent, and acts on what
 * the page and its WebView client report. Page actions arrive as EventBus events: hashtag and post
 * events become ViewModel requests, and mail and dial events start the matching intents. Results
 * of those requests come back through stateLiveData as ToastState values, which the observer turns
 * into toasts, loading-indicator changes or navigation to a post detail or topic page.
 * Registration happens in onStart and removal in onStop, so events posted while the activity is
 * stopped never reach it.
 */
package com.calsatra.owohim.business.base.webview

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.databinding.WebviewActivityBinding
import com.calsatra.di.vm.WebViewVM
import com.calsatra.owohim.event.DataHolder
import com.calsatra.owohim.event.HashTagHolder
import com.calsatra.owohim.event.PostRef
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohActivity
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.AppNavigator
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.calsatra.owohim.business.base.webview.webview.DeepLinkWebViewClient as MaskWebViewClient
import com.ralvotro.arch.ui.views.webview.WebEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WebViewActivity : OwohActivity<WebviewActivityBinding, WebViewVM>() {

    private var reloadRequested = false

    protected lateinit var webViewModel: WebViewModel


    override fun getLayoutId4() = R.layout.webview_activity
    /**
     * Each emitted state is dispatched by its type; a null value, and any state type not listed,
     * falls through and is ignored.
     */
    override fun observeViewModel(vm: WebViewVM) {
        vm.stateLiveData.observe(this, Observer<ToastState> {
            if (it != null) {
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
                    is WebViewVM.GetPostResult -> {
                        // A post not requested from the page is passed on as a DataHolder event
                        // for other subscribers. A post requested from the page opens its detail
                        // screen through the application context, and a null context throws here.
                        if (!it.isFromWeb) {
                            EventBus.getDefault().post(DataHolder(it.data))
                        } else {
                            val ctx = App.getContext() ?: throw NullPointerException()
                            AppNavigator.openPostDetail(ctx, it.data)
                        }
                    }
                    is WebViewVM.GetGroupInfoResult -> {
                        // A null result does nothing; otherwise the group's id and hashtag open
                        // the topic details fragment with pageFrom set to "GROUP".
                        it.result?.apply {
                            PageRouter.startFragment(
                                TopicDetailsTabFragment::class.java, OwohDto(
                                    id, pageFrom = "GROUP", hashTag = hashtag
                                )
                            )

                        }

                    }
                    else -> {

                    }


                }
            }
        })


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            // The launching Intent must carry a WebViewModel under the "model" key, because the
            // cast and the lateinit field read on the next lines depend on it.
            webViewModel = (intent?.getSerializableExtra("model")) as WebViewModel
        }

        // A missing title shows as an empty bar title.
        binding.barView.setTitleContent(webViewModel.title ?: "")
        binding.webView.setInvokeOutMethodInterface(object : WebEventListener {
            override fun onPageStart() {
            }

            override fun onPageFinish() {
                reloadRequested = true
            }

            override fun onBackPressed() {
            }

        })
        binding.webView.loadUrl(webViewModel.url)
        // The reconnect button inside the WebView's own layout loads the same URL again.
        binding.webView.libWebViewBinding.btn.setSafeOnClickListener {
            Log.d("Advertisement_Test", "------------------Press Reconnect-------------")
            binding.webView.loadUrl(webViewModel.url)
        }
    }

    @Subscribe
    fun onEvent(event: HashTagHolder) {
        viewModel.loadSearchByHashTag(event.hashTag)
    }

    @Subscribe
    fun onEvent(event: PostRef) {
        viewModel.loadPost(event.postId, true)
    }

    @Subscribe
    fun onEvents(event: MaskWebViewClient.MailIntentEvent) {
        Log.d("WEBVIEW------------", "onEvents - MailToEvent}")
        if (null != event.intent) {
            Log.d("WEBVIEW------------", "onEvents: NOT NULL")
            // Wrapping the mail intent in a chooser lets the user pick the email app; an event
            // with a null intent is dropped.
            val mailer = Intent.createChooser(event.intent, "Send Email")
            startActivity(mailer)
        }
    }

    @Subscribe
    fun onEvents(event: MaskWebViewClient.DialIntentEvent) {
        Log.d("WEBVIEW------------", "onEvents - TelToEvent}")
        if (null != event.intent) {
            Log.d("WEBVIEW------------", "onEvents: NOT NULL")
            // The dial intent is started as given, without a chooser.
            startActivity(event.intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // This pairs with the unregister in onStop, so the subscriber methods above receive events
        // only while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
