package com.calsatra.ui.community.base.view.indicator

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import net.lucode.hackware.magicindicator.MagicIndicator

/** The legacy search screen's tab binder: IndicatorHelper's search tabs (users, topics) over the pager. */
class IndicatorBinder(context: Context, indicator: MagicIndicator) {
    private val helper = IndicatorHelper(context, indicator)

    fun bind(viewPager: ViewPager) = helper.bindSearchTabs(viewPager)
}
