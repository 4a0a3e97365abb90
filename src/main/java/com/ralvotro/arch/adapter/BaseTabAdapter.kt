/*
 * Serves a list of fragments to a FragmentPagerAdapter: the page count is the list size and each
 * page is the fragment at that index.
 */
package com.ralvotro.arch.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 描述：不包含tab标签名的PagerAdapter
 */
class BaseTabAdapter protected constructor(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    private lateinit var fragments: List<Fragment>

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
