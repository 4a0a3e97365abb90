/*
 * A GridLayoutManager subclass that only passes the context and span count to its parent.
 */
package com.calsatra.owohim.business.chat.group

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GroupGridLayoutManger : GridLayoutManager {
    constructor(context: Context, spanCount: Int) : super(context, spanCount) {}
}
