package com.ralvotro.arch.ui.views.webview

/** What a web page host hears from its web view: a page starts or finishes loading, or back is pressed. */
interface WebEventListener {
    fun onPageStart()

    fun onPageFinish()

    fun onBackPressed()
}
