/*
 * Connects the sticker panel to a chat screen. Each setup method builds a FaceTabAdapter around a
 * selector that sends the picked sticker, puts it on the face view pager, and binds the bottom tab
 * strip to that same pager and pack list. The context must be an AppCompatActivity, because its
 * supportFragmentManager hosts the page fragments.
 */
package com.calsatra.owohim.business.chat.face

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.calsatra.databinding.ActivityMatchChatBinding
import com.calsatra.databinding.ChatBinding
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.business.room.RoomBo

class FaceControl (private val context:Context){
    fun setupFaces(binding: ChatBinding, roomBo: RoomBo,listener:MessageSender.SendListener){
        val fm = (context as AppCompatActivity).supportFragmentManager
        val faceListener = FaceSelectorForRoom(roomBo,listener)
        val adapter = FaceTabAdapter(fm,faceListener)
        binding.faceContainer.faceViewPager.adapter = adapter
        // Passing the adapter's own pack list keeps each tab in line with the page at the same
        // index.
        binding.faceContainer.bottomView.setViewPager(binding.faceContainer.faceViewPager,adapter.packages!!,null)
    }

    fun setupMatchFaces(binding: ActivityMatchChatBinding, roomBo: RoomBo,listener:MessageSender.SendListener,isMatched:Boolean){
        val fm = (context as AppCompatActivity).supportFragmentManager
        // isMatched is passed through unchanged to every sticker send from this screen.
        val faceListener = FaceSelectorForMatch(roomBo,listener,isMatched)
        val adapter = FaceTabAdapter(fm,faceListener)

        binding.faceContainer.faceViewPager.adapter = adapter
        binding.faceContainer.bottomView.setViewPager(binding.faceContainer.faceViewPager,adapter.packages!!,null)
    }
}
