package com.calsatra.owohim.event

import android.content.Context
import android.util.Log
import com.calsatra.owohim.RetryCallback
import com.calsatra.owohim.business.chat.item.ChatItemType
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.MapStringUtils
import com.calsatra.owohim.util.MessageNotifier
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.ext.message.TIMMessageExt
import com.tencent.imsdk.ext.message.TIMMessageLocator
import com.tencent.imsdk.ext.message.TIMMessageReceipt
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt
import com.ralvotro.arch.binding.MmkvStore
import org.greenrobot.eventbus.EventBus
import java.util.Observable

/**
 * Single shared instance that turns IM SDK callbacks into Observable notifications carrying
 * MessageEvent. It also posts unread counts and filter refreshes on the EventBus.
 */
class MessageManager private constructor(): Observable(), TIMMessageListener,
    TIMMessageReceiptListener,
    TIMMessageRevokedListener {

    companion object {
        /**
         * Volatile so the double-checked lock in setAppContext hands other threads a fully built
         * instance.
         */
        @Volatile
        private var instance: MessageManager? = null
        private var appContext: Context? = null

        /**
         * Each call replaces the stored context with the application context, so no Activity is
         * kept. It never returns null despite the nullable type.
         */
        fun setAppContext(context: Context): MessageManager? {
            appContext = context.applicationContext
            if (instance == null) {
                synchronized(MessageManager::class.java) {
                    if (instance == null) {
                        instance = MessageManager()
                    }
                }
            }
            return instance
        }
    }

    enum class MessageEventType {
        MSG_REVOKE,
        MSG_ON_NEW,
        MSG_READ_BY_OTHERS
    }

    class MessageEvent(val type: MessageEventType, val data: Any) {
        private val extra: String = ""
    }

    class EmptyMessageCallback : RetryCallback {
        override fun onSuccess() {

        }

        override fun onError(code: Int, desc: String) {

        }

    }


    /**
     * Runs once, because only one instance is ever constructed.
     */
    init {
        TIMManager.getInstance().addMessageListener(this)
    }

    /**
     * Returns the extension wrapper, which holds the receipt and revoke listeners set here.
     */
    fun configure(config: TIMUserConfig): TIMUserConfig {
        val configMsgExt = TIMUserConfigMsgExt(config)
        configMsgExt.enableAutoReport(true)
        // 打开已读回执
        configMsgExt.enableReadReceipt(true)
        configMsgExt.setMessageRevokedListener(this)
        configMsgExt.setMessageReceiptListener(this)
        return configMsgExt
    }

    override fun onNewMessages(list: List<TIMMessage>): Boolean {

        // The unread total over non-system conversations is posted before any message in the batch
        // is handled.
        val unreadCount = ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations())
        val unreadCountObservable = UnreadCount(unreadCount.toString())
        EventBus.getDefault().post(unreadCountObservable)
        // Only the first element of the first message is checked for a group system tip, so the
        // batch must not be empty.
        val first = list[0].getElement(0)
        if (first is TIMGroupSystemElem) {
            val elem = first
            val groupId = elem.groupId

            ImConfigHelper.reportMessageRead(ImConfigHelper.getGroupConversation(groupId), EmptyMessageCallback(), list[0])

            val subType = elem.subtype
            // A create-group tip stores groupId to operator in the saved map, overwriting any
            // earlier entry for that group.
            if(subType == ChatItemType.createGroupType()) {
                //create group
                val chatPreferences = ChatPreferences()
                val createGroup = chatPreferences.createGroup
                val map = MapStringUtils.getStringToMap(createGroup) as HashMap<String, String>
                map[elem.groupId] = elem.opUser
                MmkvStore.put("record_create_group", MapStringUtils.getMapToString(map))
            } else if(subType == ChatItemType.clearChatType()) {
                val chatPreferences = ChatPreferences()
                val clearChat = chatPreferences.clearChat
                val map = MapStringUtils.getStringToMap(clearChat) as HashMap<String, String>
                val timMessages = ImConfigHelper.getGroupConversation(elem.groupId)
                // A zero time means no last message was found, so the saved clear time stays
                // unchanged. TimestampHolder is posted either way.
                val messageOperation = ImConfigHelper.getLastMessageTime(timMessages, 1)
                if(messageOperation != 0L) {
                    map[elem.groupId] = "" + messageOperation
                    MmkvStore.put("record_clear_chat", MapStringUtils.getMapToString(map))
                }
                EventBus.getDefault().post(TimestampHolder())
            }
        }

        // 过滤自己发送的 ProfileTips 消息
        val chatPreferences = ChatPreferences()
        val currentChatFragment = chatPreferences.currentChatFragment
        list.filter {
            val first = it.getElement(0)
            !(first.type == TIMElemType.ProfileTips && it.isSelf)
        }.forEach {
            val isRead = TIMMessageExt(it).isRead
            if(!isRead) {
                val conversation = it.conversation
                // Notifies only for unread messages from someone else, in a conversation other
                // than the one open on screen.
                if(conversation.peer != currentChatFragment && !it.isSelf) {
                    MessageNotifier.notifyNewMessage(appContext, it)
                    EventBus.getDefault().post(MessageFilter(""))
                }
            }
            // Observable notifies only when changed is set, and notifyObservers clears it, so it
            // is set again for each message.
            setChanged()
            notifyObservers(MessageEvent(MessageEventType.MSG_ON_NEW, it))
        }
        return false
    }


    /**
     * A null list is ignored. Each receipt becomes its own MSG_READ_BY_OTHERS event.
     */
    override fun onRecvReceipt(list: MutableList<TIMMessageReceipt>?) {
        Log.e("AAAAAList", "onRecvReceipt")
        list?.forEach {
            setChanged()
            notifyObservers(MessageEvent(MessageEventType.MSG_READ_BY_OTHERS, it))
        }
    }

    /**
     * Observers get the locator of the revoked message, not the message itself.
     */
    override fun onMessageRevoked(timMessageLocator: TIMMessageLocator) {
        Log.e("AAAAAList", "Revoked")
        setChanged()
        notifyObservers(MessageEvent(MessageEventType.MSG_REVOKE, timMessageLocator))
    }

}
