/*
 * Pager adapter with two pages, a text page and a sticker tab page, both built once in the
 * constructor. The listener reaches the text page as a Parcelable argument under "bo", and the
 * sticker page gets an OwohDto carrying pageFrom under the same key. notifyDataSetChanged arms a
 * counter that getItemPosition uses up to force pages to be rebuilt.
 */
package com.calsatra.camera.editimage

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.camera.editimage.filter.SubFilterFragment
import com.calsatra.camera.editimage.text.OnTextStickerControlListener
import com.calsatra.camera.editimage.text.SubHandleTextFragment
import com.calsatra.image.edit.sticker.tab.SubStickerTabFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment

class EditImagePlanBAdapter(fm: FragmentManager, listener: OnTextStickerControlListener, pageFrom: String = "") : FragmentPagerAdapter(fm) {

    private var refreshCount = 0

    private val fragments = ArrayList<OwohFragment<*, *>>()

    private val textFragment = SubHandleTextFragment()
    private val filterFragment = SubFilterFragment()
    private val stickerFragment = SubStickerTabFragment().apply {
        val bundle = Bundle()
        bundle.putSerializable("bo", OwohDto().also {
            it.pageFrom = pageFrom
        })
        arguments = bundle
    }


    init {
        val bundle = Bundle()
        // This cast throws if the listener does not also implement Parcelable.
        bundle.putParcelable("bo", listener as Parcelable)
        textFragment.arguments = bundle

        // Add order fixes the positions: text at 0, stickers at 1.
        fragments.add(textFragment)
        fragments.add(stickerFragment)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun notifyDataSetChanged() {
        // With two pages, the next two getItemPosition calls return POSITION_NONE.
        refreshCount = count
        super.notifyDataSetChanged()
    }

    // After a data change, report every page as gone once so the pager rebuilds it.
    override fun getItemPosition(`object`: Any): Int {
        if (refreshCount > 0) {
            refreshCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }
}
