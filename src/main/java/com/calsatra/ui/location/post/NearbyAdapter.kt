/*
 * Shows nearby users in a RecyclerView, inflating one data-bound row per entry. The list is held
 * by reference, so the caller's changes to it appear only after the adapter is notified. Binding
 * sets the row's info variable, opens a chat screen from the send button and registers a profile
 * click on the whole row.
 */
package com.calsatra.ui.location.post

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.calsatra.R
import com.calsatra.databinding.ItemPetOwnerBinding
import com.calsatra.model.UserAround
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.util.AppNavigator
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class NearbyAdapter(
        private val context: Context,
        private val nearbyList: MutableList<UserAround>)
    : RecyclerView.Adapter<NearbyAdapter.NearbyVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyVH {
        val binding: ItemPetOwnerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_pet_owner, parent, false)
        return NearbyVH(binding)
    }

    override fun onBindViewHolder(holder: NearbyVH, position: Int) = holder.bind(nearbyList[position], position)

    override fun getItemCount(): Int = nearbyList.size

    inner class NearbyVH(private val binding: ItemPetOwnerBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(itemData: UserAround, position: Int) {
            binding.info = itemData
            binding.sendMsg.setSafeOnClickListener {
                // The chat target is passed as a JSON-serialized RoomBo under the "bo" extra. A
                // null user id, picture or name becomes an empty string, and the room is marked
                // one-to-one and non-official, with a last message time of 0.
                context.startActivity(Intent(context, ChatFragment::class.java).putExtra("bo", GsonUtils.toJson(RoomBo(roomId = itemData.userId?:"", head = itemData.profilePicture?:"",
                        name = itemData.name?:"", lastMsgTime = 0, isGroup = false, isOfficial = false))))
            }
            AppNavigator.bindProfileClick(binding.root, itemData.userId)
        }
    }
}
