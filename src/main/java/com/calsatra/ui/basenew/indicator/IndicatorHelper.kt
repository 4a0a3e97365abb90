/*
 * Builds navigators for one MagicIndicator and ties them to a ViewPager. Each method makes a fresh
 * CommonNavigator with a title adapter, or a ScaleCircleNavigator that draws one dot per page. It
 * configures the navigator, passes it to setNavigator and then, except in
 * showCircleIndicatorWithoutPager, calls ViewPagerHelper.bind so that pager scrolling drives the
 * indicator. Tapping a title or dot goes the other way, through setCurrentItem. A later call
 * replaces the navigator installed by an earlier one, so one helper shows one tab style at a time,
 * and the circle methods skip everything when count is 1 or less.
 */
package com.calsatra.ui.basenew.indicator

import net.lucode.hackware.magicindicator.buildins.circlenavigator.ScaleCircleNavigator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.response.DynamicFeed
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class IndicatorHelper(private val context: Context, private val magicIndicator: MagicIndicator) {
    //未选中提示
    val badgeView = LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null)
    /**
     * Compared with the selected page in IndicatorPageListener.onPageSelected to decide whether
     * badgeView is hidden.
     */
    val selectedPosition = -1
    /**
     * Title view of the nearby feed, filled by bindDynamicFeatures; it stays null until such a
     * title is built.
     */
    var currentTitle: ScaleTransitionPagerTitleView? = null

    /**
     * Shows one title per feed in list order, so dynamicFeature[i] must describe page i of
     * viewPager. The adapter keeps a reference to the list and reads it whenever the navigator
     * asks for a count or a title.
     */
    fun bindDynamicFeatures(viewPager: ViewPager, dynamicFeature: List<DynamicFeed>, noAdjust: Boolean) {
        val commonNavigator = CommonNavigator(context)
        // True forces adjust mode off; false leaves the CommonNavigator's own setting as it is.
        if (noAdjust) {
            commonNavigator.setAdjustMode(false)
        }
        // This is the fraction of the navigator's width that the library uses as the scroll pivot
        // for the selected title when the titles overflow.
        commonNavigator.scrollPivotX = .65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return dynamicFeature.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                // If several feeds report isNearby(), whichever of their titles is built last is
                // the one kept.
                if (dynamicFeature[index].isNearby()) {
                    currentTitle = colorTransitionPagerTitleView
                }
                colorTransitionPagerTitleView.text = dynamicFeature[index].title
                colorTransitionPagerTitleView.textSize = 20F
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(
                        context,
                        R.color.indicator_unselect
                )
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(
                        context,
                        R.color.indicator_select
                )
                // A tap first records the feed id with StatsManager under the "WATERFALL" type,
                // then smooth-scrolls to the tapped page.
                colorTransitionPagerTitleView.setSafeOnClickListener {
                    StatsManager.trackFeedType(App.appContext, "WATERFALL", dynamicFeature[index].id)
                    viewPager.setCurrentItem(index, true)
                }
                return colorTransitionPagerTitleView

            }

            // Draws a 15dp by 3dp line with a 3dp corner radius; MODE_EXACTLY makes the library
            // use lineWidth as the line's width instead of the title's width.
            override fun getIndicator(context: Context): IPagerIndicator? {
                //设置indicator的模式、宽高、颜色等属性

                val indicator = LinePagerIndicator(context)

                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)

                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())

                indicator.setLineWidth(UIUtil.dip2px(context, 15.0).toFloat())

                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())

                // The line's start and end edges follow different interpolators, so the line
                // stretches and shrinks as it slides between titles.
                indicator.setStartInterpolator(AccelerateInterpolator())

                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))

                indicator.setColors(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_62C4FF))

                return indicator
            }
        }
        // setNavigator always runs before ViewPagerHelper.bind is called with the pager; every method in this
        // class keeps that order.
        magicIndicator.setNavigator(commonNavigator)
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Page order is fixed here: a city tab comes first unless the stored region is
     * "international", then the distance tab, so the pager must be built with the same rule.
     */
    fun bindCityDistanceTabs(viewPager: ViewPager) {

        magicIndicator.setBackgroundColor(Color.WHITE)

        val commonNavigator = CommonNavigator(context)


        commonNavigator.scrollPivotX = .65f
        commonNavigator.isSkimOver = true
        //初始化tab集合
        val sources = ArrayList<String>()

        // Example: any other region gives two tabs, city at 0 and distance at 1, while
        // "international" gives only distance at 0.
        if (AppProviders.prefs.getRegion() != "international") {
            sources.add(context.getString(R.string.matching_search_type_city))
        }

        sources.add(context.getString(R.string.matching_search_type_distance))

        // The adapter holds sources, so the order built above is the tab order.
        commonNavigator.adapter = CityDistanceTitleAdapter(sources, viewPager)

        magicIndicator.setNavigator(commonNavigator)

        val titleContainer = commonNavigator.titleContainer // must after setNavigator, 需要先和MagicIndicator绑定

        // SHOW_DIVIDER_MIDDLE places the divider only between titles: two titles get one 71dp gap,
        // and a single title gets none.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // 使用自定义的 drawable
        titleContainer.dividerDrawable = DividerDrawable71()

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Uses the same divider setup as bindCityDistanceTabs, but with caller-supplied titles and
     * 50dp gaps; array index i is page i.
     */
    fun bindStringListTabs(viewPager: ViewPager, array: List<String>) {

        magicIndicator.setBackgroundColor(Color.WHITE)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = .65f
        commonNavigator.adapter = ListTitleAdapterWithClick(array, viewPager)

        magicIndicator.setNavigator(commonNavigator)

        val titleContainer = commonNavigator.titleContainer // must after setNavigator, 需要先和MagicIndicator绑定

        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // 使用自定义的 drawable
        titleContainer.dividerDrawable = DividerDrawable50()

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Shows titles only, built by ListTitleAdapter; no divider drawable is set on the title
     * container.
     */
    fun bindStringListTabsNoDivider(viewPager: ViewPager, array: List<String>) {

        magicIndicator.setBackgroundColor(Color.WHITE)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = .65f
        commonNavigator.adapter = ListTitleAdapter(array, viewPager)

        magicIndicator.setNavigator(commonNavigator)

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Titles come from the search_tab string array, fetched from resources again on every getCount
     * and getTitleView call, and the array's order is the page order. Taps here switch pages
     * without smooth scrolling, because false is passed to setCurrentItem.
     */
    fun bindSearchTabs(viewPager: ViewPager) {

        magicIndicator.setBackgroundColor(Color.WHITE)

        //初始化MagicIndicator

        val commonNavigator = CommonNavigator(context)

        // Adjust mode lays the titles out to share the navigator's width instead of scrolling.
        commonNavigator.isAdjustMode = true

        commonNavigator.scrollPivotX = .65f

        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return context.resources.getStringArray(R.array.search_tab).size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                //初始化tab的标题样式

                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context) //设置文本样式
                colorTransitionPagerTitleView.text = context.resources.getStringArray(R.array.search_tab)[index]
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
                    viewPager.setCurrentItem(index, false)
                }


                return colorTransitionPagerTitleView

            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                //设置indicator的模式、宽高、颜色等属性

                val indicator = LinePagerIndicator(context)

                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)

                // Only mode, Y offset and color are set, so line height, width and easing stay at
                // the library defaults, unlike the other line indicators in this class.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setColors(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_62C4FF))


                return indicator
            }
        }

        magicIndicator.setNavigator(commonNavigator)

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }


    /**
     * Does nothing when count is 0 or 1, leaving whatever navigator the indicator already had. For
     * example, count 3 draws three dots, and tapping the third sets the pager's currentItem to 2
     * through the listener.
     */
    fun showCircleIndicator(viewPager: ViewPager, count: Int) {
        if (count <= 1) return
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        // One dot per page; count should equal the pager's page count, since clicks pass the dot
        // index straight to the pager.
        scaleCircleNavigator.setCircleCount(count)
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY)
        scaleCircleNavigator.setSelectedCircleColor(Color.DKGRAY)

        //点击切换ViewPager
        scaleCircleNavigator.setCircleClickListener(ViewPagerCircleClickListener(viewPager))
        magicIndicator.setNavigator(scaleCircleNavigator)
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Unlike showCircleIndicator, no click listener is set and ViewPagerHelper.bind is never called with a pager.
     */
    fun showCircleIndicatorWithoutPager(count: Int) {
        // The selected dot changes only if something else calls magicIndicator's onPage methods,
        // for example an IndicatorPageListener.
        if (count <= 1) return
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        scaleCircleNavigator.setCircleCount(count)
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY)
        scaleCircleNavigator.setSelectedCircleColor(Color.DKGRAY)

        magicIndicator.setNavigator(scaleCircleNavigator)
    }

    /**
     * Same flow as showCircleIndicator, with different dot colors and
     * ViewPagerCircleClickListenerBlue.
     */
    fun showBlueCircleIndicator(viewPager: ViewPager, count: Int) {
        if (count <= 1) return
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        scaleCircleNavigator.setCircleCount(count)
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#DBDBDB"))
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#62C4FF"))

        //点击切换ViewPager
        scaleCircleNavigator.setCircleClickListener(ViewPagerCircleClickListenerBlue(viewPager))
        magicIndicator.setNavigator(scaleCircleNavigator)
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Same flow as showCircleIndicator, with white selected dots and
     * ViewPagerCircleClickListenerWhite.
     */
    fun showWhiteCircleIndicator(viewPager: ViewPager, count: Int) {
        if (count <= 1) return
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        scaleCircleNavigator.setCircleCount(count)
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#45ffffff"))
        scaleCircleNavigator.setSelectedCircleColor(Color.WHITE)

        //点击切换ViewPager
        scaleCircleNavigator.setCircleClickListener(ViewPagerCircleClickListenerWhite(viewPager))
        magicIndicator.setNavigator(scaleCircleNavigator)
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Same flow as showCircleIndicator, with its own dot colors and
     * ViewPagerCircleClickListenerPink.
     */
    fun showPinkCircleIndicator(viewPager: ViewPager, count: Int) {
        if (count <= 1) return
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        scaleCircleNavigator.setCircleCount(count)
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#f2f2f2"))
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#FD91BA"))

        //点击切换ViewPager
        scaleCircleNavigator.setCircleClickListener(ViewPagerCircleClickListenerPink(viewPager))
        magicIndicator.setNavigator(scaleCircleNavigator)
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Titles come from the album_class string array, re-read on each getCount and getTitleView
     * call. Unlike bindSearchTabs, taps smooth-scroll, the line uses the 15dp by 3dp style, and
     * the background color is left unchanged.
     */
    fun bindAlbumClassTabs(viewPager: ViewPager) {

        //初始化MagicIndicator

        val commonNavigator = CommonNavigator(context)// net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
        // Titles share the width instead of scrolling, as in bindSearchTabs.
        commonNavigator.isAdjustMode = true

        commonNavigator.scrollPivotX = .65f

        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return context.resources.getStringArray(R.array.album_class).size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                //初始化tab的标题样式

                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context) //设置文本样式
                colorTransitionPagerTitleView.text = context.resources.getStringArray(R.array.album_class)[index]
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

                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)

                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())

                indicator.setLineWidth(UIUtil.dip2px(context, 15.0).toFloat())

                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())

                indicator.setStartInterpolator(AccelerateInterpolator())

                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))

                indicator.setColors(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_62C4FF))


                return indicator
            }
        }

        magicIndicator.setNavigator(commonNavigator)

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Builds adjust-mode tabs from a fixed array through StringArrayTitleAdapter; titles[i] labels
     * page i, and the background color is left unchanged.
     */
    fun bindStringArrayTabs(viewPager: ViewPager, titles: Array<String>) {

        val commonNavigator = CommonNavigator(context)// net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

        commonNavigator.isAdjustMode = true
        commonNavigator.scrollPivotX = .65f
        commonNavigator.adapter = StringArrayTitleAdapter(titles, viewPager)

        magicIndicator.setNavigator(commonNavigator)

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager)
    }


}
