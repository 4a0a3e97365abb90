package com.calsatra.api3

import com.calsatra.AppProviders
import com.calsatra.api.BaseResponse
import com.calsatra.response.NewUnreadCountResponse
import com.calsatra.response.NotiResponse
import io.reactivex.Observable
import retrofit2.http.*

/**
 * 通知 API 接口
 *
 * 包含通知列表、已读标记等相关接口
 */
interface NotificationApi {

    /**
     * 获取未读通知
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param lastPostTime 最后发布时间
     * @return 未读数信息
     */
    @GET("/home-unread-notification")
    fun getNewAllUnreadCount(
        @Query("lat") latitude: Double = AppProviders.prefs.phoneState.lat,
        @Query("long") longitude: Double = AppProviders.prefs.phoneState.long,
        @Query("lastPostTime") lastPostTime: String = ""
    ): Observable<NewUnreadCountResponse>

    /**
     * 获取通知列表
     *
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @param filter 过滤器
     * @return 通知列表
     */
    @GET("/notification")
    fun getNotifications(
        @Query("offset") pageOffset: Int,
        @Query("count") count: Int,
        @Query("filter") filter: String
    ): Observable<NotiResponse>

    /**
     * 标记全部已读
     *
     * @param filter 过滤器
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("/notification/mark-all-as-read")
    fun markAllAsRead(@Field("filter") filter: String): Observable<BaseResponse>

    /**
     * 标记单个通知已读
     *
     * @param notificationId 通知ID
     * @return 操作结果
     */
    @POST("/notification/mark-as-read/{notificationID}")
    fun markAsRead(@Path("notificationID", encoded = true) notificationId: String): Observable<BaseResponse>

    /**
     * 删除通知
     *
     * @param id 通知ID
     * @return 操作结果
     */
    @DELETE("/notification/{id}")
    fun deleteNotification(@Path("id", encoded = true) id: String): Observable<BaseResponse>
}
