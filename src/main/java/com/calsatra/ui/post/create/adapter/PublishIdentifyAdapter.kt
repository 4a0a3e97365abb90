/*
 * Shows pets as a single-choice list. Each row binds its `Pet` and shows the selection marker only
 * when its layout position equals `selectedPosition`. A tap stores the row's position and reports
 * it to `OnPositionSelectedListener`.
 */
package com.calsatra.ui.post.create.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.model.Pet
import com.calsatra.databinding.ItemPublishPetBinding
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class PublishIdentifyAdapter(
    context: Context,
    data: MutableList<Pet>,
    val listener: OnPositionSelectedListener
) : BaseQuickAdapter<Pet, BaseViewHolder>(R.layout.item_publish_pet, data) {

    /**
     * Starts at 0, so the first row is marked selected before any tap. It tracks a position, not a
     * `Pet`.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder?, item: Pet?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: Pet?) {
        val binding = DataBindingUtil.bind<ItemPublishPetBinding>(helper!!.itemView)
        // Binds the item to the layout's data variable
        binding?.setVariable(2, item)
        binding?.selectedIv?.visibility = if(selectedPosition == helper.layoutPosition) View.VISIBLE else View.GONE
        binding?.root?.setSafeOnClickListener{
            // No notify call is made here, so markers on rows already bound change only when those
            // rows are bound again.
            selectedPosition = helper.layoutPosition
            listener.onPositionSelected(selectedPosition)
        }
    }

    /**
     * Receives the layout position of the tapped row.
     */
    interface OnPositionSelectedListener{
        fun onPositionSelected(position: Int)
    }
}
