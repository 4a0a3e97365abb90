/*
 * Binds each new-match row's ItemChatNewMatchBinding to its NewMatchData, and a tap on the avatar
 * reports the item to the listener. setSelfPetId stores a new id and rebinds all rows.
 */
package com.calsatra.ui.matching.chat

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.ItemChatNewMatchBinding
import com.calsatra.di.vm.MatchChatVM
import com.calsatra.model.NewMatchData
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class NewMatchAdapter(
        private var selfPetId: String,
        private val items: List<NewMatchData>,
        private val viewModel: MatchChatVM,
        listener: OnMatchClickListener
) : BaseQuickAdapter<NewMatchData, BaseViewHolder>(R.layout.item_chat_new_match, items) {

    var listener: OnMatchClickListener = listener
        private set

    fun setSelfPetId(petId: String) {
        this.selfPetId = petId
        notifyDataSetChanged()
    }

    interface OnMatchClickListener {
        fun onMatchClick(petData: NewMatchData?)
    }

    override fun convert(helper: BaseViewHolder?, item: NewMatchData?) {
        helper!!.bindItem(item)
    }

    private fun BaseViewHolder.bindItem(match: NewMatchData?) {
        // The binding is fetched from the row view on each bind. An item whose id is "-1" is still
        // shown, but taps on its avatar are ignored.
        val binding = DataBindingUtil.bind<ItemChatNewMatchBinding>(itemView)
        binding?.setMatch(match)
        binding?.avatarImage?.let {
            it.setSafeOnClickListener {
                if (match?.id != "-1")
                    listener.onMatchClick(match)
            }
        }
    }
}
