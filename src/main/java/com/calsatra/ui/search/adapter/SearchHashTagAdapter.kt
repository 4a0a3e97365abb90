/*
 * Binds hashtag rows in a quick adapter list. Each row shows the tag's cover image, its name and
 * an event badge, and tapping it opens the topic details page for that tag. convert passes every
 * row to bindHashTag, which reads the data binding attached to the row view.
 */
package com.calsatra.ui.search.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.model.HashTag
import com.calsatra.databinding.ItemSearchEmptyEventHashtagBinding
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class SearchHashTagAdapter(
    private val context: Context,
    list: List<HashTag>
) : BaseQuickAdapter<HashTag, BaseViewHolder>(
    R.layout.item_search_empty_event_hashtag,
    list
) {


    override fun convert(helper: BaseViewHolder?, item: HashTag?) {
        bindHashTag(helper, item)
    }

    protected fun bindHashTag(helper: BaseViewHolder?, hashTag: HashTag?) {
        // Returns without binding if the row view has no data binding attached. A null holder
        // throws at the !! instead.
        val binding = DataBindingUtil.bind<ItemSearchEmptyEventHashtagBinding>(helper?.itemView!!) ?: return

       ImageBindingAdapters.loadWhatSticker(binding.bgImage, hashTag?.coverImage, null)
        // The badge shows only when the event flag is exactly true. False or null hides it with
        // GONE, so it takes no space.
        if (hashTag?.event == true) {
            binding.tvType.visibility = View.VISIBLE
            binding.tvType.text = context.getString(R.string.event)
        } else {
            binding.tvType.visibility = View.GONE
        }
        binding.tvName.text = hashTag?.hashtag
        binding.root.setSafeOnClickListener {
            PageRouter.startFragment(
                TopicDetailsTabFragment::class.java,
                OwohDto(id = hashTag?.id, pageFrom = "GROUP", hashTag = hashTag?.hashtag)
            )
        }
    }
}
