package com.calsatra.ui.base.webview.webview

/** What the legacy web page hears from its web view while a page loads. */
interface WebViewCallback {
    fun onPageStarted()

    fun onPageFinished()

    /** The page asks to be loaded again when the screen comes back. */
    fun onNeedsRefresh()
}
