/*
 * Supplies only a fixed 71dp intrinsic width, which LinearLayout uses as the gap between titles.
 */
package com.calsatra.ui.basenew.indicator

import android.graphics.drawable.ColorDrawable
import com.blankj.utilcode.util.SizeUtils

// 用作 tab 之间的分隔，只提供固定宽度
class DividerDrawable71 : ColorDrawable() {
    override fun getIntrinsicWidth(): Int {
        return SizeUtils.dp2px(71F)
    }
}
