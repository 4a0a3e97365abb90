package com.calsatra.ui.search.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.ui.search.SearchResultFragment

/** The legacy search screen's pages: users (type 2), then topics (type 0), as SearchActivity.search reads currentItem. */
class SearchPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val fragments: List<Fragment> = listOf(SearchResultFragment.newInstance(2), SearchResultFragment.newInstance(0))

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
