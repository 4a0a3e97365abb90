package com.ralvotro.arch.ui.views.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import com.ralvotro.arch.ui.views.StateMaskLayout

/** A web page under the state mask (loading, empty, error) that the web screens lay over it. */
class BaseWeb @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val webView = WebView(context)

    val mask = StateMaskLayout(context)

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(mask, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
