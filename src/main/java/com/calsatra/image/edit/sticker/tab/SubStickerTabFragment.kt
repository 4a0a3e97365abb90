/*
 * Builds the sticker tab: a horizontal strip of pack labels above a pager of pack pages, both fed
 * the same cached sticker list. Tapping a label moves the pager to that index, and the two line up
 * because both adapters share one list order. The close image posts an EraseCloseEvent on the
 * default EventBus.
 */
package com.calsatra.image.edit.sticker.tab

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.camera.editimage.edit.EraseCloseEvent
import com.calsatra.databinding.ViewTabStickerBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.CacheUtil
import com.ralvotro.arch.adapter.ItemClickListener
import org.greenrobot.eventbus.EventBus

class SubStickerTabFragment: OwohFragment<ViewTabStickerBinding,UnknowVM>(),ItemClickListener<Int>{

    /**
     * Set in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tabAdapter: StickerTabAdapter

    val stickers by lazy { CacheUtil.stickers }

    override fun getLayoutId(): Int {
        return R.layout.view_tab_sticker
    }

    /**
     * item is the tapped label's index, so it is used directly as the page number.
     */
    override fun onItemClick(view: View, item: Int, position: Int) {
        binding.viewpager.currentItem = item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching the lazy here reads CacheUtil.stickers once, before either adapter receives the
        // list.
        stickers
        binding.ind.apply {
            layoutManager = LinearLayoutManager(this@SubStickerTabFragment.context!!, RecyclerView.HORIZONTAL, false)
            adapter = StickerIndAdapter(this@SubStickerTabFragment.context!!, stickers, this@SubStickerTabFragment)
        }

        binding.viewpager.apply {
            tabAdapter = StickerTabAdapter(this@SubStickerTabFragment.context!!, this@SubStickerTabFragment.childFragmentManager, stickers, dto.pageFrom)
            adapter = tabAdapter
        }

        setupCloseButton()
    }

    private fun setupCloseButton() {
        setOnClickListeners(binding.imageClose)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.imageClose -> EventBus.getDefault().post(EraseCloseEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
