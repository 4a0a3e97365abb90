package com.ralvotro.arch.ui.views.webview

/** Told when a web page starts and finishes loading. */
interface WebEventListener {
    fun onPageStart()

    fun onPageFinish()

    /** Back pressed while the page shows; nothing by default. */
    fun onBackPressed() {}
}
