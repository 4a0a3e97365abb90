/*
 * Splits a channel list into pages of ten and builds one ShareListFragment per page up front. Each
 * fragment carries its slice and page index in an OwohDto under the "bo" argument, which
 * ShareListFragment reads. The pager then returns the prebuilt fragment for each position.
 */
package com.calsatra.ui.share

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.ui.basenew.OwohDto
import java.util.ArrayList

class ShareViewPagerAdapter(fm: FragmentManager?, private val shares: List<ShareChannels.ShareData>) :
    FragmentPagerAdapter(fm!!) {
    private var pageCount: Int = 0
    private val pageSize: Int = 10
    private val fragments = ArrayList<ShareListFragment>()
    init {
        // Rounds up, so 23 channels give three pages holding 10, 10 and 3 channels, and an empty
        // list gives no pages.
        pageCount = Math.ceil(shares.size.toDouble() / pageSize).toInt()
        for (i in 0 until pageCount) {

            val fragment = ShareListFragment()
            val bundle = Bundle()

            val list = ArrayList<ShareChannels.ShareData>()
            shares.forEachIndexed { index, item ->
                if (index in (i * pageSize) until ((i + 1)*pageSize)) {
                    list.add(item)
                }
            }

            val dto = OwohDto()
            dto.pageIndex = i
            dto.shareList = list

            bundle.putSerializable("bo", dto)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return pageCount
    }

}
