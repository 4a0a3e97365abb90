/*
 * Hosts a horizontal RecyclerView of stickers for the pack and source page carried in dto, handing
 * both to StickerListAdapter.
 */
package com.calsatra.image.edit.sticker.list

import android.os.Bundle
import android.view.View
import com.calsatra.R
import com.calsatra.model.StickerPack
import com.calsatra.databinding.ViewStickerBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment

class StickerListFragment : OwohFragment<ViewStickerBinding, UnknowVM>() {

    override fun getLayoutId(): Int {
        return R.layout.view_sticker
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Horizontal and not reversed, so icons run left to right in pack order.
        binding.stickerList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        binding.stickerList.adapter = StickerListAdapter(context!!,
                dto.stickerPack ?: StickerPack(),
                binding.stickerList,
                dto.pageFrom)
    }
}
