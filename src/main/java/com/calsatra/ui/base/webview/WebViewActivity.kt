/*
 * Screen that shows a titled web page whose URL and title come from a WebViewModel passed in the
 * launch intent. The embedded web view's reconnect button reloads that URL. While the activity is
 * started, it listens on the default EventBus for mail, telephone and post-reference events raised
 * from the page. Post references go through WebViewVM.loadPost, whose result comes back through
 * StateObserver and is shown as a post.
 */
package com.calsatra.ui.base.webview

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.calsatra.R
import com.calsatra.databinding.WebviewActivityBinding as ActivityWebViewBinding
import com.calsatra.owohim.event.PostRef
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.base.webview.webview.WebViewCallback
import com.calsatra.ui.base.webview.webview.WebViewEvents
import com.calsatra.util.ext.click
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

open class WebViewActivity : BaseActivity<ActivityWebViewBinding, WebViewVM>() {

    override fun getLayoutId(): Int = R.layout.webview_activity

    override fun getVmClass(): Lazy<WebViewVM> = viewModel()

    override fun bindViewModel(vm: WebViewVM) {
        vm.states.observe(this, StateObserver(this))
    }

    override fun getVariableId(): Int = 6

    protected lateinit var webViewModel: WebViewModel

    private var needsRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            // The intent must carry a serializable WebViewModel under "model", or the cast throws.
            // A missing intent leaves the lateinit property unset, so the next line throws.
            webViewModel = intent?.getSerializableExtra("model") as WebViewModel
        }
        binding.barView.setTitleContent(webViewModel.getTitle() ?: "")
        binding.webView.setInvokeOutMethodInterface(object : WebViewCallback {
            override fun onPageFinished() {
            }
            override fun onNeedsRefresh() {
                needsRefresh = true;
            }
            override fun onPageStarted() {
            }
        })
        binding.webView.loadUrl(webViewModel.getUrl())
        binding.webView.libWebViewBinding.btn.click {
            Log.d("Advertisement_Test", "------------------Press Reconnect-------------")
            binding.webView.loadUrl(webViewModel.getUrl())
        }
    }

    @Subscribe
    fun onEvents(event: WebViewEvents.MailToEvent) {
        Log.d("WEBVIEW------------", "onEvents - MailToEvent}")
        if (event.getIntent() != null){
            Log.d("WEBVIEW------------", "onEvents: NOT NULL")
            // The mail intent is wrapped in a chooser so the user picks which app sends it.
            startActivity(Intent.createChooser(event.getIntent(), "Send Email"))
        }

    }

    /**
     * On post detail url event
     **/
    @Subscribe
    fun onEvent(event: PostRef) {
        // fromWeb is true, so StateObserver opens the loaded post directly instead of
        // rebroadcasting it.
        vm.loadPost(event.postId,true)
    }

    @Subscribe
    fun onEvents(event: WebViewEvents.TelToEvent) {
        Log.d("WEBVIEW------------", "onEvents - TelToEvent}")
        if (event.getIntent() != null){
            Log.d("WEBVIEW------------", "onEvents: NOT NULL")
            startActivity(event.getIntent())
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop, so these subscribers only receive events while the
        // activity is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
