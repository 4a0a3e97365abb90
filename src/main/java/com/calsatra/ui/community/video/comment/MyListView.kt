/*
 * A ListView that measures all its rows at once, so its full height can sit inside another
 * scrolling container.
 */
package com.calsatra.ui.community.video.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

class MyListView: ListView{

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet,defStyleAttr: Int): super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
        // largest size that fits. AT_MOST then lets the list grow to its content height.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

}
