package com.calsatra.api3

import com.calsatra.api.BaseResponse
import com.calsatra.response.IMGroupUnreadResponse
import com.calsatra.response.IMLoginResponse
import com.calsatra.owohim.business.chat.group.GroupAnnounce
import com.calsatra.owohim.business.chat.group.GroupChatInfo
import io.reactivex.Observable
import retrofit2.http.*

/**
 * 群聊 API 接口
 *
 * 包含群聊登录、用户管理等相关接口
 */
interface GroupChatApi {

    /**
     * IM 登录
     *
     * @return IM登录信息
     */
    @POST("/login")
    fun login(): Observable<IMLoginResponse>

    /**
     * 添加群聊用户
     *
     * @param groupChatId 群聊ID
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("/chat/add-groupchat-user")
    fun addGroupChatUser(@Field("groupChatId") groupChatId: String): Observable<BaseResponse>

    /**
     * 发布群聊信息
     *
     * @param token 认证令牌
     * @param groupAnnounce 群聊公告
     * @return 群聊信息
     */
    @POST("/chat/groupchat_info")
    fun postGroupChatInfo(
        @Header("Authorization") token: String,
        @Body groupAnnounce: GroupAnnounce
    ): Observable<GroupChatInfo>

    /**
     * 获取群聊信息
     *
     * @param token 认证令牌
     * @param type 信息类型
     * @param groupId 群聊ID
     * @return 群聊信息
     */
    @GET("/chat/groupchat_info")
    fun getGroupChatInfo(
        @Header("Authorization") token: String,
        @Query("type") type: String,
        @Query("groupId") groupId: String
    ): Observable<GroupChatInfo>

    /**
     * 获取群聊未读数
     *
     * @return 未读数信息
     */
    @GET("/chat/groupchat-unread")
    fun getGroupChatUnread(): Observable<IMGroupUnreadResponse>
}
