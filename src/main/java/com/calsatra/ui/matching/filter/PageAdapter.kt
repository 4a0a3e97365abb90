package com.calsatra.ui.matching.filter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.AppProviders
import com.calsatra.ui.basenew.OwohDto

/**
 * The filter sheet's pages, in the order of IndicatorHelper.bindCityDistanceTabs: the city wheel
 * then the distance bar, or only the distance bar in the international region. Both pages edit the
 * same criteria; getItem returns the page itself, so the sheet can read what was chosen on it.
 */
class PageAdapter(context: Context, fm: FragmentManager, criteria: MatchFilterCriteria) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Fragment> = listOfNotNull(
        if (AppProviders.prefs.getRegion() != "international") CityChooseFragment() else null,
        DistanceChooseFragment()
    ).onEach { it.arguments = Bundle().apply { putSerializable("bo", OwohDto(matchingFilterBo = criteria)) } }

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size
}
