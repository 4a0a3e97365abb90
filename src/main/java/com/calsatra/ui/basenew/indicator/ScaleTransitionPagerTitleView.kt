/*
 * Extends a color-transition pager title so it also scales, growing toward full size as its page
 * is entered and shrinking as it is left.
 */
package com.calsatra.ui.basenew.indicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    var minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, positionOffset: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, positionOffset, leftToRight)
        // Interpolates from minScale up to 1; with 0.75 and offset 0.5 the scale is 0.875.
        scaleX = minScale + (1.0f - minScale) * positionOffset
        scaleY = minScale + (1.0f - minScale) * positionOffset
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Runs the reverse path, from 1 down to minScale as leavePercent goes from 0 to 1.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }
}
