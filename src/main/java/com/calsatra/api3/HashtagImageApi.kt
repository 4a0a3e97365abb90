package com.calsatra.api3

import com.calsatra.response.GroupImageResponse
import com.calsatra.response.TencentGroupImageResponse
import io.reactivex.Observable
import retrofit2.http.*

/**
 * 话题图片 API 接口
 *
 * 包含话题图片列表、群聊图片等相关接口
 */
interface HashtagImageApi {

    /**
     * 获取群聊图片列表
     *
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @param chatRoomID 聊天室ID
     * @param lastPostTime 最后发布时间
     * @return 图片列表
     */
    @GET("/group-chatID/images")
    fun tencentIdGetImages(
        @Query("offset") pageOffset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("chatRoomID") chatRoomID: String = "",
        @Query("lastPostTime") lastPostTime: String = ""
    ): Observable<TencentGroupImageResponse>

    /**
     * 获取话题图片列表
     *
     * @param hashtagID 话题ID
     * @param pageOffset 页偏移量
     * @param limit 每页数量
     * @param lastPostTime 最后发布时间
     * @param mediaType 媒体类型
     * @return 图片列表
     */
    @GET("/hashtag/{hashtagID}/images")
    fun getHashtagImages(
        @Path("hashtagID", encoded = true) hashtagID: String,
        @Query("offset") pageOffset: Int,
        @Query("count") limit: Int,
        @Query("lastPostTime") lastPostTime: String,
        @Query("mediaType") mediaType: String
    ): Observable<GroupImageResponse>
}
