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
        //展开规格只被计算，测量仍使用原来的规格
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 1, MeasureSpec.AT_MOST)
        // Measuring uses the parent's specs unchanged, so sizing matches a plain WebView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
