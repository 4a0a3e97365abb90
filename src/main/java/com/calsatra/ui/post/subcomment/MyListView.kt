/*
 * A ListView that measures itself tall enough for all its rows, whatever height its parent offers.
 */
package com.calsatra.ui.post.subcomment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

class MyListView : ListView {

    constructor(context: Context):super(context)

    constructor(context: Context, attrs: AttributeSet):super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the list take the full height of all its rows
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        // Integer.MAX_VALUE shr 2 fits the 30-bit size field of a MeasureSpec, so the large bound
        // does not spill into the mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
