/*
 * Serves fragments to a FragmentStatePagerAdapter by index, with page titles read from an optional
 * list.
 */
package com.ralvotro.arch.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 描述：包含tab标签名的FragmentStatePagerAdapter
 */
class BaseTabNameAdapter protected constructor(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    private lateinit var fragments: List<Fragment>
    private var titles: List<String>? = null

    /**
     * Null titles, or a position past their end, give an empty title; e.g. two titles at position
     * 2 yield "".
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (titles != null) {
            if (titles!!.size > position) titles!![position] else ""
        } else ""
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
