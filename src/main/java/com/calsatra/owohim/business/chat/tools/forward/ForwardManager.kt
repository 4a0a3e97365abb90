/*
 * Keeps a shared, process-wide list of copied messages chosen for forwarding and sends them to a
 * one-to-one conversation. Callers queue messages with addMessage, call sendTo and reset with
 * clear. sendTo does not empty the list, so a second call resends the same messages unless clear()
 * runs in between.
 */
package com.calsatra.owohim.business.chat.tools.forward

import com.calsatra.owohim.SingleMessageCallback
import com.calsatra.owohim.business.room.BaseRoomBo
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage

/**
 * 选择转发信息，可以多选
 */
class ForwardManager private constructor() {

    /**
     * 保存待发送的消息的clone
     */
    private val pendingMessages: MutableList<TIMMessage> = mutableListOf()

    /**
     * Queues a copy made with copyFrom rather than the original object; duplicates are not
     * filtered, so adding one message twice sends it twice.
     */
    fun addMessage(msg: TIMMessage) {
        val copy = TIMMessage()
        copy.copyFrom(msg)
        pendingMessages.add(copy)
    }

    fun clear() {
        pendingMessages.clear()
    }

    fun isEmpty(): Boolean {
        return pendingMessages.isEmpty()
    }

    /**
     * For a RoomBo, opens the C2C conversation keyed by roomId and sends the messages in queue
     * order; with an empty queue no callback ever fires.
     */
    fun sendTo(roomBo: BaseRoomBo, listener: SingleMessageCallback) {
        when(roomBo){

            is RoomBo -> {

                val conversation = TIMManager.getInstance()
                        .getConversation(TIMConversationType.C2C, roomBo.roomId)
                pendingMessages.forEach {
                    ImConfigHelper.sendMessage(it, conversation,
                            ForwardCallback(conversation, listener))
                }
            }
            is GroupRoomBo -> {

            }
        }
    }

    /**
     * Relays each send result unchanged to the caller's listener; the conversation is held but not
     * used here.
     */
    private class ForwardCallback(private val conversation: TIMConversation,
                                  private val listener: SingleMessageCallback) : SingleMessageCallback {

        override fun onError(errorCode: Int, errorMsg: String) {
            listener.onError(errorCode, errorMsg)
        }

        override fun onMessage(message: TIMMessage) {
            listener.onMessage(message)
        }
    }


    companion object {
        @Volatile
        private var instance: ForwardManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once created, and the second
         * check inside synchronized stops two threads from each building an instance.
         */
        fun getInstance(): ForwardManager {
            return instance ?: synchronized(this) {
                instance ?: ForwardManager().also { instance = it }
            }
        }
    }

}
