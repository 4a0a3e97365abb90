/*
 * Builds one FaceListFragment per cached sticker pack in init. Page i shows pack i's icons, and
 * every page shares one receiver. A null or empty pack list gives zero pages.
 */
package com.calsatra.owohim.business.chat.face

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.owohim.MessageReceiver
import com.calsatra.util.CacheUtil

class FaceTabAdapter(fm: FragmentManager,private val listener:MessageReceiver):FragmentPagerAdapter(fm){
    private val fragmentList = ArrayList<Fragment>()
    /**
     * init touches this first, so the cache is read once, when the adapter is built.
     */
    val packages by lazy { CacheUtil.getUsableStickers() }

    init {
        if(!packages.isNullOrEmpty()) {
            for (i in 0 until packages.size) {
                val fragment = FaceListFragment()
                fragment.setFaces(packages[i].icons, packages[i].id)
                attachListener(fragment)
                fragmentList.add(fragment)
            }
        }
    }
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    private fun attachListener(fragment: FaceListFragment){
        fragment.setListener(listener)
    }
}
