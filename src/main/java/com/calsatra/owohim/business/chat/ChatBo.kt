/*
 * Holds one chat message for display: sender and receiver ids, time, send and read flags,
 * selection state and an optional payload in data. Identity rests on msgId alone, so list lookups
 * treat two instances with the same id as the same message.
 */
package com.calsatra.owohim.business.chat

import com.calsatra.owohim.business.chat.item.MessageSource

class ChatBo(
    var msgId: String = "",
    var head: String = "",
    var msgType: Int = 0,
    var time: Long = System.currentTimeMillis(),
    var fromId: String = "",
    var fromNickName: String = "",
    var toId: String = "",
    var sendSuccess: Int = 0,
    var data: ChatData? = null,
    var isSelf: Boolean = false,
    var isShowTimeLine: Boolean = false,
    var isRead: Boolean = false,
    var isPeerReaded: Boolean = false,
    var isShowSelection: Boolean = false,
    var isSelected: Boolean = false,
    var isGroup: Boolean = false
) {
    val itemType: MessageSource
        get() = if (isSelf) {
            MessageSource.MYSELF
        } else {
            MessageSource.OTHERS
        }

    /**
     * Two messages are equal when msgId matches, whatever their other fields; hashCode also uses
     * only msgId, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChatBo && other.msgId == msgId
    }
    override fun hashCode(): Int {
        return msgId.hashCode() * 17 * 31
    }

    override fun toString(): String {
        return "ChatBo(msgId=$msgId, head=$head, msgType=$msgType, time=$time, fromId=$fromId, fromNickName=$fromNickName, toId=$toId, sendSuccess=$sendSuccess, data=$data, isSelf=$isSelf, ifShowTimeLine=$isShowTimeLine, isRead=$isRead, isPeerReaded=$isPeerReaded, isShowSelection=$isShowSelection, isSelected=$isSelected, isGroup=$isGroup)"
    }
}
