package com.calsatra.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class NoScrollWebView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
        WebView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //测量使用展开后的高度规格
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 1, MeasureSpec.AT_MOST)
        // Measuring uses the expanded height spec, so the view grows to its content height.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
