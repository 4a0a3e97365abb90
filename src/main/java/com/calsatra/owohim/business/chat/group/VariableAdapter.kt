/*
 * Adapter for member heads built from TIMUserProfile items, with trailing add or delete slots that
 * depend on mode and edit state. getItemCount and getItemViewType must agree on how many slots
 * follow the members. bindViewHolder then draws each slot type and routes clicks to onMemberClick
 * with a type code, which subclasses implement.
 */
package com.calsatra.owohim.business.chat.group

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.databinding.ItemMemberHeadBinding
import com.calsatra.util.ImageBindingAdapters
import com.tencent.imsdk.TIMUserProfile
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ItemBinder
import com.ralvotro.arch.adapter.Vh

/**
 * 群聊成员adapter
 */
abstract class VariableAdapter constructor(context: Context,
                                           private val mode: Int,
                                           private val showAddButton: Boolean,
                                           limit: Int,
                                           editMode: Boolean) : BaseListAdapter<ItemMemberHeadBinding, TIMUserProfile>(limit) {

    //是否是编辑状态
    private var editMode = false
    private var limit: Int = 0

    init {
        this.editMode = editMode
        this.limit = limit
        // The member click type is read from editMode at click time: 2 in edit mode, 0 otherwise,
        // always with the profile passed.
        setBindListener(object : ItemBinder<ItemMemberHeadBinding, TIMUserProfile> {
            override fun onBind(binding: ItemMemberHeadBinding, b: TIMUserProfile, i: Int) {
                ImageBindingAdapters.loadHeadImage(binding.head, b.faceUrl)
                binding.name.text = b.nickName
                binding.root.setOnClickListener {
                    if (this@VariableAdapter.editMode) {
                        onMemberClick(it, 2, b)
                    } else {
                        onMemberClick(it, 0, b)
                    }
                }
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Routes every holder through bindViewHolder so the slot-type switch applies.
        bindViewHolder(holder as Vh<ItemMemberHeadBinding, TIMUserProfile>, position)
    }

    //类型：0成员，1添加按钮，2删除按钮，3编辑状态下的删除按钮
    override fun bindViewHolder(vh: Vh<ItemMemberHeadBinding, TIMUserProfile>, position: Int) {
        when (getItemViewType(position)) {
            // The add slot gets its icon and listener only when showAddButton is false; otherwise
            // nothing is bound here.
            1 -> if (!showAddButton) {
                vh.getBinding()?.head?.setImageResource(R.drawable.svg_add_member)
                vh.getBinding()?.root?.setOnClickListener { v -> onMemberClick(v, 1, null) }
            }
            2 -> {
                vh.getBinding()?.head?.setImageResource(R.drawable.svg_del_member)
                // The delete slot reports type -1 with no profile.
                vh.getBinding()?.root?.setOnClickListener { v -> onMemberClick(v, -1, null) }
            }
            3 -> {
                vh.getBinding()?.head?.setImageResource(R.drawable.svg_del_member)
                // The edit-mode delete slot reports type 2, the same code as a member tap in edit
                // mode, but with a null item.
                vh.getBinding()?.root?.setOnClickListener { v -> onMemberClick(v, 2, null) }
            }
            else -> super.bindViewHolder(vh, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (!editMode) {
            when (mode) {
                // Mode 1 has one add slot after the members; for example, 3 members give positions
                // 0-2 as members and 3 as add.
                1 -> if (items.isEmpty() || position == items.size) {
                    return 1
                }
                0 -> {
                    if (items.isEmpty()) {
                        return 1
                    } else {
                        // Mode 0 with one member gives position 0 as the member and 1 as add; with
                        // 3 members, 0-2 are members, 3 is add and 4 is delete.
                        if (items.size == 1) {
                            if (position == 0) {
                                return 0
                            }
                            return 1
                        } else {
                            if (position == items.size + 1) {
                                return 2
                            } else if (position == items.size) {
                                return 1
                            }
                        }
                    }
                }
            }
        } else {
            // In edit mode the count is size + 1, so the last position asked for is size, and it
            // becomes the delete slot.
            if (position == items.size || position == items.size + 1) {
                return 3
            }
        }
        return 0
    }

    override fun getItemCount(): Int {
        if (!editMode) {
            when (mode) {
                // Mode 0 adds two slots only when there is more than one member; with 0 or 1
                // members it falls through to size + 1, and any other mode adds none.
                0 -> if (items.size > 1) {
                    return items.size + 2
                }
                1 -> return items.size + 1
                else -> return items.size
            }
        }
        return items.size + 1
    }

    /**
     * 点击事件，添加和删除按钮的item为null
     *
     * @param view 点击view
     * @param type 点击类型
     * @param item 如果为item包含该信息否则为null
     */
    abstract fun onMemberClick(view: View, type: Int, item: TIMUserProfile?)

}
