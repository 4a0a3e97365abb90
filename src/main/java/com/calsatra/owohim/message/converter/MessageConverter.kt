/*
 * Turns an IM SDK message into a ChatBo for display. The first element's type picks the ChatData
 * wrapper and a numeric msgType; then avatar, sender id and nickname come from the message alone
 * or, when a RoomBo is given, from its isGroup and isMatch flags.
 */
package com.calsatra.owohim.message.converter

import com.calsatra.AppProviders
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.ChatData
import com.calsatra.owohim.business.chat.FileMessageItem
import com.calsatra.owohim.business.chat.ImageMessageItem
import com.calsatra.owohim.business.chat.MessageChatData
import com.calsatra.owohim.business.chat.TextMessageItem
import com.calsatra.owohim.business.chat.VideoMessageItem
import com.calsatra.owohim.business.chat.VoiceMessageItem
import com.calsatra.owohim.business.room.RoomBo
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.ext.message.TIMMessageExt

class MessageConverter {

  fun convert(org: TIMMessage, roomBo: RoomBo? = null, status: Int = 0): ChatBo {
    // Only element 0 decides the wrapper and msgType.
    val element = org.getElement(0)
    var data: ChatData? = null
    var msgType = 0

    // Codes: GroupSystem 93, GroupTips 94, Image 95, Sound 96, UGC 97, Face 98; any other type
    // falls to VideoMessageItem with 99.
    when (element.type) {
      TIMElemType.Image -> {
        data = ImageMessageItem(org)
        msgType = 95
      }
      TIMElemType.GroupSystem -> {
        data = TextMessageItem(org)
        msgType = 93
      }
      TIMElemType.GroupTips -> {
        data = TextMessageItem(org)
        msgType = 94
      }
      TIMElemType.Sound -> {
        data = VoiceMessageItem(org)
        msgType = 96
      }
      TIMElemType.UGC -> {
        data = FileMessageItem(org)
        msgType = 97
      }
      TIMElemType.Face -> {
        data = MessageChatData(org)
        msgType = 98
      }
      else -> {
        data = VideoMessageItem(org)
        msgType = 99
      }
    }

    val chat: ChatBo

    // Without a room, own messages use the current user's picture and a blank nickname, others the
    // sender's face URL and nickname; isGroup is always false, and time is the timestamp times
    // 1000, so 1200 gives 1200000.
    if (roomBo == null) {
      with(org) {
        chat = ChatBo(
          msgId,
          head = if (isSelf) AppProviders.instance().currentUser().profilePicture else senderProfile.faceUrl,
          msgType = msgType,
          time = timestamp() * 1000,
          fromId = sender,
          fromNickName = if (isSelf) "" else senderProfile.nickName,
          sendSuccess = status,
          data = data!!,
          isRead = TIMMessageExt(this).isRead,
          isPeerReaded = TIMMessageExt(this).isPeerReaded,
          isSelf = this.isSelf,
          isGroup = roomBo?.isGroup ?: false
        )
      }
    } else {
      with(org) {
        // In a room, own messages show selfPetHead in match rooms, else the user's picture; others
        // show the room head except in non-match groups, which use the sender's face and nickname.
        // Match groups take the room name, one-to-one chats a blank nickname, and match rooms
        // report petId as fromId.
        chat = ChatBo(
          msgId,
          head = if (isSelf) (if (roomBo.isMatch) roomBo.selfPetHead else AppProviders.instance().currentUser().profilePicture) else (if (roomBo.isGroup) (if (roomBo.isMatch) roomBo.head else senderProfile.faceUrl) else roomBo.head),
          msgType = msgType,
          time = timestamp() * 1000,
          fromId = if (roomBo.isMatch) roomBo.petId else sender,
          fromNickName = if (isSelf) "" else (if (roomBo.isGroup) (if (roomBo.isMatch) roomBo.name else senderProfile.nickName) else ""),
          sendSuccess = status,
          data = data!!,
          isRead = TIMMessageExt(this).isRead,
          isPeerReaded = TIMMessageExt(this).isPeerReaded,
          isSelf = this.isSelf,
          isGroup = roomBo.isGroup
        )
      }
    }
    return chat
  }
}
