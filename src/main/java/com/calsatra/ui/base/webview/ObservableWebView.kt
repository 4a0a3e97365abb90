/*
 * A WebView that forwards each scroll change to an optional listener after the default handling,
 * so a screen can react to the page's scroll position.
 */
package com.calsatra.ui.base.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {

    var onScrollChangedCallback: OnScrollChangedListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called with the new and previous horizontal and vertical scroll offsets; nothing happens
        // when no listener is set.
        onScrollChangedCallback?.onScrolled(l, t, oldl, oldt)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    // Implement In Fragment/activity
    interface OnScrollChangedListener {
        fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
