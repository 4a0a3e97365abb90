/*
 * Hosts a web page in a WebView and connects it to the app: links the page navigates to are either
 * routed to native screens or loaded in place, and pages can report share metadata through a
 * JavaScript bridge. initViews reads the launch extras, wires the toolbar buttons, configures the
 * WebView and its clients, and starts the first load. Each finished page gets a token cookie if
 * its host is the share host, then two injected scripts that toggle the share button through
 * ShareData. ShareData is a process-wide singleton holding the share fields and the listener, so
 * this activity registers itself in initViews and unregisters in onDestroy. Pressing share clears
 * those fields, asks the page to refill them, and shares once the page URL comes back.
 */
package com.calsatra.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ActivityWebBinding
import com.calsatra.di.vm.ShareVM
import com.calsatra.di.vm.WebViewVM
import com.calsatra.model.RouteShareData
import com.calsatra.owohim.business.base.webview.webview.DeepLinkWebViewClient
import com.calsatra.owohim.event.HashTagHolder
import com.calsatra.owohim.event.PostRef
import com.calsatra.ui.basenew.OwohActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.personal.follow.FollowVisibilityCallback
import com.calsatra.ui.splash.AdvertActivity
import com.calsatra.util.AppNavigator
import com.calsatra.util.ServerConfig
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URLDecoder

/**
 * Implements FollowVisibilityCallback so ShareData can show or hide the share button from
 * JavaScript callbacks.
 */
class WebActivity : OwohActivity<ActivityWebBinding, WebViewVM>(), FollowVisibilityCallback {

    val logTag: String = "WebActivity"
    private var url: String = ""
    private var type: String = ""
    private var pageFrom: String = ""
    var eid: String = ""
        private set
    /**
     * Read from the "share" extra, defaulting to 0, and passed unchanged to the routing and share
     * calls.
     */
    var canShare: Int = 0
        private set
    private var shareBy: String = ""
    private val shareVm: ShareVM by viewModel()
    /**
     * Last title reported by the page; used as the fallback share title and description.
     */
    private var pageTitle = ""
    /**
     * Page URL as returned by evaluateJavascript, which is JSON-encoded and so arrives wrapped in
     * quotes.
     */
    private var htmlUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the end-of-page calls in onDestroy.
        StatsManager.trackPageDuration(this, this, true)
        StatsManager.trackBeginPage(this, this)
        getWindow().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the color is resolved against the current theme; the two-argument
                // getColor does not exist below that level.
                setStatusBarColor(resources.getColor(R.color.website_bar, theme))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setStatusBarColor(resources.getColor(R.color.website_bar))
            }

        }
        initViews()
    }

    override fun onDestroy() {
        // Only removes the listener if it is still this activity, so a newer WebActivity that
        // registered later keeps its callback.
        ShareData.clearShareListener(this)
        // Removes every WebView cookie, including the token cookie set by syncTokenCookie.
        clearCookies()
        StatsManager.trackPageDuration(this, this, false)
        StatsManager.trackEndPage(this, this)
        super.onDestroy()
    }

    fun initViews() {
        // Missing extras become empty strings, so later equality checks and isNotEmpty tests never
        // see null.
        url = intent.getStringExtra("url") ?: ""
        type = intent.getStringExtra("type") ?: ""
        pageFrom = intent.getStringExtra("pageFrom") ?: ""
        eid = intent.getStringExtra("eid") ?: ""
        canShare = intent.getIntExtra("share", 0)
        shareBy = intent.getStringExtra("shareby") ?: ""

        Log.d(logTag, "link - $url, type - $type, pageFrom - $pageFrom")
        Log.d(logTag, "eid - $eid, canShare - $canShare, shareby - $shareBy")

        // Close button: leaves the screen even if the WebView has history.
        binding.imgEnd.setSafeOnClickListener {
            closeAdvertIfNeeded()
            finish()
            exitWithAnimation()
        }
        binding.imgRight.setSafeOnClickListener {
            binding.webView?.apply {
                if (canGoForward())
                    goForward()
            }
        }
        // Back arrow walks the page history first and only closes the screen when there is nothing
        // to go back to.
        binding.imgLeft.setSafeOnClickListener {
            binding.webView?.apply {
                if (canGoBack())
                    goBack()
                else {
                    closeAdvertIfNeeded()
                    finish()
                    exitWithAnimation()
                }
            }
        }
        binding.imgShare.setSafeOnClickListener {
            loadShareMeta(binding.webView)
        }

        // Must run before the first load so bridge calls from the page reach this activity.
        ShareData.setShareListener(this)

        binding.webView?.run {
            this.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setAppCacheEnabled(false)
                // No cache, so each visit fetches the page again.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            appendUserAgent(this)
            // Pages reach ShareData as window.owoh_share_obj; the names in the injected scripts
            // below must match this one.
            addJavascriptInterface(ShareData, "owoh_share_obj")
            webViewClient = object : WebViewClient() {

                // Always returns true, so the WebView never navigates by itself: every URL is
                // either handed to the app or loaded again here through the else branch.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Log.d(logTag, "shouldOverrideUrlLoading: $url")

                    when {
                        url.startsWith("alipay") -> AppNavigator.openExternalUrl(App.instance.topActivity, url)
                        url.startsWith("owoh://") -> {
                            // With an eid the route also carries share data built from canShare
                            // and eid.
                            if (eid.isNotEmpty())
                                PageRouter.routeUrl(url, shareData = RouteShareData(5, canShare, eid))
                            else
                                PageRouter.routeUrl(url)
                        }
                        // Links to the share host are matched by path fragments in this order, so
                        // a URL containing both "/p/" and "/share" takes the post branch; links to
                        // it that match none are dropped without loading.
                        url.contains(ServerConfig.shareHost) ->
                            when {
                                url.contains("/p/") -> {
                                    // Takes the text after the last slash, e.g. ".../p/123" gives
                                    // "123", which onEvent(PostRef) then loads as a post.
                                    val num = try {
                                        url.substring(url.lastIndexOf('/') + 1)
                                    } catch (ignored: Throwable) {
                                        "-1"
                                    }

                                    EventBus.getDefault().post(PostRef(num))
                                }
                                url.contains("/create-post") -> {
                                    // Stays empty if decoding fails, so the publish screen opens
                                    // without prefilled text.
                                    var content = ""
                                    try {
                                        content =
                                            URLDecoder.decode(url.substring(url.lastIndexOf('=') + 1), "UTF-8")
                                    } catch (ignored: Throwable) {

                                    }

                                    AppNavigator.openPublish(App.instance.topActivity, content)
                                }
                                url.contains("/share") -> {
                                    // Each value is decoded, then cut at the next known parameter,
                                    // e.g. "subject=Hi&description=Yo&url=x" gives subject "Hi",
                                    // description "Yo" and share URL "x" (the text after the last
                                    // '=').
                                    val subject = URLDecoder.decode(url.substringAfter("subject=", ""), "UTF-8")
                                    val finalSubject = subject.substringBefore("&description").substringBefore("&url")
                                    val description = URLDecoder.decode(url.substringAfter("description=", ""), "UTF-8")
                                    val finalDescription = description.substringBefore("&url")
                                    val shareUrl = URLDecoder.decode(url.substring(url.lastIndexOf('=') + 1), "UTF-8")
                                    Log.d(
                                            "WEBVIEW------------",
                                            "[DEEP_LINK_SHARE] - subject: $finalSubject, description: $finalDescription, share_url: $shareUrl"
                                    )
                                    AppNavigator.shareText(App.instance.topActivity, finalSubject, finalDescription, shareUrl)
                                }
                                url.contains("/support-chat") -> {
                                    AppNavigator.openChat(App.instance.topActivity)
                                }
                                url.contains("/login") -> {
                                    AppProviders.prefs.userAccount.checkLoginBeforeAction { }
                                }
                                else -> {}
                            }
                        // The prefix is stripped to get the recipient; the intent is posted as an
                        // event for another component to start, not started here.
                        url.startsWith("mailto:") -> {
                            val address = url.replace("mailto:", "")
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "text/plain"
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                            EventBus.getDefault().post(DeepLinkWebViewClient.MailIntentEvent(intent))
                        }
                        url.startsWith("tel:") -> {
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_DIAL, uri)
                            // Clearing component and selector leaves the dial intent to be
                            // resolved only by its action and URI.
                            intent.component = null
                            intent.selector = null
                            EventBus.getDefault().post(DeepLinkWebViewClient.DialIntentEvent(intent))
                        }
                        else -> view.loadUrl(url)
                    }
                    return true
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Only pages whose host matches the share host get the token cookie; see
                    // isOwnHost.
                    if (url != null && url.isNotEmpty()) {
                        syncTokenCookie(url)
                    }

                    // First script sends the whole page markup; the share button is shown if it
                    // contains "owoh-share" anywhere.
                    view?.loadUrl("javascript:window.owoh_share_obj.showHtmlAllSource(document.getElementsByTagName('html')[0].innerHTML);")

                    // Second script reads the owoh-share meta tag, and only the exact value "true"
                    // shows the button. If the tag is absent, querySelector returns null, the
                    // script throws, and the first script's result stands.
                    view?.loadUrl("javascript:window.owoh_share_obj.getHtmlMetaShare(document.querySelector('meta[name=\"owoh-share\"]').getAttribute('content'));")
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    Log.d(logTag, "onReceivedSslError")
                    // The dialog asks whether to continue; both buttons cancel the request, and
                    // the negative one also closes the screen.
                    val builder = AlertDialog.Builder(view?.context)
                    builder.setMessage(this@WebActivity.resources.getString(R.string.ssl_ask))
                    builder.setPositiveButton(getString(R.string.common_ok)) { _, _ -> handler?.cancel() }
                    builder.setNegativeButton(getString(R.string.common_cancel)) { _, _ ->
                        handler!!.cancel()
                        closeAdvertIfNeeded()
                        finish()
                        exitWithAnimation()
                    }
                    builder.create().show()
                }
            }
            webChromeClient = object : WebChromeClient() {

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A null title is stored as empty, so shareCurrentPage's fallbacks never see
                    // null.
                    pageTitle = title ?: ""
                }
            }

            // Pages opened from this source are loaded through the view model, which also takes
            // eid and shareBy, instead of loading url directly.
            if (pageFrom == "owoh://duiba") {
                viewModel.loadDuibaUrl(eid, this@WebActivity.url, shareBy)
            } else
                loadUrl(this@WebActivity.url)

            // The long-press result comes from showImageMenu, so a press is only consumed when the
            // image menu opens.
            setOnLongClickListener {
                showImageMenu(it as WebView)
            }
        }

    }

    /**
     * Only "eshop" launches slide down on exit; other types keep the default transition. Called
     * after finish(), while the exit transition can still be overridden.
     */
    fun exitWithAnimation() {
        if (type == "eshop")
            overridePendingTransition(R.anim.no_change, R.anim.slide_down)
    }

    /**
     * The back key follows the same rule as the back arrow; it is always consumed here, while
     * other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.webView?.apply {
                if (canGoBack())
                    goBack()
                else {
                    // Runs before onBackPressed so a screen opened from the advert leads to home
                    // instead of simply closing.
                    closeAdvertIfNeeded()
                    onBackPressed()
                    exitWithAnimation()
                }
            }
        }else
            return super.onKeyDown(keyCode, event)
        return true
    }

    override fun observeViewModel(vm: WebViewVM) {
        vm.stateLiveData.observe(this, StateObserver(this, this))
    }

    override fun isEventBusEnabled() = true

    @Subscribe
    fun onEvent(event: HashTagHolder) {
    }

    /** A page's link to a shared post (posted above): the post opens in the app, as in the other web pages. */
    @Subscribe
    fun onEvent(event: PostRef) {
        viewModel.loadPost(event.postId, true)
    }

    /**
     * When opened from AdvertActivity there may be nothing behind this screen, so home is opened
     * before it closes.
     */
    fun closeAdvertIfNeeded() {
        if (pageFrom == AdvertActivity::class.java.simpleName) {
            AppNavigator.openHome(context = this)
        }
    }

    override fun getLayoutId4() = R.layout.activity_web

    /** Opens [url] in this screen's web view. */
    fun loadPage(url: String) {
        binding.webView.loadUrl(url)
    }

    private fun showImageMenu(webView: WebView): Boolean {
        val hitTestResult = webView.getHitTestResult()
        // Only these two hit-test types open the save/share menu; any other long press is left to
        // the WebView.
        return if (hitTestResult.getType() == 5 || hitTestResult.getType() == 8) {
            AlertDialog.Builder(this)
                    .setItems(arrayOf(getString(R.string.camera_save), getString(R.string.social_share)), ImageMenuListener(this, hitTestResult))
                    .show()
            true
        } else
            false
    }

    /**
     * Clears the old values first so fields the page does not supply stay empty and get the
     * fallbacks in shareCurrentPage.
     */
    private fun loadShareMeta(webView: WebView) {
        ShareData.clearShareMeta()
        webView.loadUrl("javascript:window.owoh_share_obj.getHtmlMetaShareUrl(document.querySelector('meta[name=\"owoh-share:url\"]').getAttribute('content'));")

        webView.loadUrl("javascript:window.owoh_share_obj.getHtmlMetaShareTitle(document.querySelector('meta[name=\"owoh-share:title\"]').getAttribute('content'));")

        webView.loadUrl("javascript:window.owoh_share_obj.getHtmlMetaShareDescription(document.querySelector('meta[name=\"owoh-share:description\"]').getAttribute('content'));")

        webView.loadUrl("javascript:window.owoh_share_obj.getHtmlMetaShareImage(document.querySelector('meta[name=\"owoh-share:image\"]').getAttribute('content'));")

        // shareCurrentPage runs in this callback and reads whatever fields the bridge calls above
        // have stored by then.
        webView.evaluateJavascript("window.location.href", object :
            ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                htmlUrl = value!!
                println("====> evaluateJavascript() htmlUrl = $htmlUrl")
                shareCurrentPage()
            }
        })
    }

    /**
     * Bridge methods are not called on the UI thread, so the change is posted to the root view; it
     * is only posted when the visibility actually changes.
     */
    override fun updateGroupVisibility(isShow: Boolean) {
        println("====> getIsShowShare() isShow=$isShow...visibility = ${binding.imgShare.visibility}")
        if (isShow && binding.imgShare.visibility == View.GONE) {
            binding.root.post {
                binding.imgShare.visibility = View.VISIBLE
            }
        } else if (!isShow && binding.imgShare.visibility == View.VISIBLE){
            binding.root.post {
                binding.imgShare.visibility = View.GONE
            }
        }
    }

    companion object

    /**
     * Singleton shared by every WebActivity: it stores the share fields set from JavaScript and
     * forwards visibility changes to the one registered listener.
     */
    object ShareData {
        /**
         * Only one listener at a time; setShareListener replaces any earlier one.
         */
        private var listener: FollowVisibilityCallback? = null

        private var shareTitle: String = ""
        fun getShareTitle(): String {
            return shareTitle
        }
        fun setShareTitle(shareTitle: String) {
            this.shareTitle = shareTitle
        }

        private var shareDescription: String = ""

        fun getShareDescription(): String {
            return shareDescription
        }
        fun setShareDescription(shareDescription: String) {
            this.shareDescription = shareDescription
        }

        private var shareImage: String = ""

        fun getShareImage(): String {
            return shareImage
        }

        private var shareUrl: String = ""

        fun setShareUrl(shareUrl: String) {
            this.shareUrl = shareUrl
        }
        fun getShareUrl(): String {
            return shareUrl
        }

        fun setShareListener(listener: FollowVisibilityCallback) {
            this.listener = listener
        }

        fun clearShareListener(listener: FollowVisibilityCallback) {
            if (this.listener === listener) {
                this.listener = null
            }
        }

        /**
         * Called before each share so values from a previous page or share cannot carry over.
         */
        fun clearShareMeta() {
            shareTitle = ""
            shareDescription = ""
            shareImage = ""
            shareUrl = ""
        }

        @JavascriptInterface
        fun showHtmlAllSource(html: String) {
            println("==============> html = $html")
            val isShowShare = html.contains("owoh-share")
            listener?.updateGroupVisibility(isShowShare)
        }

        @JavascriptInterface
        fun getHtmlMetaShare(showShare: String) {
            val isShowShare = showShare == "true"
            listener?.updateGroupVisibility(isShowShare)
        }

        @JavascriptInterface
        fun getHtmlMetaShareTitle(title: String) {
            shareTitle = title
        }

        @JavascriptInterface
        fun getHtmlMetaShareDescription(description: String) {
            shareDescription = description
        }

        @JavascriptInterface
        fun getHtmlMetaShareImage(image: String) {
            shareImage = image
        }

        @JavascriptInterface
        fun getHtmlMetaShareUrl(url: String) {
            shareUrl = url
        }

        /**
         * Lets a page ask for the share button directly; it can only show it, never hide it.
         */
        @JavascriptInterface
        fun duibaShare() {
            println("================> Js调用 duibaShare()...obj = ")

            listener?.updateGroupVisibility(true)
        }
    }

    /**
     * Fills in missing fields before sharing: URL from the page location without its quotes, title
     * and description both from pageTitle. If neither the meta tag nor the page supplied a URL, it
     * shows a toast and shares nothing.
     */
    private fun shareCurrentPage() {
        if (ShareData.getShareUrl().isEmpty()) {

            if (htmlUrl.isEmpty()) {
                ToastUtils.showLong(R.string.share_url_is_empty)
                return
            }

            ShareData.setShareUrl(htmlUrl.replace("\"", ""))
        }

        if (ShareData.getShareTitle().isEmpty()) {
            ShareData.setShareTitle(pageTitle)
        }

        if (ShareData.getShareDescription().isEmpty()) {
            ShareData.setShareDescription(pageTitle)
        }

        println("====> getAllDataToShare() startShare shareUrl = ${ShareData.getShareUrl()} ... shareTitle = ${ShareData.getShareTitle()} ... shareDescription = ${ShareData.getShareDescription()} ... shareImage = ${ShareData.getShareImage()}")

        // eid is passed twice, in two separate arguments of shareLink.
        shareVm.shareLink(
            this@WebActivity,
            ShareData.getShareUrl(),
            ShareData.getShareTitle(),
            ShareData.getShareDescription(),
            ShareData.getShareImage(),
            canShare,
            eid,
            eid
        )
    }

    private fun syncTokenCookie(url: String) {
        if (!isOwnHost(url)) {
            return
        }
        // The cookie is set on the page URL as "owoh_token=" followed by the stored account token.
        setWebCookie(url, "owoh_token=" + AppProviders.prefs.userAccount.token)
    }

    private fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host?.lowercase() ?: return false
        val ownHost = ServerConfig.shareHost.lowercase()
        return ownHost.isNotEmpty() && (host == ownHost || host.endsWith(".$ownHost"))
    }

    private fun setWebCookie(url: String, value: String) {
        // From API 21 flush() writes the cookie to storage; older versions need CookieSyncManager
        // created and synced instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val clientCookieMgr = CookieManager.getInstance()
                if (clientCookieMgr != null) {
                    clientCookieMgr.setAcceptCookie(true)
                    clientCookieMgr.setCookie(url, value)
                    clientCookieMgr.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(url, value)
                CookieSyncManager.getInstance().sync()
            }
        }
    }

    private fun clearCookies() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } else {
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            val cookieSyncManager = CookieSyncManager.getInstance()
            cookieSyncManager.sync()
            cookieSyncManager.startSync()
        }
    }

    /**
     * Appends a marker to the default agent, e.g. "Mozilla/5.0 …" becomes "Mozilla/5.0 …
     * system/owoh-3.2.3", so pages can detect that they run inside this app.
     */
    private fun appendUserAgent(webView: WebView) {
        val originalUA = webView.settings.userAgentString
        webView.settings.userAgentString = "$originalUA system/owoh-3.2.3"
    }
}
