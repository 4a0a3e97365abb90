/*
 * Sends the picked sticker to a match chat. Only the sticker's numeric id is used. toInt throws on
 * an id that is not a number.
 */
package com.calsatra.owohim.business.chat.face

import com.calsatra.model.Sticker
import com.calsatra.owohim.MessageReceiver
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.business.room.RoomBo

class FaceSelectorForMatch(private val roomBo: RoomBo,private val listener:MessageSender.SendListener,private val isMatch:Boolean):MessageReceiver{
    override fun onMessage(packageId: String, position: Int, data: Sticker) {
        MessageSender.sendFace(roomBo,data.id.toInt(),listener,isMatch)
    }
}
