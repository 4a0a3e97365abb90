/*
 * Renders group system and tip messages in a chat list as one line of text, with the wording
 * chosen from the IM element's type or, when the item carries extraInfo, from that group's member
 * list. bindItem clears the view and records the bound ChatBo. It then either writes the text at
 * once or starts member loads and nickname lookups whose callbacks write it later. Each callback
 * that writes text first checks that the holder is still bound to the same ChatBo, so late results
 * for a recycled holder are dropped. Tappable names go through showUserLinks or showGroupLinks,
 * which post a UserStatus event with the tapped user's id on the default EventBus.
 */
package com.calsatra.owohim.business.chat.item

import com.blankj.utilcode.util.NetworkUtils
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.TextMessageItem
import com.calsatra.owohim.business.chat.group.UserInfo
import com.calsatra.owohim.business.chat.item.base.DateVh
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.NicknameResolver
import com.calsatra.owohim.event.UserStatus
import com.calsatra.owohim.util.ChatPreferences
import com.calsatra.owohim.util.QueryStringUtil
import com.calsatra.owohim.util.SpanHighlighter
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMUserProfile
import com.ralvotro.arch.binding.MmkvStore
import org.greenrobot.eventbus.EventBus

/**
 * Binds TextMessageItem rows through the DateVh base, whose bindItem runs before any system text
 * is built.
 */
class DateSystemMsgVh(context: Context, msgFrom: MessageSource, parent: ViewGroup)
    : DateVh<TextMessageItem>(context, msgFrom, parent) {

    /**
     * The single text view all branches write to; it is hidden only for tip types this class does
     * not handle.
     */
    private val systemMsgView = itemView.findViewById<QMUISpanTouchFixTextView>(R.id.system_msg)

    /**
     * The ChatBo from the latest bindItem call. Async callbacks compare it by identity with the bo
     * they captured, so a holder rebound to another message ignores earlier results.
     */
    private var boundBo: ChatBo? = null

    init {
        // Unregistering first keeps a second holder created with the same context from registering
        // it twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(context)
        EventBus.getDefault().register(context)
        systemMsgView.text = "    "
    }

    /**
     * Visibility, text and movement method are reset on every bind, because a recycled holder may
     * still carry GONE, old text or link handling from its last message.
     */
    override fun bindItem(bo: ChatBo, position: Int) {
        super.bindItem(bo, position)
        boundBo = bo
        systemMsgView.visibility = View.VISIBLE
        systemMsgView.text = ""
        // showUserLinks and showGroupLinks replace the movement method with LinkMovementMethod, so
        // it is put back to the view's default before new content is bound.
        systemMsgView.setMovementMethodDefault()
        // A ChatBo without data fails here with a NullPointerException before anything is shown.
        val data = bo?.data!!

        // A null extraInfo means the text comes from the IM message element; otherwise extraInfo
        // is a group id and the text is built from that group's members.
        val extraInfo = data.extraInfo
        if (extraInfo == null) {
            // Only the first element of the message is read; any others are ignored.
            val elem = data.message!!.getElement(0)
            if (elem is com.tencent.imsdk.TIMGroupTipsElem) {
                val tipsType = elem.tipsType
                if (tipsType == ChatItemType.memberJoin) {
                    // The profiles are collected in userList order, and the !! fails if
                    // changedUserInfo has no entry for a listed id. The operator is not added, so
                    // only the invited users are passed as link targets.
                    val userInfos = ArrayList<TIMUserProfile>()
                    val length = elem.userList.size
                    for (i in 0 until length)
                        userInfos.add(elem.changedUserInfo[elem.userList.get(i)]!!)
                    val sb = StringBuilder("")

                    // Several names are joined with "、" and no quotes around each one. For users
                    // A, B and C the loop appends "A、" at j=0, "B、" at j=1 and just "C" at the
                    // last index, giving "A、B、C".
                    if (elem.userList.size > 1) {

                        for (j in 0 until elem.userList.size) {
                            if (j == elem.userList.size - 1) {
                                sb.append(elem.changedUserInfo[elem.userList.get(j)]!!.nickName)
                            } else {
                                sb.append(elem.changedUserInfo[elem.userList.get(j)]!!.nickName + "、")
                            }
                        }
                        val opInfoName = "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.invite) + sb.toString() + context.getString(R.string.owoh_group_entergroup)
                        showUserLinks( systemMsgView, opInfoName, userInfos)

                    } else {
                        // A single invited user's nickname is wrapped in quotes, unlike the joined
                        // list above.
                        val opInfoName =
                            "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.invite) + "\"" + elem.changedUserInfo[elem.userList.get(0)]!!.nickName + "\"" + context.getString(R.string.owoh_group_entergroup)
                        showUserLinks( systemMsgView, opInfoName, userInfos)
                    }

                } else if (tipsType == ChatItemType.memberKick) {
                    // Same construction as the join branch, but with no operator name: the kicked
                    // users' names come first, then the removal string.
                    val userInfos = ArrayList<TIMUserProfile>()
                    val length = elem.userList.size
                    for (i in 0 until length)
                        userInfos.add(elem.changedUserInfo[elem.userList.get(i)]!!)
                    val sb = StringBuilder("")
                    if (elem.userList.size > 1) {

                        for (j in 0 until elem.userList.size) {
                            if (j == elem.userList.size - 1) {
                                sb.append(elem.changedUserInfo[elem.userList.get(j)]!!.nickName)
                            } else {
                                sb.append(elem.changedUserInfo[elem.userList.get(j)]!!.nickName + "、")
                            }
                        }
                        // The whole joined list sits inside one pair of quotes, for example "A、B"
                        // followed by the removal text.
                        val text = "\"" + sb.toString() + "\"" + context.getString(R.string.removed_from_group)
                        showUserLinks( systemMsgView, text, userInfos)

                    } else {
                        val text = "\"" + elem.changedUserInfo[elem.userList.get(0)]!!.nickName + "\"" + context.getString(R.string.removed_from_group)
                        showUserLinks( systemMsgView, text, userInfos)
                    }
                } else if (tipsType == ChatItemType.groupInfo) {
                    // Only the first group info entry decides which change is described; any
                    // further entries are ignored.
                    val type = (elem.groupInfoList[0] as com.tencent.imsdk.TIMGroupTipsElemGroupInfo).type

                    if (type == ChatItemType.groupIcon) {
                        // Group icon, name, intro and bio changes all link only the operator; the
                        // new group name is added in quotes, while the other three use fixed
                        // strings.
                        val userInfos = ArrayList<TIMUserProfile>()
                        userInfos.add(elem.opUserInfo)
                        val iconText = "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.gtip_url)
                        showUserLinks( systemMsgView, iconText, userInfos)

                    } else if (type == ChatItemType.groupNameTip) {
                        val userInfos = ArrayList<TIMUserProfile>()
                        userInfos.add(elem.opUserInfo)
                        val nameText = "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.gtip_name) + "\"" + elem.groupName + "\""
                        showUserLinks( systemMsgView, nameText, userInfos)

                    } else if (type == ChatItemType.groupIntro) {
                        val userInfos = ArrayList<TIMUserProfile>()
                        userInfos.add(elem.opUserInfo)
                        val introText = "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.gtip_intro)
                        showUserLinks( systemMsgView, introText, userInfos)

                    } else if (type == ChatItemType.groupBio) {
                        val userInfos = ArrayList<TIMUserProfile>()
                        userInfos.add(elem.opUserInfo)
                        val bioText = "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.change_bio)
                        showUserLinks( systemMsgView, bioText, userInfos)
                    } else if(type == ChatItemType.groupOwner){ //群主变更
                        // The first group info entry's content is treated as a user id. It is the
                        // cache key, and on the other path it becomes the UserInfo userId. Names
                        // are resolved only when NetworkUtils.isConnected() is true. Otherwise only a name already
                        // cached under that id is shown.
                        if (NetworkUtils.isConnected()) { //解析昵称并写入缓存

                            // Online path: the single owner id is resolved with no owner id
                            // argument. The callback stores the result in the id-to-name cache
                            // before the staleness check, so the cache is filled even when this
                            // holder has been rebound.
                            NicknameResolver.resolveNicknames(mutableListOf((elem.groupInfoList[0] as com.tencent.imsdk.TIMGroupTipsElemGroupInfo).content), null, object:NicknameResolver.NicknameCallback{
                                override fun onNicknamesResolved(sb: StringBuilder, nickNameIndex: Int, nickName: String?, userInfos: MutableList<out TIMUserProfile>?) {
                                    // The cache is a query string read from ChatPreferences and
                                    // parsed into an id-to-name map.
                                    val groupRecord = QueryStringUtil.parseQueryString(ChatPreferences().userInfo) as HashMap<String, String>
                                    // An id that is already cached keeps its first stored name;
                                    // only missing ids are added and written back under
                                    // "record_user_info".
                                    if(!groupRecord.containsKey((elem.groupInfoList[0] as com.tencent.imsdk.TIMGroupTipsElemGroupInfo).content)) {
                                        groupRecord[(elem.groupInfoList[0] as com.tencent.imsdk.TIMGroupTipsElemGroupInfo).content] = sb.toString()
                                        MmkvStore.put("record_user_info", QueryStringUtil.toQueryString(groupRecord))
                                    }

                                    if (boundBo !== bo) return
                                    val ownerText = "\"" + sb.toString() + "\"" + context.getString(R.string.group_modify_owner)
                                    // The resolver's list is cast to ArrayList, so a null or other
                                    // list type throws here rather than showing text.
                                    showUserLinks( systemMsgView, ownerText, userInfos as java.util.ArrayList<TIMUserProfile>)
                                }
                            })

                        }else{ //使用缓存的昵称
                            // Offline path: the name comes only from the cached map, wrapped in a
                            // UserInfo so it can go through showGroupLinks with isMore set to
                            // false.
                            val groupRecord = QueryStringUtil.parseQueryString(ChatPreferences().userInfo) as HashMap<String, String>

                            val nickName = groupRecord[(elem.groupInfoList[0] as com.tencent.imsdk.TIMGroupTipsElemGroupInfo).content]
                            val selectUser = UserInfo((elem.groupInfoList[0] as com.tencent.imsdk.TIMGroupTipsElemGroupInfo).content,userName = nickName)
                            val selectArray = ArrayList<UserInfo>()
                            selectArray.add(selectUser)

                            // With no cached name the text stays empty, as bindItem cleared it.
                            if (nickName != null) {
                                val ownerText = "\"" + nickName + "\"" + context.getString(R.string.group_modify_owner)
                                showGroupLinks( systemMsgView, ownerText, selectArray,false)
                            }
                        }

                    } else {
                        // Unhandled group info types hide the row; the reset at the start of
                        // bindItem shows it again when the holder is reused.
                        systemMsgView.visibility = View.GONE
                    }

                } else if (tipsType == ChatItemType.memberQuit) {
                    // A member leaving is described with the leaver as the operator, and that
                    // operator is the only link target.
                    val inviteUserInfos = ArrayList<TIMUserProfile>()
                    inviteUserInfos.add(elem.opUserInfo)
                    val quitText = "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.group_chat_exit)
                    showUserLinks( systemMsgView, quitText, inviteUserInfos)

                } else {
                    // Any other tip type hides the row in the same way.
                    systemMsgView.visibility = View.GONE
                }

            } else if (elem is com.tencent.imsdk.TIMGroupSystemElem) {
                val subtype = elem.subtype
                // Group creation has two wordings, chosen by whether the creator is the logged-in
                // user. A null login id is compared as an empty string.
                if (subtype == ChatItemType.createGroupType()) {
                    if(elem.opUserInfo.identifier == (AppProviders.prefs.loginUser.userId ?: "")){//自己创建的群
                        // The creator's own text lists the other members: each member except the
                        // logged-in user is resolved, and the joined names are appended to
                        // creat_group_tip1 as plain text with no links.
                        ImConfigHelper.loadGroupMembers(
                                elem.groupId,
                                object : ObjectListCallback{
                                    override fun onItems(items: List<Any>?) {
                                        val memberIds = mutableListOf<String>()

                                        (items as List<TIMGroupMemberInfo>).forEach {
                                            val infoIdentifier = it.user
                                            if(infoIdentifier != (AppProviders.prefs.loginUser.userId ?: "")){//排除自己
                                                memberIds.add(it.user)
                                            }
                                        }

                                        NicknameResolver.resolveNicknames(memberIds, null, object: NicknameResolver.NicknameCallback{
                                            override fun onNicknamesResolved(sb: StringBuilder, nickNameIndex: Int, nickName: String?, userInfos: MutableList<out TIMUserProfile>?) {
                                                if (boundBo !== bo) return
                                                systemMsgView.text = context.getString(R.string.creat_group_tip1) + sb.toString()
                                            }
                                        })
                                    }

                                    // Load errors are ignored, so the text stays empty.
                                    override fun onError(errCode: Int, desc: String) {  }
                                })

                    }else{
                        // For a group created by someone else, both the logged-in user and the
                        // creator are left out of the name list. The text then says the creator
                        // invited you, followed by creat_group_tip2 and the other members' names.
                        ImConfigHelper.loadGroupMembers(
                                elem.groupId,
                                object : ObjectListCallback{
                                    override fun onItems(items: List<Any>?) {

                                        val memberIds = mutableListOf<String>()
                                        (items as List<TIMGroupMemberInfo>).forEach {
                                            val infoIdentifier = it.user
                                            if(infoIdentifier != (AppProviders.prefs.loginUser.userId ?: "") && infoIdentifier != elem.opUserInfo.identifier){//排除自己 邀请者
                                                memberIds.add(it.user)
                                            }
                                        }

                                        NicknameResolver.resolveNicknames(memberIds, null, object: NicknameResolver.NicknameCallback{
                                            override fun onNicknamesResolved(sb: StringBuilder, nickNameIndex: Int, nickName: String?, userInfos: MutableList<out TIMUserProfile>?) {
                                                if (boundBo !== bo) return
                                                systemMsgView.text = "\"" + elem.opUserInfo.nickName + "\"" + context.getString(R.string.invite) +
                                                        context.getString(R.string.you) + context.getString(R.string.owoh_group_entergroup) +
                                                        "," + context.getString(R.string.creat_group_tip2) + sb.toString()
                                            }
                                        })
                                    }

                                    override fun onError(errCode: Int, desc: String) { }
                                })
                    }

                } else if (subtype == deleteGroupType) {
                    systemMsgView.text = context.getString(R.string.gtip_quit)

                } else if (subtype == kickOffGroupType) {
                    systemMsgView.text = context.getString(R.string.removed_from_group_al)

                } else if (subtype == invitedToGroupType) {
                    systemMsgView.text = context.getString(R.string.group_invite_by_owner)

                } else {
                    // Unknown system subtypes blank the text but, unlike unknown tips, leave the
                    // row visible.
                    systemMsgView.text = ""
                }
            }

        } else { //带群ID的消息：拉取群成员后显示建群提示

            // The createGroup preference is parsed into a map from group id to owner id. It is
            // read once at bind time and then used inside the callback.
            val idHashMap = QueryStringUtil.parseQueryString(ChatPreferences().createGroup) as HashMap<String, String>

            ImConfigHelper.loadGroupMembers(
                    data.extraInfo!!,
                    object : ObjectListCallback{
                        override fun onItems(items: List<Any>?) {
                            val memberIds = mutableListOf<String>()

                            // Stays null unless a loaded member's id equals the stored owner for
                            // this group. An owner who is the logged-in user is still marked here,
                            // though left out of memberIds.
                            var selfOwnerId : String? = null
                            (items as List<TIMGroupMemberInfo>).forEach {
                                val infoIdentifier = it.user
                                if(infoIdentifier != (AppProviders.prefs.loginUser.userId ?: "")){//排除自己
                                    memberIds.add(it.user)
                                }
                                // Marking the owner does not depend on the self check above it.
                                if(it.user == idHashMap[data.extraInfo!!])//标志群主
                                    selfOwnerId = it.user
                            }

                            // The owner id, or null, is passed so the resolver can return a
                            // separate nickName, which is used below as the inviter's name.
                            NicknameResolver.resolveNicknames(memberIds, selfOwnerId, object: NicknameResolver.NicknameCallback{
                                override fun onNicknamesResolved(sb: StringBuilder, nickNameIndex: Int, nickName: String?, userInfos: MutableList<out TIMUserProfile>?) {
                                    if (boundBo !== bo) return
                                    // Compares the stored owner with the logged-in user. A match
                                    // gives the creator's wording; otherwise the text names the
                                    // resolved owner as the one who invited you.
                                    if(idHashMap[data.extraInfo!!] == (AppProviders.prefs.loginUser.userId ?: ""))//自己创建的群聊
                                        systemMsgView.text = context.getString(R.string.creat_group_tip1) + sb.toString()
                                    else
                                        systemMsgView.text = "\"" + nickName + "\"" + context.getString(R.string.invite) +
                                                context.getString(R.string.you) + context.getString(R.string.owoh_group_entergroup) +
                                                "," + context.getString(R.string.creat_group_tip2) + sb.toString()
                                }
                            })

                        }

                        // Member load errors are ignored here too, so the row stays blank.
                        override fun onError(errCode: Int, desc: String) { }
                    })

        }
    }

    /**
     * Highlights the given profiles inside text in a fixed link color. A tap posts a UserStatus
     * carrying that profile's identifier. LinkMovementMethod is set so the clickable spans receive
     * touches. If highlighting throws, the exception is printed and the view keeps its earlier
     * text.
     */
    private fun showUserLinks(view: TextView, text: String, userInfos: ArrayList<TIMUserProfile>) {
        try {

            view.text = SpanHighlighter.highlightUsers(Color.parseColor("#62C4FF"), text, true, object : SpanHighlighter.SelectionCallback<TIMUserProfile> {
                override fun onSelected(user: TIMUserProfile) {
                    EventBus.getDefault().post(UserStatus(user.identifier))
                }
            }, userInfos)
            view.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like showUserLinks but for UserInfo entries: a tap posts UserStatus with userId, and
     * isMore is passed through to SpanHighlighter.highlightGroups.
     */
    private fun showGroupLinks(view: TextView, text: String, userInfos: ArrayList<UserInfo>,isMore : Boolean) {
        try {
            view.text = SpanHighlighter.highlightGroups(Color.parseColor("#62C4FF"), text, true, object : SpanHighlighter.SelectionCallback<UserInfo> {
                override fun onSelected(user: UserInfo) {
                    EventBus.getDefault().post(UserStatus(user.userId))
                }
            }, userInfos,isMore)
            view.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
