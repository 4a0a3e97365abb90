package com.ralvotro.arch.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A ViewPager adapter of fragment pages: subclasses give the page count and the page for each position
 * (getItem); pages stay attached to the fragment manager and get their visible hint when shown.
 */
@Suppress("DEPRECATION")
abstract class QMUIFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm)
