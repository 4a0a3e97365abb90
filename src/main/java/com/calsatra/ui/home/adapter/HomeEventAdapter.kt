/*
 * Shows home event items as images, and the list is set once at construction. Each bind loads the
 * item's small image cropped to 154x88dp and hides the mask, title and iconBtn4. It also sets a
 * click that opens the item's route and records a stats event.
 */
package com.calsatra.ui.home.adapter

import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.calsatra.R
import com.calsatra.response.FirstPageContent
import com.calsatra.databinding.ItemHomeEventBinding
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ItemBinder
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class HomeEventAdapter(list: List<FirstPageContent>) : BaseListAdapter<ItemHomeEventBinding, FirstPageContent>(R.layout.item_home_event) {
    init {
        setBindListener(object : ItemBinder<ItemHomeEventBinding, FirstPageContent> {
            override fun onBind(binding: ItemHomeEventBinding, item: FirstPageContent, position: Int) {
                ImageBindingAdapters.loadCroppedImage(binding.imageView, item.imageSmall, ConvertUtils.dp2px(154f), ConvertUtils.dp2px(88f))
                binding.root.setSafeOnClickListener {
                    PageRouter.routeUrl(item.route)
                    // A missing id is sent as an empty string, so tracking still fires.
                    StatsManager.trackHomeRecommend(it.context, item.id ?: "")
                }
                // These views are hidden on every bind, so reused rows never show them.
                binding.mask.visibility = View.GONE
                binding.title.visibility = View.GONE
                binding.iconBtn4.visibility = View.GONE
            }
        })
        this.setItems(list)
    }
}
