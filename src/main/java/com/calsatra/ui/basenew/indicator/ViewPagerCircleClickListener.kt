/*
 * Moves the ViewPager to the tapped dot's index; assigning currentItem lets the pager choose
 * smooth scrolling after its first layout.
 */
package com.calsatra.ui.basenew.indicator

import net.lucode.hackware.magicindicator.buildins.circlenavigator.ScaleCircleNavigator
import androidx.viewpager.widget.ViewPager

internal class ViewPagerCircleClickListener(
        private val viewPager: ViewPager
) : ScaleCircleNavigator.OnCircleClickListener {
    override fun onClick(i: Int) {
        viewPager.currentItem = i
    }
}
