package com.calsatra.api3

import com.calsatra.AppProviders
import com.calsatra.api.BaseResponse
import com.calsatra.response.ActivityListResponse
import com.calsatra.response.GetActCanShareMiniProgramResponse
import com.calsatra.response.GetMiniProgramShareResponse
import com.calsatra.ui.event.ActivityShareResponse
import com.calsatra.ui.event.EventInfoResponse
import com.calsatra.ui.event.EventListResponse
import com.calsatra.ui.event.GroupListResponse
import com.calsatra.ui.event.MyEventListResponse
import com.calsatra.ui.event.PetTypeResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.*

/**
 * 活动 API 接口
 *
 * 包含活动列表、分页、我的活动等相关接口
 */
interface ActivityApi {

    /**
     * 获取活动分组列表
     *
     * @return 分组列表
     */
    @GET("/home/activity/groupList")
    fun getActivityGroupList(): Observable<GroupListResponse>

    /**
     * 获取活动列表（分页）
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @param cityId 城市ID
     * @param hashtagId 话题ID（可选）
     * @param groupChatId 群聊ID（可选）
     * @return 活动列表
     */
    @GET("/home/activity")
    fun getActivityList(
        @Query("lat") latitude: Double = AppProviders.prefs.phoneState.lat,
        @Query("long") longitude: Double = AppProviders.prefs.phoneState.long,
        @Query("offset") pageOffset: Int,
        @Query("count") count: Int = 20,
        @Query("cityId") cityId: String = "",
        @Query("hashtagId") hashtagId: String = "",
        @Query("groupChatId") groupChatId: String = ""
    ): Observable<EventListResponse>

    /**
     * 获取我加入的活动列表
     *
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @return 我加入的活动
     */
    @GET("/home/MyJoinAct")
    fun getMyJoinActs(
        @Query("offset") pageOffset: Int,
        @Query("count") count: Int = 10
    ): Observable<MyEventListResponse>

    /**
     * 获取活动详情
     *
     * @param id 活动ID
     * @return 活动详情
     */
    @GET("/home/activity/getInfo")
    fun getActivityInfo(@Query("id") id: String): Observable<EventInfoResponse>

    /**
     * 加入活动
     *
     * @param aid 活动ID
     * @param userId 用户ID
     * @return 操作结果
     */
    @POST("/home/activity/join")
    fun joinActivity(
        @Query("aid") aid: String,
        @Query("userId") userId: String
    ): Observable<BaseResponse>

    /**
     * 发布活动
     *
     * @param body 请求体
     * @return 操作结果
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/home/activity/release")
    fun releaseActivity(@Body body: RequestBody): Observable<BaseResponse>

    /**
     * 获取宠物类型列表
     *
     * @return 宠物类型列表
     */
    @GET("/home/petType")
    fun getPetTypes(): Observable<PetTypeResponse>

    /**
     * 获取我创建的活动列表
     *
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @return 我创建的活动
     */
    @GET("/home/MyCreateAct")
    fun getMyCreateActs(
        @Query("offset") pageOffset: Int,
        @Query("count") count: Int = 10
    ): Observable<MyEventListResponse>

    /**
     * 退出活动
     *
     * @param aid 活动ID
     * @return 操作结果
     */
    @POST("/home/exitAct")
    fun exitActivity(@Query("aid") aid: String): Observable<BaseResponse>

    /**
     * 踢出活动用户
     *
     * @param userId 用户ID
     * @param aid 活动ID
     * @return 操作结果
     */
    @POST("/home/activity/kickActivityUsers")
    fun kickActivityUsers(
        @Query("userId") userId: String,
        @Query("aid") aid: String
    ): Observable<BaseResponse>

    /**
     * 获取小程序分享信息
     *
     * @return 分享信息
     */
    @GET("/api/miniProgramShare")
    fun getMiniProgramShare(): Observable<GetMiniProgramShareResponse>

    /**
     * 结束活动
     *
     * @param aid 活动ID
     * @return 操作结果
     */
    @POST("/home/activity/endAct")
    fun endActivity(@Query("aid") aid: String): Observable<BaseResponse>

    /**
     * 加入群聊
     *
     * @param groupChatId 群聊ID
     * @param userId 用户ID
     * @return 操作结果
     */
    @POST("/home/activity/joinGroup")
    fun joinGroup(
        @Query("groupChatId") groupChatId: String,
        @Query("userId") userId: String
    ): Observable<BaseResponse>

    /**
     * 获取活动跳转状态
     *
     * @return 跳转状态
     */
    @GET("/home/activity/jumpStatus")
    fun getJumpStatus(): Observable<GetActCanShareMiniProgramResponse>

    /**
     * 取消结束活动
     *
     * @param aid 活动ID
     * @return 操作结果
     */
    @POST("/home/activity/endActCancel")
    fun cancelEndActivity(@Query("aid") aid: String): Observable<BaseResponse>

    /**
     * 退出群聊
     *
     * @param groupChatId 群聊ID
     * @return 操作结果
     */
    @POST("/home/exitGroupChat")
    fun exitGroupChat(@Query("groupChatId") groupChatId: String): Observable<BaseResponse>

    /**
     * 获取活动分享信息
     *
     * @param aid 活动ID
     * @return 分享信息
     */
    @GET("/home/activity/getShareInfo")
    fun getActivityShareInfo(@Query("aid") aid: String): Observable<ActivityShareResponse>

    /**
     * 获取群聊关联的活动列表
     *
     * @param groupChatId 群聊ID
     * @return 活动列表
     */
    @GET("/home/activity/groupChatActList")
    fun getGroupChatActivities(@Query("groupChatId") groupChatId: String): Observable<ActivityListResponse>
}
