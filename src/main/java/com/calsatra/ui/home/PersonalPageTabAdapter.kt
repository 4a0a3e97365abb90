package com.calsatra.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralvotro.arch.adapter.QMUIFragmentPagerAdapter

/**
 * Pages are read live from tabFragments, so count and positions follow that list's order.
 */
class PersonalPageTabAdapter(
    fm: FragmentManager,
    private val fragment: PersonalPageFragment
) : QMUIFragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragment.tabFragments[position]

    override fun getCount() = fragment.tabFragments.size
}
