/*
 * Loads and tracks the message history of one chat room for a UI listener. start registers the
 * presenter as an observer of MessageManager and loads a first batch, using loadMessages when the
 * network is connected and loadMessagesFrom otherwise. loadMore then fetches older batches
 * anchored on lastMessage. Both paths go through messageCallback, which marks the conversation
 * read, drops revoked and deleted messages, and converts the rest oldest-first into ChatBo items
 * with day timelines before handing them to the listener. update forwards live new-message,
 * read-receipt and revoke events for this room, plus every system-conversation message.
 */
package com.calsatra.owohim.business.chat.message

import com.blankj.utilcode.util.NetworkUtils
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.owohim.MessageListCallback
import com.calsatra.owohim.RetryCallback
import com.calsatra.owohim.message.converter.MessageConverter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.MessageManager
import com.calsatra.owohim.event.UnreadCount
import com.calsatra.owohim.util.ColumnUtil
import com.calsatra.owohim.util.NotificationHelper
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.ext.message.TIMMessageExt
import com.tencent.imsdk.ext.message.TIMMessageLocator
import com.tencent.imsdk.ext.message.TIMMessageReceipt
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date
import java.util.Observable
import java.util.Observer

class ChatPresenter(
        private val context: Context,
        private val roomBo: RoomBo,
        private val listener: ChatListener) : Observer {

    /**
     * Receives the presenter's output: the first batch and older batches, each oldest-first; live
     * new messages, one per list; read receipts for this room; and revoked messages found by
     * locator.
     */
    interface ChatListener {
        fun onMessagesLoaded(messages: ArrayList<ChatBo>)
        fun onMoreMessagesLoaded(messages: ArrayList<ChatBo>)
        fun onNewMessage(messages: ArrayList<ChatBo>)
        fun onReadByOthers()
        fun onMessagesRevoked(messages: List<TIMMessage>)
    }

    /**
     * When the source is MessageManager, arg must be a MessageManager.MessageEvent, or the cast
     * throws. Events from any other observable are ignored.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (observable is MessageManager) {
            val event = arg as MessageManager.MessageEvent
            when (event.type) {
                MessageManager.MessageEventType.MSG_ON_NEW -> {
                    val message = event.data as TIMMessage
                    // System-conversation messages reach the listener whatever room this presenter
                    // shows, and are converted with status 1.
                    if (message.conversation.type == TIMConversationType.System) {
                        val msgConvert = MessageConverter()
                        val chats = ArrayList<ChatBo>()
                        chats.add(msgConvert.convert(message, roomBo, 1))
                        listener.onNewMessage(chats)
                        return
                    }
                    // Non-system messages pass only when their conversation peer equals this
                    // room's roomId.
                    if (message.conversation.peer == this.roomBo?.roomId && message.conversation.type != TIMConversationType.System) {
                        val msgConvert = MessageConverter()
                        val chats = ArrayList<ChatBo>()
                        chats.add(msgConvert.convert(message, roomBo, 1))
                        listener.onNewMessage(chats)
                    }
                }
                MessageManager.MessageEventType.MSG_READ_BY_OTHERS -> {
                    val msgReceipt = event.data as TIMMessageReceipt
                    if (msgReceipt.conversation.peer == this.roomBo?.roomId) {
                        listener.onReadByOthers()
                    }
                }
                MessageManager.MessageEventType.MSG_REVOKE -> {
                    // The revoke event carries only a locator, so the full message is looked up in
                    // this room's conversation before the listener gets it. A lookup error is only
                    // logged.
                    val msgLocator = event.data as TIMMessageLocator
                    val msgLocatorList = listOf(msgLocator)
                    ImConfigHelper.findMessages(this.roomBo.roomId, msgLocatorList, object : MessageListCallback {
                        override fun onError(code: Int, desc: String) {
                            Log.e("AAAAAARevoke", "login failed. code: " + code + " errmsg: " + desc)
                        }

                        override fun onMessages(msgs: List<TIMMessage>) {
                            listener.onMessagesRevoked(msgs)
                        }
                    })
                }
            }
        }
    }

    companion object {
        // 返回当天零点的时间
        fun startOfDay(current: Long): Date {
            // A current of 0 or below means now. The result uses Calendar's default time zone.
            val date = Calendar.getInstance()
            if (current > 0) {
                date.timeInMillis = current
            } else {
                date.timeInMillis = System.currentTimeMillis()
            }
            // Fields 11 to 14 are Calendar's HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. For
            // example, 14:35:20.500 on a given day becomes 00:00:00.000 of that same day.
            date.set(11, 0)
            date.set(12, 0)
            date.set(13, 0)
            date.set(14, 0)
            return date.time
        }
    }
    /**
     * Holds the oldest kept message of the most recent non-empty batch and is the anchor loadMore
     * passes on. While it is null, the next batch counts as the first load. A batch left empty
     * after filtering does not change it.
     */
    var lastMessage: TIMMessage? = null

    /**
     * Reports the conversation as read up to message; a failure is only logged. With closeNotifi
     * set, a success also cancels this room's notification, whose id ColumnUtil.columnToIndex
     * derives from roomId. It then posts the unread total of all non-system conversations on
     * EventBus as a String.
     */
    fun markAsRead(message: TIMMessage, closeNotifi:Boolean) {
        ImConfigHelper.reportMessageRead(
                ImConfigHelper.getConversation(roomBo.roomId, roomBo.isGroup),
                object : RetryCallback {
                    override fun onError(code: Int, desc: String) {
                        Log.e("AAAAMessageEvent", "消息已读上报失败  code:    $code +        原因:    $desc")
                    }
                    override fun onSuccess() {
                        Log.e("AAAAMessageEvent", "消息已读上报成功")
                        if (closeNotifi){
                            val helper = NotificationHelper.getInstance(context)
                            if (helper != null && roomBo!=null && roomBo.roomId!=null) {
                                helper.cancelNotification(ColumnUtil.columnToIndex(roomBo.roomId))
                            }
                            val totalUnread = ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations())
                            EventBus.getDefault().post(UnreadCount(totalUnread.toString() + ""))
                        }
                    }
                },
                message)
    }

    /**
     * start and loadMore share this callback, so a single lastDate carries across every batch. It
     * begins at midnight of the day the presenter was created.
     */
    private val messageCallback = object : MessageListCallback {
        private var lastDate = startOfDay(System.currentTimeMillis())

        override fun onError(code: Int, desc: String) {
            Log.e("ChatIMYa", "login failed. code: " + code + " errmsg: " + desc)
        }

        override fun onMessages(msgsAll: List<TIMMessage>) {
            if (!msgsAll.isEmpty()) {
                // Only non-empty batches are marked read, up to their newest message (the batch
                // comes newest first), revoked or not.
                markAsRead(msgsAll.first(), true)

                // Revoked messages are collected in a first pass, then removed through
                // TIMMessageExt.
                val tempRevoke = mutableListOf<TIMMessage>()
                for (item in msgsAll) {
                    if (item.status() == TIMMessageStatus.HasRevoked) {
                        tempRevoke.add(item)
                    }
                }
                for (item in tempRevoke) {
                    val element = TIMMessageExt(item)
                    element.remove()
                }
            }
            // Revoked and deleted messages never reach the listener.
            val msgsTemp = mutableListOf<TIMMessage>()
            for (item in msgsAll) {
                if (item.status() != TIMMessageStatus.HasRevoked && item.status() != TIMMessageStatus.HasDeleted) {
                    msgsTemp.add(item)
                }
            }
            val msgs = ArrayList<ChatBo>()
            // Walking the batch from its end gives oldest-first ChatBo items. Index size - 1 is
            // the oldest message, and it becomes the next anchor.
            if (lastMessage == null) {
                for (i in msgsTemp.size - 1 downTo 0) {
                    val item = msgsTemp[i]
                    if (i == msgsTemp.size - 1) {
                        lastMessage = item
                    }

                    // 发送中为0，成功为1，失败为-1
                    val status =  when(item.status()){
                        // Any status other than these three maps to -10000.
                        TIMMessageStatus.Sending->0
                        TIMMessageStatus.SendSucc->1
                        TIMMessageStatus.SendFail->-1
                        else -> -10000
                    }
                    msgs.add(MessageConverter().convert(msgsTemp[i], roomBo,status))
                }
                if (msgs.size > 0) msgs[0].isShowTimeLine = true
                // 日期与上一条不同时显示时间线
                for (item in msgs) {
                    item.isShowTimeLine = false
                    // Date comparison here compares the two midnight instants, so times within the
                    // same local day count as equal.
                    if(lastDate != startOfDay(item.time)){
                        lastDate = startOfDay(item.time)
                        item.isShowTimeLine = true
                    }else{
                        item.isShowTimeLine = false
                    }
                }
                listener.onMessagesLoaded(msgs)
            } else {
                // Older batches are converted in the same order but always with status 1, and
                // lastMessage moves back to this batch's oldest message.
                for (i in msgsTemp.size - 1 downTo 0) {
                    if (i == msgsTemp.size - 1) {
                        lastMessage = msgsTemp[i]
                    }
                    msgs.add(MessageConverter().convert(msgsTemp[i], roomBo,1))
                }
                // lastDate still holds the last day seen in the previous batch. The first older
                // item therefore gets a timeline only if its day differs from that day.
                for (item in msgs) {
                    item.isShowTimeLine = false
                    if(lastDate != startOfDay(item.time)){
                        lastDate = startOfDay(item.time)
                        item.isShowTimeLine = true
                    }else{
                        item.isShowTimeLine = false
                    }
                }
                listener.onMoreMessagesLoaded(msgs)
            }
        }
    }

    /**
     * The presenter becomes an observer only if setAppContext returns a manager, and it does so
     * before any loading starts. Both load calls are made without an anchor message, so the result
     * arrives while lastMessage is still null and goes to onMessagesLoaded.
     */
    fun start() {
        val ev = MessageManager.setAppContext(context)
        if (ev != null) {
            ev.addObserver(this)
        }
        // isGroup picks the conversation type passed to both loaders.
        val conversationType = if (roomBo.isGroup) TIMConversationType.Group else TIMConversationType.C2C
        if (NetworkUtils.isConnected()) {
            ImConfigHelper.loadMessages(roomBo.roomId, messageCallback, null, conversationType)
        } else {
            ImConfigHelper.loadMessagesFrom(roomBo.roomId, messageCallback, conversationType)
        }
    }

    /**
     * Does nothing until a batch has set lastMessage. Offline, the anchor goes as the last
     * argument of loadMessagesFrom. Results return through messageCallback and, because
     * lastMessage is set, go to onMoreMessagesLoaded.
     */
    fun loadMore() {
        if (lastMessage != null) {
            val conversationType = if (roomBo.isGroup) TIMConversationType.Group else TIMConversationType.C2C
            if(NetworkUtils.isConnected()){
                ImConfigHelper.loadMessages(roomBo.roomId, messageCallback, lastMessage, conversationType)
            }else{
                ImConfigHelper.loadMessagesFrom(roomBo.roomId, messageCallback, conversationType,lastMessage)
            }


        }
    }
}
