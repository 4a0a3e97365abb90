/*
 * Wraps the Tencent IM SDK in one singleton that the chat code calls for SDK setup, login,
 * conversations, messages, profiles and groups. Each request method builds the SDK's parameters,
 * makes the SDK call and passes a nested callback class that forwards the SDK's success or error
 * to one of the app's own listener interfaces. Callers therefore never implement SDK callbacks
 * themselves. Several message callbacks read a clear-chat map from ChatPreferences and drop a
 * peer's messages that are not newer than that peer's clear timestamp. The mutable lastSyncTime is
 * shared state that MessageLocateCallback reads and advances while it decides which chats show a
 * timeline marker.
 */
package com.calsatra.owohim.event

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.owohim.ActionCallback
import com.calsatra.owohim.ChatListCallback
import com.calsatra.owohim.IdCallback
import com.calsatra.owohim.MessageListCallback
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.RetryCallback
import com.calsatra.owohim.SimpleCallback
import com.calsatra.owohim.SingleMessageCallback
import com.calsatra.owohim.UserProfileListCallback
import com.calsatra.owohim.VoidCallback
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.helper.dateHelper
import com.calsatra.owohim.business.chat.item.ChatItemType
import com.calsatra.owohim.message.converter.MessageConverter
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.QueryStringUtil
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConnListener
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupEventListener
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMGroupTipsElem
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo
import com.tencent.imsdk.TIMLogLevel
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMOfflinePushListener
import com.tencent.imsdk.TIMOfflinePushNotification
import com.tencent.imsdk.TIMOfflinePushSettings
import com.tencent.imsdk.TIMRefreshListener
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMUserStatusListener
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import com.tencent.imsdk.ext.group.TIMGroupMemberResult
import com.tencent.imsdk.ext.message.TIMConversationExt
import com.tencent.imsdk.ext.message.TIMManagerExt
import com.tencent.imsdk.ext.message.TIMMessageExt
import com.tencent.imsdk.ext.message.TIMMessageLocator
import com.tencent.qalsdk.sdk.MsfSdkUtils
import com.ralvotro.arch.binding.MmkvStore
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Holds one piece of mutable state, lastSyncTime, shared by every caller and callback in the
 * process. Everything else is either a stateless call into the SDK or a callback adapter.
 */
object ImConfigHelper {

    /**
     * Starts as the dateHelper value for the moment the object is first loaded.
     * MessageLocateCallback compares each converted chat against it and then overwrites it, so its
     * value carries over between separate locate requests.
     */
    private var lastSyncTime: Date = dateHelper.toDate(System.currentTimeMillis())

    private val logTag = "imConfigHelper"

    fun getLogTag(): String {
        return logTag
    }

    fun getConversationList(): MutableList<TIMConversation> {
        return TIMManagerExt.getInstance().conversationList
    }

    /**
     * Builds a new list, so the caller may change it without touching the SDK's conversation list.
     * Only System-type conversations are skipped, so both C2C and group conversations are kept.
     */
    fun getNonSystemConversations(): List<TIMConversation> {
        val convList = mutableListOf<TIMConversation>()
        for (conv in getConversationList()){
            if (conv.type!=TIMConversationType.System)
            convList.add(conv)
        }
        return convList
    }

    /**
     * Routes to the Group lookup when isGroup is true and to the C2C lookup otherwise. The same
     * peer id can name different conversations depending on the flag.
     */
    fun getConversation(id: String, isGroup: Boolean): TIMConversation {
        return if (isGroup) getGroupConversation(id) else getC2cConversation(id)
    }

    /**
     * Keeps a conversation only when it is neither Group nor System. For example, a C2C chat is
     * kept, while a group chat or the system conversation is dropped.
     */
    fun getNonGroupConversations(): List<TIMConversation> {
        val convList = mutableListOf<TIMConversation>()
        for (conv in getConversationList()){
            if (conv.type!=TIMConversationType.Group&&conv.type!=TIMConversationType.System)
            convList.add(conv)
        }
        return convList
    }

    /**
     * Builds the SDK config and initialises TIMManager with the application context rather than a
     * caller-supplied one.
     */
    fun initSdk() {

        val sdkAppId = "0000000000".toInt()//这个sdkAppId，请从初始化腾讯云的界面获取，这里请以实际的为准
        // The SDK log directory sits under the root of external storage, and log printing is on at
        // DEBUG level.
        val sdkLogPath = Environment.getExternalStorageDirectory().path + "/justfortest/"

        val timSdkConfig = TIMSdkConfig(sdkAppId)
                .setAccoutType("YOUR_ACCOUNT_TYPE")
                .enableCrashReport(false)
                .enableLogPrint(true)
                .setLogLevel(TIMLogLevel.DEBUG)
                .setLogPath(sdkLogPath)

        TIMManager.getInstance().init(App.appContext, timSdkConfig)
    }

    /**
     * Registers the status, connection, group-event and refresh listeners for the logged-in
     * session.
     */
    fun setupUserConfig(context: Context) {
        val userConfig = TIMUserConfig()
                .setUserStatusListener(UserStatusListener())
                .setConnectionListener(ConnectionListener())
                .setGroupEventListener(GroupEventLogListener)
                .setRefreshListener(RefreshListener())

        // The config first passes through MessageManager. If setAppContext returns null, the safe
        // call makes the value assigned to userConfig null.
        TIMManager.getInstance().userConfig = MessageManager.setAppContext(context)?.configure(userConfig)
    }

    /**
     * The SDK's result reaches the caller's ActionCallback through LoginCallback.
     */
    fun login(identifier: String, userSig: String, listener: ActionCallback) {
        TIMManager.getInstance().login(identifier, userSig, LoginCallback(listener))
    }

    fun getC2cConversation(peer: String): TIMConversation {

        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer)
    }

    fun getGroupConversation(peer: String): TIMConversation {

        return TIMManager.getInstance().getConversation(TIMConversationType.Group, peer)
    }

    /**
     * The sent message, or the error, reaches the caller through SendMessageCallback.
     */
    fun sendMessage(msg: TIMMessage, conversation: TIMConversation, listener: SingleMessageCallback) {

        conversation.sendMessage(msg, SendMessageCallback(listener))
    }

    /**
     * Revocation goes through the conversation's extension wrapper, not the plain conversation.
     */
    fun revokeMessage(msg: TIMMessage, conversation: TIMConversation, listener: SimpleCallback) {
        val convExt = TIMConversationExt(conversation)
        convExt.revokeMessage(msg, RevokeMessageCallback(listener))
    }

    /**
     * Always looks up a C2C conversation for userId, so it does not search group conversations.
     */
    fun findMessages(userId: String, locators: List<TIMMessageLocator>, listener: MessageListCallback) {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId)
        val convExt = TIMConversationExt(conversation)
        convExt.findMessages(locators, FindMessagesCallback(listener))

    }

    /**
     * Produces the one-line text shown for a conversation's most recent message. It reads up to
     * count recent messages, drops those whose first element is GroupSystem, and describes the
     * first one left. The result is either the raw text, a localised label for each media type, or
     * a sentence built from group-tip data. An empty fetch, or a tip type with no case here,
     * yields an empty string.
     */
    fun getLastMessageSummary(context: Context, conversation: TIMConversation, count: Long): String {
        val conversationExt = TIMConversationExt(conversation)
        val msgs = conversationExt.getLastMsgs(count)
        val message = ArrayList<TIMMessage>()
        // Only the first element of each message is checked, so a message whose later elements are
        // GroupSystem is still kept.
        msgs.forEach {
            if (it.getElement(0).type != TIMElemType.GroupSystem) {
                message.add(it)
            }
        }
        if (message.size > 0) {
            if (message[0].status() == TIMMessageStatus.HasRevoked)
            {
                TIMMessageExt(message[0]).remove()
                return getLastMessageSummary(context, conversation, count)
            }

            // Only the first element decides the summary. A message that starts with text and also
            // carries an image is shown by its text.
            val elem = message[0].getElement(0)
            if (elem.type == TIMElemType.Text) {
                return (elem as TIMTextElem).text
            } else if (elem.type == TIMElemType.Face) {
                return context.getString(R.string.chat_msg_face)
            } else if (elem.type == TIMElemType.Image) {
                return context.getString(R.string.chat_msg_image)
            } else if (elem.type == TIMElemType.Sound) {
                return context.getString(R.string.chat_msg_audio)
            } else if (elem.type == TIMElemType.UGC) {
                return context.getString(R.string.chat_msg_video)
            } else if (elem.type == TIMElemType.GroupTips) {
                // Group tips are turned into sentences of the form "<operator>" + localised verb +
                // target. Nicknames come from the tip's opUserInfo and changedUserInfo.
                val tips = elem as TIMGroupTipsElem
                when (tips.tipsType) {
                    // Joins the nicknames of the joined users with "、", adding no separator after
                    // the last one. For example, users A and B give A、B.
                    ChatItemType.memberJoin -> {
                        val said = StringBuilder("")
                        for (i in 0 until tips.userList.size) {
                            if (i == tips.userList.size - 1) {
                                said.append(tips.changedUserInfo[tips.userList[i]]?.nickName)
                            } else {
                                said.append(tips.changedUserInfo[tips.userList[i]]?.nickName + "、")
                            }
                        }

                        // With more than one user the joined names are left unquoted. With exactly
                        // one, that name is wrapped in quotes, for example "Op" invited "A"
                        // followed by the joined-group text.
                        if (tips.userList.size > 1) {
                            return "\"" + tips.opUserInfo.nickName + "\"" + context.getString(R.string.invite) + said.toString() + context.getString(R.string.owoh_group_entergroup)
                        } else {
                            return "\"" + tips.opUserInfo.nickName + "\"" + context.getString(R.string.invite) + "\"" + said.toString() + "\"" + context.getString(R.string.owoh_group_entergroup)
                        }

                    }
                    // Builds the same "、"-joined name list as the join case. No operator is named,
                    // only the removed users.
                    ChatItemType.memberKick -> {
                        val said = StringBuilder("")
                        for (i in 0 until tips.userList.size) {
                            if (i == tips.userList.size - 1) {
                                said.append(tips.changedUserInfo[tips.userList[i]]?.nickName)
                            } else {
                                said.append(tips.changedUserInfo[tips.userList[i]]?.nickName + "、")
                            }
                        }
                        if (tips.userList.size > 1) {
                            return said.toString() + context.getString(R.string.removed_from_group)
                        } else {
                            return "\"" + said.toString() + "\"" + context.getString(R.string.removed_from_group)
                        }
                    }
                    // Only the first entry of groupInfoList is inspected, even when one tip
                    // reports several changes.
                    ChatItemType.groupInfo -> {
                        val tipInfo = tips.groupInfoList[0] as TIMGroupTipsElemGroupInfo

                        when (tipInfo.type) {
                            ChatItemType.groupIcon -> {
                                val profiles = arrayListOf<TIMUserProfile>()
                                profiles.add(tips.opUserInfo)
                                return "\"" + tips.opUserInfo.nickName + "\"" + context.getString(R.string.gtip_url)
                            }
                            ChatItemType.groupNameTip -> {
                                val profiles = arrayListOf<TIMUserProfile>()
                                profiles.add(tips.opUserInfo)
                                return "\"" + tips.opUserInfo.nickName + "\"" + context.getString(R.string.gtip_name) + "\"" + tips.groupName + "\""
                            }
                            ChatItemType.groupIntro -> {
                                val profiles = arrayListOf<TIMUserProfile>()
                                profiles.add(tips.opUserInfo)
                                return "\"" + tips.opUserInfo.nickName + "\"" + context.getString(R.string.gtip_intro)
                            }
                            ChatItemType.groupBio -> {
                                val profiles = arrayListOf<TIMUserProfile>()
                                profiles.add(tips.opUserInfo)
                                return "\"" + tips.opUserInfo.nickName + "\"" + context.getString(R.string.change_bio)
                            }
                            // The new owner's name is looked up in the ChatPreferences userInfo
                            // string, parsed as a query string keyed by user id. The key is the
                            // tip's content, so an id missing from that map puts the text null
                            // between the quotes.
                            ChatItemType.groupOwner -> {
                                val userInfo = QueryStringUtil.parseQueryString(ChatPreferences().userInfo) as HashMap<String, String>
                                val tipGInfo = tips.groupInfoList[0] as TIMGroupTipsElemGroupInfo
                                return "\"" + userInfo[tipGInfo.content] + "\"" + context.getString(R.string.group_modify_owner)
                            }
                            else -> {}
                        }
                    }
                    // Names the user who left through opUserInfo, not through userList.
                    ChatItemType.memberQuit -> {
                        return "\"" + tips.opUserInfo.nickName + "\"" + context.getString(R.string.group_chat_exit)
                    }
                    else -> {}
                }

            } else {
                // Any element type without its own case, including GroupSystem, falls back to the
                // unknown-message label.
                return context.getString(R.string.chat_msg_unknown)
            }
        }
        // Reached when the filtered list is empty, and also when a GroupTips type or group-info
        // subtype has no matching case.
        return ""
    }

    /**
     * Returns the timestamp of the first fetched message, or 0 when nothing is fetched. When more
     * than one message is fetched, group tips and group system messages are skipped first. For
     * example, fetching [tip, text@50] returns 50, while fetching [tip] alone returns the tip's
     * own timestamp.
     */
    fun getLastMessageTime(conversation: TIMConversation, count: Long): Long {
        val conversationExt = TIMConversationExt(conversation)
        val msgs = conversationExt.getLastMsgs(count)
        val message = ArrayList<TIMMessage>()
        if (msgs.size > 1) {
            msgs.forEach {
                if (it.getElement(0).type != TIMElemType.GroupTips && it.getElement(0).type != TIMElemType.GroupSystem) {
                    message.add(it)
                }
            }
            // Returns 0 when every fetched message was a tip or a system message.
            return if (message.size != 0) message[0].timestamp() else 0

        } else {

            return if (msgs.size != 0) msgs[0].timestamp() else 0
        }

    }

    /**
     * Reads the SDK's per-conversation unread counter. No network call is made here.
     */
    fun getUnreadCount(conversation: TIMConversation): Long {
        val conversationExt = TIMConversationExt(conversation)
        return conversationExt.unreadMessageNum
    }

    /**
     * Sums the unread counters over the given list and also writes the running sum to MmkvStore
     * under current_unread_num. With an empty list nothing is written and 0 is returned.
     */
    fun getTotalUnreadCount(conversations: List<TIMConversation>): Long {
        var totalUnread = 0
        val length = conversations.size
        for (i in 0 until length) {
            val conversationExt = TIMConversationExt(conversations[i])
            // Each counter is narrowed to Int before it is added, so the sum is kept as an Int and
            // widened back to Long on return.
            totalUnread += conversationExt.unreadMessageNum.toInt()
            // Written inside the loop. After the last conversation the stored value equals the
            // returned total, for example 3 after counts 1 and 2.
            MmkvStore.put("current_unread_num", totalUnread)
        }
        return totalUnread.toLong()
    }

    /**
     * Sets only the nickname field on the profile parameter, so the other profile fields are not
     * part of this request.
     */
    fun modifyNickname(nickName: String, listener: ActionCallback) {
        val param = TIMFriendshipManager.ModifyUserProfileParam()
        param.nickname = nickName
        TIMFriendshipManager.getInstance().modifyProfile(param, ModifyNicknameCallback(listener))
    }

    /**
     * Sets only faceUrl on the profile parameter.
     */
    fun modifyAvatar(headImg: String, listener: ActionCallback) {

        val param = TIMFriendshipManager.ModifyUserProfileParam()

        param.faceUrl = headImg
        TIMFriendshipManager.getInstance().modifyProfile(param, ModifyAvatarCallback(listener))
    }

    /**
     * The whole id list goes to the SDK in one request, and the profile list comes back through
     * UsersProfileCallback.
     */
    fun getUserProfiles(users: List<String>, listener: UserProfileListCallback) {
        TIMFriendshipManager.getInstance().getUsersProfile(users, UsersProfileCallback(listener))
    }

    /**
     * Reads stored messages only, with no server fetch. It pages backwards from lastMsg, which by
     * default is null, meaning it starts from the newest. The page size defaults to 10. Unlike
     * loadMessages, no clear-chat filter is applied.
     */
    fun loadMessagesFrom(userId: String, listener: MessageListCallback, conversationType: TIMConversationType, lastMsg: TIMMessage? = null, count: Int = 10) {
        val conversation = TIMManager.getInstance().getConversation(conversationType, userId)
        TIMConversationExt(conversation).getLocalMessage(count, lastMsg, LocalMessagesCallback(listener))
    }

    /**
     * Searches one conversation's text messages for key and reports the matches together with the
     * full message timeline to the listener.
     */
    fun searchMessages(context: Context, key: String, roomId: String, isGroup: Boolean, listener: ChatListCallback) {

        // An empty key only shows a hint, and no search runs.
        if (key.isEmpty()) {
            ToastUtils.showShort(context.getString(R.string.content_hint))
            return
        }
        val conversation =
            if (isGroup) {
                TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId)
            } else {
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, roomId)
            }

        // Fetches up to 2000 messages starting from the newest, since lastMsg is null. A match
        // older than that window is not found.
        TIMConversationExt(conversation).getMessage(
            2000,
            null,
            SearchMessagesCallback(listener, conversation, key, context)
        )

    }

    /**
     * Exposes the shared timeline marker so that callers outside MessageLocateCallback can reset
     * or read it.
     */
    fun setLastSyncTime(time: Date) {
        lastSyncTime = time
    }

    fun getLastSyncTime(): Date {
        return lastSyncTime
    }

    /**
     * Fetches the newest count messages and asks MessageLocateCallback to find msgId among them.
     * The target must therefore be within those count messages.
     */
    fun loadAimHistory(msgId: String, count: Int, roomId: String, isGroup: Boolean, listener: ChatListCallback) {
        val conversation =
            if (isGroup) {
                TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId)
            } else {
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, roomId)
            }

        TIMConversationExt(conversation).getMessage(
            count,
            null,
            MessageLocateCallback(listener, conversation, msgId)
        )
    }

    /**
     * Pages 20 messages at a time before lastMsg. MessagesCallback then removes messages that are
     * not newer than the peer's clear-chat timestamp, so a page can hold fewer than 20 messages.
     */
    fun loadMessages(userId: String, listener: MessageListCallback, lastMsg: TIMMessage?, conversationType: TIMConversationType) {
        val conversation = TIMManager.getInstance().getConversation(conversationType, userId)
        TIMConversationExt(conversation).getMessage(20, lastMsg, MessagesCallback(listener, conversation))
    }

    /**
     * Turns on offline push and uses the same bundled sound for both one-to-one and group
     * reminders.
     */
    fun setOfflinePush(context: Context) {

        val settings = TIMOfflinePushSettings()
        settings.setEnabled(true)
        // The android.resource URI combines the package name with the raw resource id, so the
        // sound resolves inside this app's own resources.
        settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.message))
        settings.setGroupMsgRemindSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.message))

        TIMManager.getInstance().setOfflinePushSettings(settings)
        Log.e("qewewew","离线消息开启")
    }

    /**
     * The listener is registered only when running in the main process. Other processes of the app
     * register no offline-push listener.
     */
    fun enableOfflinePushListener(context: Context) {
        if (MsfSdkUtils.isMainProcess(context)) {
            TIMManager.getInstance().setOfflinePushListener(OfflinePushLogListener)
        }

    }

    /**
     * lastMsg defaults to null and is passed to the SDK unchanged. Success or failure is forwarded
     * to a RetryCallback.
     */
    fun reportMessageRead(conversation: TIMConversation, listener: RetryCallback, lastMsg: TIMMessage? = null) {
        TIMConversationExt(conversation).setReadMessage(lastMsg, ReadMessageCallback(listener))
    }

    fun logout(listener: ActionCallback) {
        TIMManager.getInstance().logout(LogoutCallback(listener))
    }

    /**
     * Removes the conversation and its local messages together. The SDK's Boolean result is
     * returned directly.
     */
    fun deleteConversation(type: TIMConversationType, peer: String): Boolean {
        return TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(type, peer)
    }

    fun loadGroupMembers(groupId: String, listener: ObjectListCallback) {
        val callback = GroupMembersCallback(listener)
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, callback)
    }

    /**
     * Wraps the single group id in a list, because the SDK lookup takes a list. A null listener
     * means the result is dropped.
     */
    fun fetchGroupDetail(groupId: String, listener: ObjectListCallback?) {
        val callback = GroupDetailNullableCallback(listener)
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(mutableListOf(groupId), callback)
    }

    fun getGroupDetails(groupList: List<String>, listener: ObjectListCallback?) {
        val callback = GroupDetailCallback(listener)
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupList, callback)
    }

    /**
     * Each argument left null is not set on the parameter, so a call such as modifyGroupInfo(id,
     * groupName = "X") changes only the name field it sends. With no listener,
     * ModifyGroupInfoCallback shows a toast instead.
     */
    fun modifyGroupInfo(
            id: String,
            groupName: String? = null,
            introduction: String? = null,
            notification: String? = null,
            faceUrl: String? = null,
            listener: VoidCallback? = null
    ) {
        val param = TIMGroupManagerExt.ModifyGroupInfoParam(id)
        if (groupName != null) {
            param.groupName = groupName
        }
        if (introduction != null) {
            param.introduction = introduction
        }
        if (notification != null) {
            param.notification = notification
        }
        if (faceUrl != null) {
            param.faceUrl = faceUrl
        }
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param, ModifyGroupInfoCallback(listener))
    }

    fun getLoginUser(): String {
        return TIMManager.getInstance().loginUser
    }

    /**
     * The reason is attached to the delete request. Per-member results come back as a list through
     * DeleteMembersCallback.
     */
    fun deleteGroupMembers(groupId: String, list: List<String>, reason: String, listener: ObjectListCallback) {
        val param = TIMGroupManagerExt.DeleteMemberParam(groupId, list)
        param.reason = reason
        TIMGroupManagerExt.getInstance().deleteGroupMember(param, DeleteMembersCallback(listener))
    }

    /**
     * Per-member invite results are forwarded as a list, so partial success shows up in the
     * individual entries.
     */
    fun inviteMembers(groupId: String, list: List<String>, listener: ObjectListCallback) {
        val callback = InviteMembersCallback(listener)
        TIMGroupManagerExt.getInstance().inviteGroupMember(groupId, list, callback)
    }

    fun getGroupList(listener: ObjectListCallback) {
        val callback = GroupListCallback(listener)
        TIMGroupManagerExt.getInstance().getGroupList(callback)
    }

    /**
     * Creates a group of type Private. Each member id is wrapped in its own TIMGroupMemberInfo,
     * and the new group id goes to the IdCallback.
     */
    fun createGroup(name: String, intro: String?, notice: String?, memberList: List<String>, baseLogo: String?, listener: IdCallback) {
        val param = TIMGroupManager.CreateGroupParam("Private", name)
        param.introduction = intro
        param.notification = notice
        param.faceUrl = baseLogo
        val list = ArrayList<TIMGroupMemberInfo>()
        memberList.forEach {
            list.add(TIMGroupMemberInfo(it))
        }
        param.setMembers(list)
        TIMGroupManager.getInstance().createGroup(param, CreateGroupCallback(listener))
    }

    fun quitGroup(groupId: String, listener: VoidCallback) {
        val callback = QuitGroupCallback(listener)
        TIMGroupManager.getInstance().quitGroup(groupId, callback)
    }
    /**
     * Uses the extension manager to hand ownership to newOwnerId. The result goes to a
     * VoidCallback.
     */
    fun transferGroupOwner(groupId:String,newOwnerId:String,listener: VoidCallback){
        TIMGroupManagerExt.getInstance().modifyGroupOwner(groupId,newOwnerId,ModifyGroupOwnerCallback(listener))
    }
    /**
     * Forwards the SDK's per-member delete results unchanged as a generic item list.
     */
    class DeleteMembersCallback(private val listener: ObjectListCallback) : TIMValueCallBack<List<TIMGroupMemberResult>> {

        override fun onSuccess(results: List<TIMGroupMemberResult>) {
            onMembersDeleted(results)
        }

        private fun onMembersDeleted(results: List<TIMGroupMemberResult>) {
            listener.onItems(results)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * On error the description is forced non-null with !!, so a null description from the SDK
     * throws instead of reaching the listener.
     */
    class ModifyGroupOwnerCallback(private val listener:VoidCallback):TIMCallBack{
        override fun onSuccess() {
            listener.onSuccess()
        }

        override fun onError(code: Int, desc: String?) {
            listener.onError(code, desc!!)
        }
    }
    /**
     * Casts the created group id to a non-null String, so a null id from the SDK throws before the
     * listener is called.
     */
    class CreateGroupCallback(private val listener: IdCallback) : TIMValueCallBack<String> {
        override fun onSuccess(groupId: String?) {
            onGroupCreated(groupId as String)
        }

        override fun onError(code: Int, desc: String?) {
            listener.onError(code, desc!!)
        }

        fun onGroupCreated(groupId: String) {
            listener.onSuccess(groupId)
        }
    }

    /**
     * Passes quit success or failure straight through to the VoidCallback.
     */
    class QuitGroupCallback(private val listener: VoidCallback) : TIMCallBack {
        override fun onSuccess() {
            listener.onSuccess()
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * The cast requires a non-null result list; a null one throws before onItems runs.
     */
    class InviteMembersCallback(private val listener: ObjectListCallback) : TIMValueCallBack<List<TIMGroupMemberResult>> {

        override fun onSuccess(results: List<TIMGroupMemberResult>?) {
            onMembersInvited(results as List<TIMGroupMemberResult>)
        }

        private fun onMembersInvited(results: List<TIMGroupMemberResult>) {
            listener.onItems(results)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Forwards the joined-group list. A null list throws at the cast.
     */
    class GroupListCallback(private val listener: ObjectListCallback) : TIMValueCallBack<List<TIMGroupBaseInfo>> {
        override fun onSuccess(timGroupInfos: List<TIMGroupBaseInfo>?) {
            onGroupList(timGroupInfos as List<TIMGroupBaseInfo>)
        }

        private fun onGroupList(timGroupInfos: List<TIMGroupBaseInfo>) {
            listener.onItems(timGroupInfos)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Forwards the member list as generic items. The cast requires the SDK to pass a non-null
     * list.
     */
    class GroupMembersCallback(private val listener: ObjectListCallback) : TIMValueCallBack<List<TIMGroupMemberInfo>> {

        override fun onSuccess(infoList: List<TIMGroupMemberInfo>?) {
            onGroupMembers(infoList as List<TIMGroupMemberInfo>)
        }

        fun onGroupMembers(infoList: List<TIMGroupMemberInfo>) {

            listener.onItems(infoList)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Both paths use a safe call, so a null listener silently drops the group details or the
     * error.
     */
    class GroupDetailCallback(private val listener: ObjectListCallback?) : TIMValueCallBack<List<TIMGroupDetailInfo>> {
        override fun onSuccess(infoList: List<TIMGroupDetailInfo>?) {
            onGroupDetails(infoList as List<TIMGroupDetailInfo>)
        }

        fun onGroupDetails(infoList: List<TIMGroupDetailInfo>) {
            listener?.onItems(infoList)
        }

        override fun onError(code: Int, desc: String) {
            listener?.onError(code, desc)
        }
    }

    /**
     * Forwards the login result one to one, with the SDK's code and description passed through.
     */
    class LoginCallback(private val listener: ActionCallback) : TIMCallBack {
        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }

        override fun onSuccess() {
            listener.onSuccess()
        }

    }

    /**
     * Forwards the outcome of the avatar change.
     */
    class ModifyAvatarCallback(private val listener: ActionCallback) : TIMCallBack {
        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }

        override fun onSuccess() {
            listener.onSuccess()
        }
    }

    /**
     * Forwards the outcome of the nickname change.
     */
    class ModifyNicknameCallback(private val listener: ActionCallback) : TIMCallBack {
        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }

        override fun onSuccess() {
            listener.onSuccess()
        }
    }

    /**
     * Hands the profiles to onProfiles. A null list from the SDK throws at the cast.
     */
    class UsersProfileCallback(private val listener: UserProfileListCallback) : TIMValueCallBack<List<TIMUserProfile>> {
        override fun onSuccess(result: List<TIMUserProfile>?) {
            onUsersProfile(result as List<TIMUserProfile>)
        }

        private fun onUsersProfile(result: List<TIMUserProfile>) {
            listener.onProfiles(result)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Only writes log lines. Connection changes are not forwarded to any listener or event.
     */
    class ConnectionListener : TIMConnListener {

        override fun onConnected() {
            Log.i(logTag, "onConnected")
        }

        override fun onDisconnected(code: Int, desc: String) {
            Log.i(logTag, "onDisconnected")
        }

        override fun onWifiNeedAuth(name: String) {
            Log.i(logTag, "onWifiNeedAuth")
        }

    }

    /**
     * Turns session loss into FlagState events on the default EventBus. The flag is false for a
     * forced offline and true for an expired signature, so subscribers can tell the two apart.
     */
    class UserStatusListener : TIMUserStatusListener {

        override fun onForceOffline() {
            EventBus.getDefault().post(FlagState(false))
        }

        override fun onUserSigExpired() {
            Log.e("eeeee2", "onUserSigExpired")
            EventBus.getDefault().post(FlagState(true))

        }

    }

    /**
     * Only logs that an offline push arrived. The notification itself is not shown or passed on.
     */
    object OfflinePushLogListener : TIMOfflinePushListener {
        override fun handleNotification(pNotification: TIMOfflinePushNotification) {
            Log.d("MyApplication", "recv offline push")
        }
    }

    /**
     * Only logs the tips type. Summaries read tips from stored messages instead of from this
     * listener.
     */
    object GroupEventLogListener : TIMGroupEventListener {

        override fun onGroupTipsEvent(elem: TIMGroupTipsElem) {
            Log.i(logTag, "onGroupTipsEvent, type: " + elem.tipsType)
        }
    }

    /**
     * Only logs refreshes, including the size of the refreshed conversation list.
     */
    class RefreshListener : TIMRefreshListener {
        override fun onRefresh() {
            Log.i(logTag, "onRefresh")
        }

        override fun onRefreshConversation(conversations: List<TIMConversation>) {
            val size = conversations.size
            Log.i(logTag, "onRefreshConversation, conversation size: $size")
        }

    }

    /**
     * Forwards the outcome of a revoke.
     */
    class RevokeMessageCallback(private val listener: SimpleCallback) : TIMCallBack {
        override fun onSuccess() {
            listener.onSuccess()
        }

        override fun onError(code: Int, desc: String?) {
            // A null description becomes an empty string, so the listener always receives a
            // non-null String.
            listener.onError(code, desc ?: "")
        }
    }

    /**
     * Delivers one page of messages after applying the peer's clear-chat cut-off.
     */
    class MessagesCallback(private val listener: MessageListCallback,private val conversation: TIMConversation) : TIMValueCallBack<List<TIMMessage>> {

        override fun onSuccess(msgs: List<TIMMessage>?) {
            onMessages(msgs as List<TIMMessage>)
        }

        private fun onMessages(msgs: List<TIMMessage>) {
            // The clear-chat setting is a query string that parses into a map from peer id to
            // timestamp. It is read again on every callback, so a new clear applies to the next
            // page.
            val cache = QueryStringUtil.parseQueryString(ChatPreferences().clearChat) as HashMap<String, String>
            val clearTimestampEnd = cache[conversation.peer]
            // Keeps only messages strictly newer than the stored timestamp. For example, with a
            // stored 500, a message at 500 is dropped and one at 501 is kept. When the peer has no
            // entry, all messages pass.
            if (clearTimestampEnd != null) {
                listener.onMessages(msgs.filter {
                    it.timestamp() > clearTimestampEnd.toLong()
                })
            } else {
                listener.onMessages(msgs)
            }
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Turns a raw fetch into search results. It applies the clear-chat cut-off, then selects text
     * messages whose first element contains key, compared case-sensitively. It reports the matches
     * plus the full timeline, both converted to ChatBo.
     */
    class SearchMessagesCallback(private val listener: ChatListCallback, private val conversation: TIMConversation, private val key: String, private val context: Context) : TIMValueCallBack<List<TIMMessage>> {

        override fun onSuccess(msgs: List<TIMMessage>?) {
            handleSearchResults(msgs as List<TIMMessage>)
        }


        fun handleSearchResults(msgs: List<TIMMessage>) {
            val cache = QueryStringUtil.parseQueryString(ChatPreferences().clearChat) as HashMap<String, String>
            val clearTimestampEnd = cache[conversation.peer]
            if (clearTimestampEnd != null) {
                val keptMessages = msgs.filter { message: TIMMessage ->
                    message.timestamp() > clearTimestampEnd.toLong()
                }

                // A message matches only when its first element is text. Image or other messages
                // with text in later elements are never matched.
                val items = keptMessages.filter { message: TIMMessage ->
                    message.getElement(0).type == TIMElemType.Text && (message.getElement(0) as TIMTextElem).text.contains(key)
                }
                // If nothing matched, the listener receives error code 404 with the not-found text
                // instead of an empty list.
                if (items.isEmpty() || keptMessages.isEmpty()) {

                    listener.onError(404, context.getString(R.string.keyword_not_found))

                } else {
                    // The first list holds only the matches, in fetch order. The second list holds
                    // every kept message, sorted ascending by ChatBo.time so the caller can scroll
                    // to a match within it.
                    listener.onChats(items.map {
                        MessageConverter().convert(it, null, 1)
                    }, keptMessages.map {
                        MessageConverter().convert(it, null, 1)
                    }.sortedWith(SearchTimestampComparator()))
                }
            } else {
                // No clear point for this peer, so every fetched message is searched and returned.
                val items = msgs.filter { message: TIMMessage ->
                    message.getElement(0).type == TIMElemType.Text && (message.getElement(0) as TIMTextElem).text.contains(key)
                }
                if (items.isEmpty() || msgs.isEmpty()) {
                    listener.onError(404, context.getString(R.string.keyword_not_found))

                } else {
                    listener.onChats(items.map {
                        MessageConverter().convert(it, null, 1)
                    }, msgs.map {
                        MessageConverter().convert(it, null, 1)
                    }.sortedWith(SearchTimestampComparatorAlt()))
                }
            }

        }

        /**
         * Orders chats ascending by time. It compares in the same way as
         * SearchTimestampComparator.
         */
        class SearchTimestampComparatorAlt : Comparator<ChatBo> {
            override fun compare(lhs: ChatBo, rhs: ChatBo): Int = compareValues(lhs.time, rhs.time)
        }

        class SearchTimestampComparator : Comparator<ChatBo> {
            override fun compare(lhs: ChatBo, rhs: ChatBo): Int = compareValues(lhs.time, rhs.time)
        }


        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Finds one message by msgId among the fetched ones. It reports that message alone and the
     * whole fetched timeline, with timeline markers set.
     */
    class MessageLocateCallback(private val listener: ChatListCallback, private val conversation: TIMConversation, private val msgId: String) : TIMValueCallBack<List<TIMMessage>> {

        override fun onSuccess(msgs: List<TIMMessage>?) {
            handleMessages(msgs as List<TIMMessage>)
        }

        fun handleMessages(msgs: List<TIMMessage>) {
            // Uses the same clear-chat map and the same strictly-newer rule as MessagesCallback.
            val cache = QueryStringUtil.parseQueryString(ChatPreferences().clearChat) as HashMap<String, String>
            val clearTimestampEnd = cache[conversation.peer]
            if (clearTimestampEnd != null) {
                val keptMessages = ArrayList<TIMMessage>()
                for (message in msgs) {
                    if (message.timestamp() > clearTimestampEnd.toLong())
                        keptMessages.add(message)
                }
                // An error is reported unless a text message with this msgId is among the messages
                // kept after the clear-chat filter. The id must lie within the fetched window and
                // after any clear point.
                val item = keptMessages.firstOrNull { message: TIMMessage ->
                    message.getElement(0).type == TIMElemType.Text && msgId == message.msgId
                }
                if (item == null) {
                    listener.onError(404, App.appContext.getString(R.string.keyword_not_found))
                    return
                }
                // The target is converted with the converter's default arguments, while the
                // timeline entries below pass null and 1.
                val targetChats = ArrayList<ChatBo>()
                targetChats.add(MessageConverter().convert(item))

                val chats = ArrayList<ChatBo>()
                // Sorts ascending by timestamp in place, so the marker logic walks the messages
                // from oldest to newest.
                if (keptMessages.size > 1) {
                    keptMessages.sortWith(TimestampComparator())
                }
                // A chat shows a timeline marker only when its dateHelper date differs from the
                // shared lastSyncTime, which is then moved to that date. For example, if toDate
                // yields d0, d1, d1, d2 with lastSyncTime at d0, the markers come out false, true,
                // false, true.
                for (message in keptMessages) {
                    chats.add(MessageConverter().convert(message, null, 1).also {
                        it.isShowTimeLine = false
                        // Because lastSyncTime is shared, the first chat of a request gets no
                        // marker when it matches the value left behind by an earlier request.
                        if (getLastSyncTime() != dateHelper.toDate(it.time)) {
                            setLastSyncTime(dateHelper.toDate(it.time))
                            it.isShowTimeLine = true
                        } else {
                            it.isShowTimeLine = false
                        }
                    })
                }
                listener.onChats(targetChats, chats)
            } else {
                // Same rule without a clear point: the target must be a text message among the
                // fetched messages, or an error is reported.
                val item = msgs.firstOrNull { message: TIMMessage ->
                    message.getElement(0).type == TIMElemType.Text && msgId == message.msgId
                }
                if (item == null) {
                    listener.onError(404, App.appContext.getString(R.string.keyword_not_found))
                    return
                }
                // Same target lookup as above, with no clear-chat filter applied.
                val targetChats = ArrayList<ChatBo>()
                targetChats.add(MessageConverter().convert(item))

                val chats = ArrayList<ChatBo>()
                // Sorts the SDK's own list in place, so msgs is iterated in ascending timestamp
                // order below.
                val list = msgs as ArrayList<TIMMessage>
                if (list.size > 1) {
                    list.sortWith(TimestampComparatorAlt())
                }
                // Applies the same marker rule to every fetched message, using and advancing the
                // shared lastSyncTime.
                for (message in msgs) {
                    chats.add(MessageConverter().convert(message, null, 1).also {
                        it.isShowTimeLine = false
                        if (getLastSyncTime() != dateHelper.toDate(it.time)) {
                            setLastSyncTime(dateHelper.toDate(it.time))
                            it.isShowTimeLine = true
                        } else {
                            it.isShowTimeLine = false
                        }
                    })
                }
                listener.onChats(targetChats, chats)
            }

        }

        /**
         * Orders messages ascending by timestamp, in the same way as TimestampComparator.
         */
        class TimestampComparatorAlt : Comparator<TIMMessage> {
            override fun compare(lhs: TIMMessage, rhs: TIMMessage): Int = compareValues(lhs.timestamp(), rhs.timestamp())
        }

        class TimestampComparator : Comparator<TIMMessage> {
            override fun compare(lhs: TIMMessage, rhs: TIMMessage): Int = compareValues(lhs.timestamp(), rhs.timestamp())
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }


    /**
     * Forwards the messages found by locator without any clear-chat filtering.
     */
    class FindMessagesCallback(private val listener: MessageListCallback) : TIMValueCallBack<List<TIMMessage>> {

        override fun onSuccess(msgs: List<TIMMessage>?) {
            onMessagesFound(msgs as List<TIMMessage>)
        }

        private fun onMessagesFound(msgs: List<TIMMessage>) {
            listener.onMessages(msgs)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }


    /**
     * Forwards the sent message returned by the SDK. A null message throws at the cast.
     */
    class SendMessageCallback(private val listener: SingleMessageCallback) : TIMValueCallBack<TIMMessage> {
        override fun onSuccess(timMessage: TIMMessage?) {
            onMessageSent(timMessage as TIMMessage)
        }

        private fun onMessageSent(timMessage: TIMMessage) {
            listener.onMessage(timMessage)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }


    /**
     * Forwards the outcome of the read report to a RetryCallback, so the caller decides whether to
     * retry.
     */
    class ReadMessageCallback(private val listener: RetryCallback) : TIMCallBack {
        override fun onSuccess() {
            listener.onSuccess()
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Forwards the logout outcome.
     */
    class LogoutCallback(private val listener: ActionCallback) : TIMCallBack {
        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }

        override fun onSuccess() {
            listener.onSuccess()
        }

    }

    /**
     * Forwards locally stored messages unfiltered. A null list throws at the cast.
     */
    class LocalMessagesCallback(private val listener: MessageListCallback) : TIMValueCallBack<List<TIMMessage>> {
        override fun onSuccess(msgs: List<TIMMessage>?) {
            onLocalMessages(msgs as List<TIMMessage>)
        }


        private fun onLocalMessages(msgs: List<TIMMessage>) {
            listener.onMessages(msgs)
        }

        override fun onError(code: Int, desc: String) {
            listener.onError(code, desc)
        }
    }

    /**
     * Behaves like GroupDetailCallback and is used for single-group lookups. A null listener drops
     * both outcomes.
     */
    class GroupDetailNullableCallback(private val listener: ObjectListCallback?) : TIMValueCallBack<List<TIMGroupDetailInfo>> {
        override fun onSuccess(infoList: List<TIMGroupDetailInfo>?) {
            onGroupDetails(infoList as List<TIMGroupDetailInfo>)
        }

        fun onGroupDetails(infoList: List<TIMGroupDetailInfo>) {
            listener?.onItems(infoList)
        }

        override fun onError(code: Int, desc: String) {
            listener?.onError(code, desc)
        }
    }

    /**
     * Falls back to toasts when no listener is given: a success message, or the SDK's error
     * description.
     */
    class ModifyGroupInfoCallback(private val listener: VoidCallback?) : TIMCallBack {
        override fun onSuccess() {
            // The toast and the forwarding are exclusive. With a listener present, no toast is
            // shown and the listener handles both the success and the error.
            if (listener == null) {
                ToastUtils.showShort(App.appContext.getString(R.string.modifi_suc))
            }
            listener?.onSuccess()
        }

        override fun onError(code: Int, desc: String) {
            if (listener == null) {
                ToastUtils.showShort(desc)
            }
            listener?.onError(code, desc)
        }
    }
}
