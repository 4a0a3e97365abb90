/*
 * Sends the picked sticker to a room chat through MessageSender. Package and position are ignored,
 * and the id must parse as an Int.
 */
package com.calsatra.owohim.business.chat.face

import com.calsatra.model.Sticker
import com.calsatra.owohim.MessageReceiver
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.business.room.RoomBo

class FaceSelectorForRoom(private val roomBo: RoomBo,private val listener:MessageSender.SendListener):MessageReceiver{
    override fun onMessage(packageId: String, position: Int, data: Sticker) {
        MessageSender.sendFace(roomBo,data.id.toInt(),listener)
    }
}
