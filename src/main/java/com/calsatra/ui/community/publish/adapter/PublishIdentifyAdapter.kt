/*
 * Shows a row of pets and reports each tap to an OnPetActionListener with the pet's id, the row
 * position and a direction. One shared location array holds the window x of the last tapped row.
 * On each rebind that x decides whether any selection mark may show, and selectedPosition decides
 * which row gets it. A tap measures the row, reports it, stores its position and rebinds every
 * row.
 */
package com.calsatra.ui.community.publish.adapter

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.databinding.ItemPublishPetBinding
import com.calsatra.model.Pet
import com.calsatra.util.extensions.click
import com.calsatra.util.extensions.hide
import com.calsatra.util.extensions.show

class PublishIdentifyAdapter(context: Context,
                             data: MutableList<Pet>,
                             val listener: OnPetActionListener) :
        BaseQuickAdapter<Pet, BaseViewHolder>(com.calsatra.R.layout.item_publish_pet,
                data) {
    override fun convert(holder: BaseViewHolder?, item: Pet?) {
        convertPet(holder, item)
    }


    /**
     * Null means no row is marked; it is set only by a tap and cleared by clearSelection.
     */
    private var selectedPosition: Int? = null
    /**
     * Index 0 holds the tapped row's x in the window, written by getLocationInWindow. It starts at
     * 0, so before any tap every mark is hidden.
     */
    val location = IntArray(2)

    fun clearSelection() {
        selectedPosition = null
        notifyDataSetChanged()
    }

    protected fun convertPet(holder: BaseViewHolder?, pet: Pet?) {
        val binding: ItemPublishPetBinding? = DataBindingUtil.bind(holder!!.itemView)
        binding?.setVariable(3, pet)

        when {
            location[0] <= 0 -> {
                //左边
                binding?.selectedMark?.let { it.hide() }
            }
            location[0] > 920 -> {
                //右边
                binding?.selectedMark?.let { it.hide() }
            }
            else -> {
                //中间
                if (selectedPosition != null && holder.layoutPosition == selectedPosition) {
                    //显示遮罩
                    binding?.selectedMark?.let { it.show() }
                } else {
                    //隐藏遮罩
                    binding?.selectedMark?.let { it.hide() }
                }
            }
        }
        binding?.root?.click {
            holder.itemView.getLocationInWindow(location)
            // For example, a row at x 400 reports direction 0 and becomes marked. A row at x 950
            // reports +1, and because 950 > 920 the rebind hides every mark. A row at x 0 or less
            // reports -1.
            when {
                location[0] <= 0 -> {
                    //左边
                    listener.onPetAction(pet?.id!!.toInt(), holder.layoutPosition, -1)
                }
                location[0] > 920 -> {
                    //右边
                   listener.onPetAction(pet?.id!!.toInt(), holder.layoutPosition, +1)
                }
                else -> {
                    //中间
                    listener.onPetAction(pet?.id!!.toInt(), holder.layoutPosition, 0)
                }
            }
            selectedPosition = holder.layoutPosition
            notifyDataSetChanged()
        }
    }

    interface OnPetActionListener {
        fun onPetAction(id: Int, position: Int, direction: Int)
    }
}
