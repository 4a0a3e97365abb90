/*
 * Builds the same title views and line indicator as ListTitleAdapter: one
 * ScaleTransitionPagerTitleView per string, the 15dp by 3dp line with 3dp corners, and a tap on
 * title i that smooth-scrolls the ViewPager to page i. IndicatorHelper.bindStringListTabs installs
 * it and then adds 50dp dividers to the navigator's title container.
 */
package com.calsatra.ui.basenew.indicator

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.calsatra.R
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ListTitleAdapterWithClick(private val list: List<String>,
                        private val viewPager: ViewPager
) : CommonNavigatorAdapter() {

    /**
     * Must equal the pager's page count, since title indexes are passed straight to
     * setCurrentItem.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        //初始化tab的标题样式

        val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)

        // list[index] pairs title i with page i; duplicate strings are fine because only the index
        // is used for navigation.
        colorTransitionPagerTitleView.text = list[index]

        colorTransitionPagerTitleView.textSize = 20F

        colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(
                context,
                R.color.indicator_unselect
        )
        colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(
                context,
                R.color.indicator_select
        )

        //点击事件
        colorTransitionPagerTitleView.setSafeOnClickListener {
            //切换

            viewPager.setCurrentItem(index, true)

        }

        return colorTransitionPagerTitleView

    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        //设置indicator的模式、宽高、颜色等属性

        val indicator = LinePagerIndicator(context)

        // MODE_EXACTLY draws the line at lineWidth rather than at the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)

        indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()

        indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()

        indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()

        // Different start and end interpolators make the line stretch as it slides.
        indicator.startInterpolator = AccelerateInterpolator()

        indicator.endInterpolator = DecelerateInterpolator(2.0f)

        indicator.setColors(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_62C4FF))

        return indicator
    }
}
