package com.calsatra.api3

import com.calsatra.api.BaseResponse
import com.calsatra.response.AddViewCountResponse
import com.calsatra.response.ChatNewMatchResponse
import com.calsatra.response.CreateChatResponse
import com.calsatra.response.GetMatchShareResponse
import com.calsatra.response.MatchLikeResponse
import com.calsatra.response.MatchListResponse
import com.calsatra.response.MatchPetResponse
import com.calsatra.response.TopFiveResponse
import io.reactivex.Observable
import retrofit2.http.*

/**
 * 宠物配对 API 接口
 *
 * 包含配对列表、喜欢/不喜欢、创建配对聊天等相关接口
 */
interface PetMatchingApi {

    /**
     * 获取配对列表
     *
     * @param petId 宠物ID
     * @param distance 距离
     * @param type 类型
     * @param districtId 地区ID
     * @param healthCert 健康证明
     * @param bloodCert 血统证明
     * @param vaccineDate 疫苗日期
     * @param dewormingDate 驱虫日期
     * @param gender 性别
     * @param petType 宠物类型
     * @param lat 纬度
     * @param long 经度
     * @return 配对宠物列表
     */
    @GET("/owoh-pet-matching/repls/match-list")
    fun getMatchList(
        @Query("petId") petId: String,
        @Query("distance") distance: Float?,
        @Query("type") type: String,
        @Query("districtId") districtId: Int?,
        @Query("healthCert") healthCert: Boolean?,
        @Query("bloodCert") bloodCert: Boolean?,
        @Query("vaccineDate") vaccineDate: Boolean?,
        @Query("dewormingDate") dewormingDate: Boolean?,
        @Query("gender") gender: String,
        @Query("petType") petType: String,
        @Query("lat") lat: Double?,
        @Query("long") long: Double?
    ): Observable<MatchListResponse>

    /**
     * 获取喜欢列表
     *
     * @param petId 宠物ID
     * @return 喜欢宠物列表
     */
    @GET("/owoh-pet-matching/matching-chats/like-list")
    fun getLikeList(@Query("petId") petId: String): Observable<ChatNewMatchResponse>

    /**
     * 获取配对聊天列表
     *
     * @param petId 宠物ID
     * @param lat 纬度
     * @param long 经度
     * @return 配对聊天列表
     */
    @GET("/owoh-pet-matching/matching-chats/chat-list")
    fun getMatchingChatList(
        @Query("petId") petId: String,
        @Query("lat") lat: Double?,
        @Query("long") long: Double?
    ): Observable<ChatNewMatchResponse>

    /**
     * 喜欢宠物
     *
     * @param toPetId 被喜欢的宠物ID
     * @param fromPetId 喜欢的宠物ID
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("/owoh-pet-matching/repls/like")
    fun likePet(
        @Field("toPetId") toPetId: String,
        @Field("fromPetId") fromPetId: String
    ): Observable<MatchLikeResponse>

    /**
     * 创建配对聊天
     *
     * @param ownPetId 自己的宠物ID
     * @param otherPetId 对方的宠物ID
     * @return 聊天信息
     */
    @FormUrlEncoded
    @POST("/owoh-pet-matching/matching-chats")
    fun createMatchingChat(
        @Field("ownPetId") ownPetId: String,
        @Field("otherPetId") otherPetId: String
    ): Observable<CreateChatResponse>

    /**
     * 不喜欢宠物
     *
     * @param toPetId 被不喜欢的宠物ID
     * @param fromPetId 不喜欢的宠物ID
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("/owoh-pet-matching/repls/dislike")
    fun dislikePet(
        @Field("toPetId") toPetId: String,
        @Field("fromPetId") fromPetId: String
    ): Observable<MatchLikeResponse>

    /**
     * 获取前五个宠物
     *
     * @return 宠物列表
     */
    @GET("/owoh-pet-matching/repls/top-five")
    fun getTopFivePets(): Observable<TopFiveResponse>

    /**
     * 获取宠物详情
     *
     * @param petId 宠物ID
     * @return 宠物详情
     */
    @GET("/owoh-pet-matching/pets/{petId}")
    fun getPetDetail(@Path("petId", encoded = true) petId: String): Observable<MatchPetResponse>

    /**
     * 创建配对分享
     *
     * @param petId 宠物ID
     * @return 分享信息
     */
    @FormUrlEncoded
    @POST("/owoh-pet-matching/suggests")
    fun createSuggests(@Field("petId") petId: String): Observable<GetMatchShareResponse>

    /**
     * 添加建议浏览次数
     *
     * @return 操作结果
     */
    @POST("/owoh-pet-matching/suggests/add-view-count")
    fun addSuggestViewCount(): Observable<AddViewCountResponse>

    /**
     * 举报配对宠物
     *
     * @param petId 宠物ID
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("/owoh-pet-matching/pets/report-by-user")
    fun reportPetByUser(@Field("petId") petId: String): Observable<BaseResponse>
}
