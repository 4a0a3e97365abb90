package com.calsatra.owohim.business.chat.item

import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMGroupSystemElemType
import com.tencent.imsdk.TIMGroupTipsGroupInfoType
import com.tencent.imsdk.TIMGroupTipsType

// 文本	                    Text	                      TIMTextElem
val textElem = TIMElemType.Text

// qq 表情	                  Face	                      TIMFaceElem
val faceElem = TIMElemType.Face

// 群Tips 消息	            GroupTips	                TIMGroupTipsElem
val groupTipsElem = TIMElemType.GroupTips

// 资料关系人 Tips 消息	      ProfileTips	              TIMProfileTipsElem
val profileTipsElem = TIMElemType.ProfileTips

// 群系统消息	              GroupSystem	              TIMGroupSystemElem
val groupSystemElem = TIMElemType.GroupSystem

//    枚举类型	    枚举值
//    新成员加入提示消息	    Join	= TIMGroupTipsType.Join
    val joinTips = TIMGroupTipsType.Join
//  踢出群提示消息	    Kick	= TIMGroupTipsType.Kick
    val kickTips = TIMGroupTipsType.Kick
//  退群提示消息	    Quit	= TIMGroupTipsType.Quit
    val quitTips = TIMGroupTipsType.Quit
//  群信息修改提示消息	ModifyGroupInfo	= TIMGroupTipsType.ModifyGroupInfo
    val modifyGroupInfoTips = TIMGroupTipsType.ModifyGroupInfo

//  枚举类型	  枚举值
//  群头像 URL	            ModifyFaceUrl	   = TIMGroupTipsGroupInfoType.ModifyFaceUrl
    val modifyFaceUrl = TIMGroupTipsGroupInfoType.ModifyFaceUrl
//  群介绍	                ModifyIntroduction = TIMGroupTipsGroupInfoType.ModifyIntroduction
    val modifyIntroduction = TIMGroupTipsGroupInfoType.ModifyIntroduction
//  群名称	                ModifyName	       = TIMGroupTipsGroupInfoType.ModifyName
    val modifyName = TIMGroupTipsGroupInfoType.ModifyName
//  群公告	                ModifyNotification = TIMGroupTipsGroupInfoType.ModifyNotification
    val modifyNotification = TIMGroupTipsGroupInfoType.ModifyNotification
//  群主转让	            ModifyOwner	       = TIMGroupTipsGroupInfoType.ModifyOwner
    val modifyOwner = TIMGroupTipsGroupInfoType.ModifyOwner

//  枚举类型	  枚举值
//  创建群消息	            Create Group	   = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CREATE_GROUP_TYPE
    val createGroupType = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CREATE_GROUP_TYPE
//  解散群消息	            Delete Group	   = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
    val deleteGroupType = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
//  被踢出群消息	            Kick Off Group	   = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE
    val kickOffGroupType = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE
//  被邀请入群消息	            Invited To Group   = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE
    val invitedToGroupType = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE

/**
 * The element, tips and system-notice kinds above, under the names the IM wrapper reads them by.
 */
object ChatItemType {
    val memberJoin = joinTips
    val memberKick = kickTips
    val memberQuit = quitTips
    val groupInfo = modifyGroupInfoTips
    val groupIcon = modifyFaceUrl
    val groupNameTip = modifyName
    val groupIntro = modifyIntroduction
    val groupBio = modifyNotification
    val groupOwner = modifyOwner

    fun createGroupType() = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CREATE_GROUP_TYPE

    /** A server-side custom notice tells the members that a group's history was cleared. */
    fun clearChatType() = TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO

    @JvmStatic
    fun getTextType() = textElem

    @JvmStatic
    fun getFaceType() = faceElem

    @JvmStatic
    fun getCustomType() = TIMElemType.Custom

    @JvmStatic
    fun getSystemType() = groupSystemElem

    /** Messages of the system conversation post no notification. */
    @JvmStatic
    fun handleSystemConversation() {
    }
}
