/*
 * Binds each Event to an ItemEventBinding row of a recycler list. bindItem sets iconBtn4 from the
 * status or syIndexName, depending on viewMode, which starts at 0. It then makes the row open
 * EventDetailsFragment with the event, and shows up to ten tags.
 */
package com.calsatra.ui.event

import android.view.View
import com.calsatra.databinding.ItemEventBinding
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.launchFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import kotlin.math.min

open class EventAdapter protected constructor() :
    RecyclerViewAdapter<Event>(null) {

    override fun bindItem(vh: Vh<Event>, item: Event, position: Int) {
        super.bindItem(vh, item, position)
        val binding = vh.getTypedBinding<ItemEventBinding>()
        if (viewMode == 1) {
            // Maps the event status to the button state
            binding!!.iconBtn4.setNowState(
                when {
                    // For example status -1 gives state 2, 1 gives 3, 2 gives 4, and any other
                    // value such as 0 gives 1.
                    item.status == -1 -> 2
                    item.status == 1 -> 3
                    item.status == 2 -> 4
                    else -> 1
                }
            )
        } else {
            // Outside mode 1 the button uses state 0 and shows the name text, hidden when
            // hasSyIndexName is false.
            binding!!.iconBtn4.setNowState(0)
            binding.iconBtn4.text = item.syIndexName
            binding.iconBtn4.visibility = if (item.hasSyIndexName) View.VISIBLE else View.GONE
        }

        binding.root.setSafeOnClickListener {
            launchFragment(
                EventDetailsFragment::class.java,
                OwohDto(eventBo = item)
            )
        }

        listOf(
            binding.tv1,
            binding.tv2,
            binding.tv3,
            binding.tv4,
            binding.tv5,
            binding.tv6,
            binding.tv7,
            binding.tv8,
            binding.tv9,
            binding.tv10
        ).forEach {
            // Rows are recycled, so every tag view is hidden first; otherwise tags from a
            // previously bound event could stay visible.
            it.visibility = View.GONE
        }
        // Shows at most ten hashtags
        item.hashtag?.subList(0, min(item.hashtag?.size ?: 0, 10))?.forEachIndexed { index, topic ->
            if (topic.topicName.isNotEmpty()) {
                // The list position picks the view, so an empty topicName leaves its slot hidden
                // without shifting later tags; twelve topics fill tv1 to tv10 and drop two.
                binding.apply {
                    listOf(
                        tv1,
                        tv2,
                        tv3,
                        tv4,
                        tv5,
                        tv6,
                        tv7,
                        tv8,
                        tv9,
                        tv10
                    )[index].text = topic.topicTag
                    listOf(
                        tv1,
                        tv2,
                        tv3,
                        tv4,
                        tv5,
                        tv6,
                        tv7,
                        tv8,
                        tv9,
                        tv10
                    )[index].visibility = View.VISIBLE
                }
            }
        }
        // Elvis binds before ==, so a null hashtag list counts as size 0 and hides ns.
        if (item.hashtag?.size ?: 0 == 0) {
            binding.ns.visibility = View.GONE
        } else {
            binding.ns.visibility = View.VISIBLE
        }

    }

    private var viewMode: Int = 0

}
