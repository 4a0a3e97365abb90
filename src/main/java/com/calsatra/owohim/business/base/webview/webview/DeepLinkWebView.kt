package com.calsatra.owohim.business.base.webview.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.calsatra.R
import com.calsatra.databinding.LibWebviewBinding
import com.ralvotro.arch.ui.views.webview.WebEventListener

/**
 * The in-app web page of the web view screens: a WebView under the reconnect panel (lib_webview) that
 * DeepLinkWebViewClient shows when the host can't be reached, and that client handling the app's links.
 */
class DeepLinkWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val webView = WebView(context)

    val libWebViewBinding: LibWebviewBinding

    private val client: DeepLinkWebViewClient

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        libWebViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lib_webview, this, true)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        client = DeepLinkWebViewClient(libWebViewBinding, webView)
        webView.webViewClient = client
    }

    /** Tells [listener] when a page starts and finishes loading. */
    fun setInvokeOutMethodInterface(listener: WebEventListener?) {
        client.listener = listener
    }

    /** The same, for the legacy web page's callback. */
    fun setInvokeOutMethodInterface(callback: com.calsatra.ui.base.webview.webview.WebViewCallback) {
        client.listener = object : WebEventListener {
            override fun onPageStart() = callback.onPageStarted()

            override fun onPageFinish() = callback.onPageFinished()
        }
    }

    fun loadUrl(url: String?) {
        webView.loadUrl(url ?: "")
    }
}
