/*
 * Pages through a list of images with one DetailsImageFragment per image, all built once in the
 * constructor. Each fragment gets an OwohDto under the "bo" key holding its own url, its page
 * index and the full list, so any page can open the whole gallery. A null list gives zero pages.
 */
package com.calsatra.ui.matching.pet.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.model.Image
import com.calsatra.ui.basenew.OwohDto

class DetailsImageAdapter(fm: FragmentManager, private var images: List<Image>?) : FragmentPagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()

    init {
        populateFragments()
    }

    private fun populateFragments() {
        if(images != null){
            var index = 0
            for(image in images!!){
                val fragment = DetailsImageFragment()
                val bundle = Bundle()
                bundle.putSerializable("bo", OwohDto(url = image.url, pageIndex = index, listImage = images))
                fragment.arguments = bundle
                fragments.add(fragment)
                index++
            }
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
