package com.ralvotro.arch.ui.views.webview

/** Told when a web page starts and finishes loading. */
interface WebEventListener {
    fun onPageStart()

    fun onPageFinish()
}
