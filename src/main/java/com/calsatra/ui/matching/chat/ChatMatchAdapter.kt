/*
 * Shows RoomBo chat rooms as swipeable rows and sends every row click to the shared
 * itemClickListener, tagged with the row position. A row's delete button opens a confirmation
 * dialog. On confirm, the room is removed from the list, its id is added to a deleted-group map,
 * and its last message time is added to a cleared-chat map. Both maps are then written to
 * MmkvStore as strings and the list is redrawn. The two maps are filled once, when the adapter is
 * created, from the values held in ChatPreferences.
 */
package com.calsatra.ui.matching.chat

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemMatchChatBinding
import com.calsatra.di.vm.MatchChatVM
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class ChatMatchAdapter(val items: List<RoomBo>, private val chatViewModel: MatchChatVM, val itemClickListener: View.OnClickListener) :
        BaseQuickAdapter<Any, BaseViewHolder>(
                R.layout.item_match_chat,
                items
        ) {

    /**
     * Key and value are both the roomId, so deleting the same room twice just overwrites one
     * entry.
     */
    var groupDeleteMap: HashMap<String, String> = MapStringUtils.parseQueryString(
            ChatPreferences().deleteGroup
    ) as HashMap<String, String>
    /**
     * Maps a roomId to its lastMsgTime as a string.
     */
    var chatClearMap: HashMap<String, String> = MapStringUtils.parseQueryString(
            ChatPreferences().clearChat
    ) as HashMap<String, String>

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // The base adapter passes items as Any; each one is cast to RoomBo here.
        bindItem(helper, item as RoomBo?)
    }

    protected fun bindItem(helper: BaseViewHolder?, room: RoomBo?) {

        val binding = DataBindingUtil.bind<ItemMatchChatBinding>(helper?.itemView!!)
        binding?.item = room
        binding?.chatRoot?.let {
            it.setOnClickListener(itemClickListener)
        }

        // Row views are shared, so this tag lets the single click listener tell which position was
        // tapped.
        binding?.chatRoot?.setTag(R.id.pic_item_position, helper.layoutPosition)

        binding?.deleteButton?.setSafeOnClickListener {
            // delete chat
            StatsManager.trackImDelete(mContext, "MATCHING", room?.roomId ?: "")
            val dialog = OwohDialog().showDialog(
                    AppProviders.resources.getString(R.string.matching_im_delete),
                    positiveListener = View.OnClickListener {
                        (items as MutableList<RoomBo>).remove(room)
                        // The room is recorded only after it has been taken out of the adapter's
                        // list.
                        groupDeleteMap.put(room!!.roomId, room.roomId)
                        val deletedGroups = MapStringUtils.getMapToString(groupDeleteMap)
                        // The whole map is serialized again and stored each time, not only the new
                        // entry.
                        MmkvStore.put("record_delete_group", deletedGroups)

                        // For example, room "r1" with lastMsgTime 1700 is stored as "r1" ->
                        // "1700".
                        chatClearMap.put(room.roomId, "${room.lastMsgTime}")
                        val clearedChats = MapStringUtils.getMapToString(chatClearMap)
                        MmkvStore.put("record_clear_chat", clearedChats)

                        (helper.itemView as SwipeMenuLayout).quickClose()
                        // The list was changed directly, so the full data set is refreshed.
                        notifyDataSetChanged()
                        // The listener receives the dialog's button, which has no
                        // pic_item_position tag.
                        itemClickListener.onClick(it)
                    },
                    negativeText = AppProviders.resources.getString(R.string.common_no),
                    positiveText = AppProviders.resources.getString(R.string.common_yes),
                    negativeTextColor = AppProviders.resources.getColor(R.color.white),
                    positiveTextColor = AppProviders.resources.getColor(R.color.color_matching_tip),
                    negativeBackground = R.drawable.bg_filter_sure_btn,
                    positiveBackground = R.drawable.bg_filter_choose
            )
            dialog?.show(mContext)
        }
    }

}
