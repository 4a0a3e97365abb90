/*
 * Turns a list of strings into ClipPagerTitleView tabs for a CommonNavigator, with no line
 * indicator, and makes tapping tab i smooth-scroll the ViewPager to page i.
 * IndicatorHelper.bindCityDistanceTabs builds the list, so its order must match the pager's pages.
 */
package com.calsatra.ui.basenew.indicator

import android.content.Context
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class CityDistanceTitleAdapter(
        private val list: ArrayList<String>,
        private val viewPager: ViewPager
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        //初始化tab的标题样式
        val titleView = ClipPagerTitleView(context)
                .apply {
                    text = list[index]
                    // 18dp is converted to pixels via SizeUtils before assignment, unlike the
                    // adapters here that assign 20F directly.
                    textSize = SizeUtils.dp2px(18F).toFloat()
                    textColor = Color.parseColor("#AAAAAA")
                    clipColor = Color.parseColor("#FD91BA")
                    setSafeOnClickListener {
                        viewPager.setCurrentItem(index, true)
                    }
                }

        return titleView

    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // Null means the navigator draws no line, so only the title's clip color marks selection.
        return null
    }
}
