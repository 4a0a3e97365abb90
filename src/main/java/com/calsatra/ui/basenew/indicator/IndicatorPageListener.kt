/*
 * Relays each ViewPager page-change callback to the MagicIndicator so that its navigator follows
 * the pager; it only acts once it is registered on the pager as an OnPageChangeListener.
 */
package com.calsatra.ui.basenew.indicator

import android.view.View
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

class IndicatorPageListener(
        private val indicatorHelper: IndicatorHelper,
        private val magicIndicator: MagicIndicator
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {

        magicIndicator.onPageSelected(position)

        // When the new page equals the helper's selectedPosition, the helper's badge is hidden.
        if (position == indicatorHelper.selectedPosition) {
            indicatorHelper.badgeView.visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        magicIndicator.onPageScrollStateChanged(state)
    }
}
