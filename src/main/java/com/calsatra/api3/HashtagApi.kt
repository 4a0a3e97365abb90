package com.calsatra.api3

import com.calsatra.ui.event.HashTagListResponse
import com.calsatra.ui.event.SearchEventHashTagsResponse
import com.calsatra.ui.event.UserHashTagListResponse
import io.reactivex.Observable
import retrofit2.http.*

/**
 * 话题 API 接口
 *
 * 包含话题、用户话题、搜索话题等相关接口
 */
interface HashtagApi {

    /**
     * 获取话题列表
     *
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @param subCount 子分类数量
     * @param lastPostTime 最后发布时间
     * @return 话题列表
     */
    @GET("/hashtags")
    fun getHashtagList(
        @Query("offset") pageOffset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("subCount") subCount: Int = 10,
        @Query("lastPostTime") lastPostTime: String = ""
    ): Observable<HashTagListResponse>

    /**
     * 获取用户话题列表
     *
     * @param pageOffset 页偏移量
     * @param subCount 子分类数量
     * @param lastPostTime 最后发布时间
     * @param count 每页数量
     * @return 用户话题列表
     */
    @GET("/user-hashtags")
    fun getUserHashtagList(
        @Query("offset") pageOffset: Int = 0,
        @Query("subCount") subCount: Int = 10,
        @Query("lastPostTime") lastPostTime: String = "",
        @Query("count") count: Int = 10
    ): Observable<UserHashTagListResponse>

    /**
     * 搜索话题
     *
     * @param keyword 搜索关键词
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @param searchType 搜索类型
     * @param lastPostTime 最后发布时间
     * @return 搜索结果
     */
    @GET("/search")
    fun searchEventHashTag(
        @Query("keyword") keyword: String = "",
        @Query("offset") pageOffset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("searchType") searchType: String = "hashtag-event",
        @Query("lastPostTime") lastPostTime: String = ""
    ): Observable<SearchEventHashTagsResponse>
}
