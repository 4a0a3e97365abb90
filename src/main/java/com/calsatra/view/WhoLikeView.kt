/*
 * A horizontal LinearLayout holding two public TextViews, tv1 then tv2. Each is built with the
 * layout's own attributes and style, so XML attributes given to this view also reach both
 * children.
 */
package com.calsatra.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class WhoLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val tv1 = TextView(context, attrs, defStyle)
    val tv2 = TextView(context, attrs, defStyle)

    init {
        orientation = HORIZONTAL
        addView(tv1)
        addView(tv2)
    }

}
