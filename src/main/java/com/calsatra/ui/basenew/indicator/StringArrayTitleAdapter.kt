/*
 * Adapts a fixed Array of titles to a CommonNavigator, building each ScaleTransitionPagerTitleView
 * and the line indicator inside apply blocks. Title i smooth-scrolls the ViewPager to page i when
 * tapped, so titles.size must equal the page count. IndicatorHelper.bindStringArrayTabs uses it
 * with adjust mode on.
 */
package com.calsatra.ui.basenew.indicator

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.calsatra.R
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class StringArrayTitleAdapter(
        private val titles: Array<String>,
        private val viewPager: ViewPager
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        //初始化tab的标题样式

        return ScaleTransitionPagerTitleView(context).apply {
            //设置文本样式
            text = titles[index]
            // 20F goes in unconverted, matching the other ScaleTransitionPagerTitleView adapters.
            textSize = 20F
            normalColor = androidx.core.content.ContextCompat.getColor(context, R.color.indicator_unselect)
            selectedColor = androidx.core.content.ContextCompat.getColor(context, R.color.indicator_select)
            //点击事件
            setSafeOnClickListener {
                // Passing true animates the change, whereas the search tabs in IndicatorHelper
                // pass false instead.
                viewPager.setCurrentItem(index, true)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        return LinePagerIndicator(context).apply {
            // Inside apply, mode and the line fields refer to the LinePagerIndicator; MODE_EXACTLY
            // makes lineWidth the drawn width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
            roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
            // An accelerating start and a decelerating end give the stretching slide between
            // titles.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_62C4FF))
        }
    }
}
