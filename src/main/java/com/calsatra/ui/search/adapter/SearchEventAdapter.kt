/*
 * Binds the empty search page's event cards through data binding on each BaseQuickAdapter holder.
 * Each card shows the event's cover, a visible "event" tag and the title, and a tap opens the
 * event details page with the event.
 */
package com.calsatra.ui.search.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.ItemSearchEmptyEventHashtagBinding
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * The events row of the empty search page: each event's cover and title, tagged as an event; a tap
 * opens the event.
 */
class SearchEventAdapter(
    private val context: Context,
    list: List<Event>
) : BaseQuickAdapter<Event, BaseViewHolder>(
    R.layout.item_search_empty_event_hashtag,
    list
) {

    override fun convert(helper: BaseViewHolder?, item: Event?) {
        // Binds the holder's view each time; a null holder or a view without this binding skips
        // the card.
        val binding = DataBindingUtil.bind<ItemSearchEmptyEventHashtagBinding>(helper?.itemView ?: return) ?: return
        // A null item passes a null cover, and the title below is left null in the same case.
        ImageBindingAdapters.loadWhatSticker(binding.bgImage, item?.coverImg, null)
        // The type tag is made visible on each bind, so a recycled card always shows it.
        binding.tvType.visibility = View.VISIBLE
        binding.tvType.text = context.getString(R.string.event)
        binding.tvName.text = item?.title
        binding.root.setSafeOnClickListener {
            // The tapped event goes to the details page as eventBo; a null item is passed on as
            // null.
            PageRouter.startFragment(EventDetailsFragment::class.java, OwohDto(eventBo = item))
        }
    }
}
