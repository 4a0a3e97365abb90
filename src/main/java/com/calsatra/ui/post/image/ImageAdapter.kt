/*
 * Creates one ImageFragment per image when the adapter is built and serves the fragments to the
 * pager by position. Each fragment's arguments hold an OwohDto under "bo" with its index, its own
 * image and the full list.
 */
package com.calsatra.ui.post.image

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.model.Image
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.community.post.details.ImageFragment
import java.util.ArrayList

class ImageAdapter(fm: FragmentManager, private var items: List<Image>?) : FragmentPagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()

    init {
        populateFragments()
    }

    private fun populateFragments() {
        // Null items leave fragments empty, so getCount returns 0 and no page shows.
        items?.forEachIndexed { index, image ->
            val fragment = ImageFragment()
            val bundle = Bundle()
            bundle.putSerializable("bo", OwohDto(
                pageIndex = index,
                imageBo = image,
                listImage = items
            ))
            fragment.arguments = bundle
            fragments.add(fragment)
        }
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}
