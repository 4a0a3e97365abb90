package com.calsatra.owohim.business.base.webview.webview

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.EncodeUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.LibWebviewBinding
import com.calsatra.owohim.event.HashTagHolder
import com.calsatra.owohim.event.PostRef
import com.calsatra.ui.WebActivity
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment
import com.calsatra.ui.web.ShopFragment
import com.calsatra.util.AppNavigator
import com.calsatra.util.ServerConfig
import com.ralvotro.arch.ui.views.webview.WebEventListener
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus

/**
 * The binding supplies the context and the reconnect and text views; the webView passed in is the
 * one made visible after routing.
 */
class DeepLinkWebViewClient(private val binding: LibWebviewBinding, private val webView: WebView) : WebViewClient() {
    /**
     * Set by either error callback on a host-lookup failure; while true, onPageFinished leaves the
     * reconnect overlay as it is.
     */
    private var networkError: Boolean = false

    /**
     * Because elapsedRealtime counts from boot, the initial 0 lets the first navigation through
     * once the device has been up for more than a second.
     */
    private var lastNavigationTime = 0L
    /**
     * Milliseconds that must pass between accepted navigations.
     */
    private var debounceInterval = 1000

    /**
     * Always returns true, so the WebView never loads a URL on its own; URLs that are not deep
     * links are loaded explicitly in the else branch.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Example: an accepted tap at 4500 ms and a new one at 5200 ms differ by 700, so the new
        // one is dropped without moving the timestamp; a tap at 5600 ms (1100) proceeds.
        if (SystemClock.elapsedRealtime() - lastNavigationTime <debounceInterval){
            webView.visibility = View.VISIBLE

            return true
        }

        // Stamped before routing, so a branch that throws still counts toward the debounce.
        lastNavigationTime = SystemClock.elapsedRealtime()

        when {
            url.startsWith("alipay") -> {
                AppNavigator.openExternalUrl(binding.root.context,url)
            }
            url.startsWith("owoh://") -> {
                // Inner cases are tried in order, so a link containing both "/p/" and "/share" is
                // treated as a post; a link matching no case does nothing beyond showing the
                // WebView.
                when {
                    url.contains("/p/") -> {
                        EventBus.getDefault().post(PostRef(
                            try {
                                url.substring(url.lastIndexOf('/') + 1)
                            } catch (e: Throwable) {
                                "-1"
                            }
                        ))
                    }
                    url.contains("/create-post") -> {
                        AppNavigator.openPublish(
                            binding.root.context,
                            try {
                                // Everything after the last '=' is decoded, e.g.
                                // text=hello%20world gives "hello world"; a malformed percent
                                // escape makes decode throw, and "" is passed instead.
                                URLDecoder.decode(
                                    url.substring(url.lastIndexOf('=') + 1),
                                    "UTF-8"
                                )
                            } catch (e: Throwable) {
                                ""
                            }
                        )
                    }
                    url.contains("/share") -> {

                        // Get subject param
                        val subject = shareParam(url, "subject", "&description")

                        // Get description param
                        val description = shareParam(url, "description", "&url")

                        // Get share_url param
                        val shareUrlEncoded = url.substring(url.lastIndexOf('=') + 1)
                        val shareUrl = URLDecoder.decode(
                            shareUrlEncoded,
                            "UTF-8"
                        )
                        Log.d("WEBVIEW------------", "[DEEP_LINK_SHARE] - subject: $subject, description: $description, share_url: $shareUrl")


                        AppNavigator.shareText(binding.root.context, subject, description, shareUrl)
                    }
                    url.contains("/support-chat") -> {
                        AppNavigator.openChat(binding.root.context)
                    }
                    url.contains("/login") -> {
                        // The action passed is empty, so only the login check itself runs.
                        AppProviders.prefs.userAccount.checkLoginBeforeAction {}
                    }
                    // "event" may appear anywhere in the link; the id is the text from character
                    // 16 on, so the link must be longer than 16 characters or substring throws.
                    url.contains("event") -> {
                        PageRouter.startFragment(
                            EventDetailsFragment::class.java,
                            OwohDto(eventBo = Event(id = url.substring(16)))
                        )
                    }
                    url.contains("hashtag") -> {
                        // The hashtag is the URL-decoded text from character 20 on, posted for
                        // whichever subscriber shows it.
                        EventBus.getDefault().post(HashTagHolder(EncodeUtils.urlDecode(url.substring(20))))
                    }
                    url.contains("eshop?region=china") -> {
                        // The shop URL is the decoded text from character 30 on; this route is
                        // flagged as China-only.
                        PageRouter.startFragment(
                            ShopFragment::class.java,
                            OwohDto(
                                url = EncodeUtils.urlDecode(url.substring(30)),
                                isChinaOnly = true
                            )
                        )
                    }
                    // The target is the decoded text from character 38 on. Any "{token}" in it
                    // becomes the user's token when PageRouter.isMallUrl accepts the URL, and ""
                    // otherwise or when the token is null.
                    url.contains("eshop?region=international") -> {

                        val target: Intent?
                        val eshopUrl = EncodeUtils.urlDecode(url.substring(38)).let { it.replace("{token}", if (PageRouter.isMallUrl(it)) AppProviders.prefs.userAccount.token ?: "" else "") }

                        // The intent is built from the application context but started from the
                        // current top activity; with no top activity, nothing opens.
                        val appContext: Context = App.get()
                        target = Intent(appContext, WebActivity::class.java)
                        target.putExtra("url", eshopUrl)
                        target.putExtra("type", "eshop")


                        App.get().topActivity?.startActivity(target)
                    }
                }
            }
            url.contains(ServerConfig.shareHost) -> {
                when {
                    url.contains("/p/") -> {
                        EventBus.getDefault().post(PostRef(
                            try {
                                url.substring(url.lastIndexOf('/') + 1)
                            } catch (e: Throwable) {
                                "-1"
                            }
                        ))
                    }
                    url.contains("/create-post") -> {
                        AppNavigator.openPublish(
                            binding.root.context,
                            try {
                                URLDecoder.decode(
                                    url.substring(url.lastIndexOf('=') + 1),
                                    "UTF-8"
                                )
                            } catch (e: Throwable) {
                                ""
                            }
                        )
                    }
                    url.contains("/share") -> {
                        // Get subject param
                        val subject = shareParam(url, "subject", "&description")

                        // Get description param
                        val description = shareParam(url, "description", "&url")

                        // Get share_url param
                        val shareUrlEncoded = url.substring(url.lastIndexOf('=') + 1)
                        val shareUrl = URLDecoder.decode(
                            shareUrlEncoded,
                            "UTF-8"
                        )
                        Log.d("WEBVIEW------------", "[DEEP_LINK_SHARE] - subject: $subject, description: $description, share_url: $shareUrl")


                        AppNavigator.shareText(binding.root.context, subject, description, shareUrl)
                    }
                    url.contains("/support-chat") -> {
                        AppNavigator.openChat(binding.root.context)
                    }
                    url.contains("/login") -> {
                        AppProviders.prefs.userAccount.checkLoginBeforeAction {}
                    }
                }
            }
            url.startsWith("mailto:") -> {
                val emailText = url.replace("mailto:", "")

                val emailIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(emailText))
                }

                // The intent is posted rather than started here, leaving the launch to the
                // subscriber.
                EventBus.getDefault().post(MailIntentEvent(emailIntent))
            }
            url.startsWith("tel:") -> {
                // Clearing component and selector leaves the intent resolved by its dial action
                // and tel: URI alone.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url)).apply {
                    component = null
                    selector = null
                }
                EventBus.getDefault().post(DialIntentEvent(callIntent))
            }
            else -> view.loadUrl(url)
        }
        // Reached by every branch, including deep links that matched no inner case.
        webView.visibility = View.VISIBLE
        return true
    }

    /**
     * Each new load hides the overlay, but networkError keeps its value.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        listener?.onPageStart()

        binding.reconnect.visibility = View.GONE

        super.onPageStarted(view, url, favicon)
    }

    /**
     * Assigned from outside; when null, page start and finish go unreported.
     */
    var listener: WebEventListener? = null

    override fun onPageFinished(view: WebView, url: String) {
        listener?.onPageFinish()

        if(url.contains("mall"))
            // Pages whose URL contains "mall" get a 16% bottom margin; "void 0" keeps the
            // javascript: URL's result from replacing the page.
            view.loadUrl("javascript:document.body.style.marginBottom=\"16%\"; void 0")

        // The overlay is hidden only if no host-lookup error has been recorded.
        if (!networkError) {
            binding.reconnect.visibility = View.GONE
        }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
    }

    /**
     * Called for failing resources of any kind; only ERROR_HOST_LOOKUP is acted on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // The base implementation forwards main-frame errors to the deprecated overload below,
        // which returns early on these API levels.
        super.onReceivedError(view, request, error)
        Log.d("onReceivedError", "new - Code: " + error?.errorCode + ", desc: " + error?.description)

        when {
            error?.errorCode == ERROR_HOST_LOOKUP -> {
                networkError = true
                binding.reconnect.visibility = View.VISIBLE
                // With a null view or context, the text is set to null.
                binding.text.text = view?.context?.getString(R.string.alert_network)
            }
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        // From API 23 the newer overload handles errors, so returning here keeps a failure from
        // being handled twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("onReceivedError", "old: SDK: " + Build.VERSION.SDK_INT)
            return
        }

        Log.d("onReceivedError", "old - Code: " + errorCode + ", desc: " + description)

        when {
            errorCode == ERROR_HOST_LOOKUP -> {
                networkError = true
                binding.reconnect.visibility = View.VISIBLE
                binding.text.text = view?.context?.getString(R.string.alert_network)
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The base implementation cancels the load, so pages with certificate errors do not
        // display.
        super.onReceivedSslError(view, handler, error)
    }

    /** The decoded value of a share link's name= parameter up to next, or "" when the link has none. */
    private fun shareParam(url: String, name: String, next: String): String = try {
        // The text after the first "name=" is decoded before it is cut at next, e.g.
        // subject=Hi%20there&description=x gives "Hi there". A missing name or next throws, and ""
        // is returned.
        val decoded = URLDecoder.decode(url.split("$name=")[1], "UTF-8")
        decoded.substring(0, decoded.indexOf(next))
    } catch (e: Throwable) {
        ""
    }

    /**
     * Adds nothing to MailToEvent; it exists so subscribers can receive mail intents from this
     * client.
     */
    class MailIntentEvent(intent: Intent) : com.calsatra.ui.base.webview.webview.WebViewEvents.MailToEvent(intent)
    /**
     * Adds nothing to TelToEvent; dial intents from this client are posted as this type.
     */
    class DialIntentEvent(intent: Intent) : com.calsatra.ui.base.webview.webview.WebViewEvents.TelToEvent(intent)

}
