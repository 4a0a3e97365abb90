package com.calsatra.image.edit.sticker.tab

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calsatra.image.edit.sticker.list.StickerListFragment
import com.calsatra.model.StickerPack
import com.calsatra.ui.basenew.OwohDto

/** One page of stickers a pack, in the order of the tab indicator; categoryName goes to the tracking. */
class StickerTabAdapter(private val context: Context, fm: FragmentManager, private val packs: List<StickerPack>, private val categoryName: String?) :
    FragmentPagerAdapter(fm) {

    override fun getCount() = packs.size

    override fun getItem(position: Int): Fragment = StickerListFragment().apply {
        arguments = Bundle().apply {
            putSerializable("bo", OwohDto(stickerPack = packs[position], pageFrom = categoryName))
        }
    }
}
