/*
 * Shows home product items in the goods layout, and the list is set once at construction. On
 * click, each bound row opens the product's route and records a hot-product stats event.
 */
package com.calsatra.ui.home.adapter

import com.calsatra.R
import com.calsatra.response.Product
import com.calsatra.databinding.ItemGoodsBinding
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.StatsManager
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ItemBinder
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class HomeProductAdapter(list: List<Product>) : BaseListAdapter<ItemGoodsBinding, Product>(R.layout.item_goods) {
    init {
        setBindListener(object : ItemBinder<ItemGoodsBinding, Product> {
            override fun onBind(binding: ItemGoodsBinding, item: Product, position: Int) {
                binding.root.setSafeOnClickListener {
                    PageRouter.routeUrl(item.route)
                    // A missing productID is sent as an empty string, so the stats call still
                    // runs.
                    StatsManager.trackHomeHotProduct(it.context, item.productID ?: "")
                }
            }
        })
        this.setItems(list)
    }
}
