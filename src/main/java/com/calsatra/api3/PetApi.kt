package com.calsatra.api3

import com.calsatra.api.BaseResponse
import com.calsatra.response.CreatePetResponse
import com.calsatra.response.FeedResponse
import com.calsatra.response.PetImageResponse
import com.calsatra.response.PetPropertiesResponse
import com.calsatra.response.PetResponse
import com.calsatra.response.PetsResponse
import com.calsatra.response.UserFollowerResponse
import io.reactivex.Observable
import retrofit2.http.*
import java.util.HashMap

/**
 * 宠物 API 接口
 *
 * 包含宠物信息、创建、更新等相关接口
 */
interface PetApi {

    /**
     * 获取宠物属性
     *
     * @return 宠物属性
     */
    @GET("/pet-properties")
    fun getPetProperties(): Observable<PetPropertiesResponse>

    /**
     * 删除宠物
     *
     * @param id 宠物ID
     * @return 操作结果
     */
    @DELETE("/pet/{petID}")
    fun deletePet(@Path("petID", encoded = true) id: String): Observable<BaseResponse>

    /**
     * 获取宠物关注者
     *
     * @param petId 宠物ID
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @return 关注者列表
     */
    @GET("/pet/{petID}/followers")
    fun petFollowers(
        @Path("petID", encoded = true) petId: String,
        @Query("offset") pageOffset: Int = 0,
        @Query("count") count: Int = 25
    ): Observable<UserFollowerResponse>

    /**
     * 获取宠物动态
     *
     * @param petId 宠物ID
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @param lastPostTime 最后发布时间
     * @return 动态列表
     */
    @GET("/pet/{petID}/posts")
    fun getPetPosts(
        @Path("petID", encoded = true) petId: String,
        @Query("offset") pageOffset: Int,
        @Query("count") count: Int,
        @Query("lastPostTime") lastPostTime: String
    ): Observable<FeedResponse>

    /**
     * 获取宠物图片
     *
     * @param petId 宠物ID
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @param lastPostTime 最后发布时间
     * @param mediaType 媒体类型
     * @return 宠物图片列表
     */
    @GET("/pet/{petID}/images")
    fun getPetImages(
        @Path("petID", encoded = true) petId: String,
        @Query("offset") pageOffset: Int,
        @Query("count") count: Int,
        @Query("lastPostTime") lastPostTime: String,
        @Query("mediaType") mediaType: String
    ): Observable<PetImageResponse>

    /**
     * 更新宠物
     *
     * @param petId 宠物ID
     * @param para 更新参数
     * @param bloodCertTokens 血统证明令牌
     * @param healthCertTokens 健康证明令牌
     * @param descImageTokens 描述图片令牌
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("/pet/{petID}")
    fun updatePet(
        @Path("petID", encoded = true) petId: String,
        @FieldMap para: HashMap<String, Any>,
        @Field("bloodCertTokens[]") bloodCertTokens: List<String>,
        @Field("healthCertTokens[]") healthCertTokens: List<String>,
        @Field("descImageTokens[]") descImageTokens: List<String>
    ): Observable<BaseResponse>

    /**
     * 创建宠物
     *
     * @param para 创建参数
     * @param bloodCertTokens 血统证明令牌
     * @param healthCertTokens 健康证明令牌
     * @param descImageTokens 描述图片令牌
     * @return 创建结果
     */
    @FormUrlEncoded
    @POST("/pet")
    fun createPet(
        @FieldMap para: HashMap<String, Any>,
        @Field("bloodCertTokens[]") bloodCertTokens: List<String>,
        @Field("healthCertTokens[]") healthCertTokens: List<String>,
        @Field("descImageTokens[]") descImageTokens: List<String>
    ): Observable<CreatePetResponse>

    /**
     * 获取当前用户的宠物列表
     *
     * @return 宠物列表
     */
    @GET("/pets")
    fun getPets(): Observable<PetsResponse>

    /**
     * 获取指定用户的宠物列表
     *
     * @param userId 用户ID
     * @return 宠物列表
     */
    @GET("/pets/{userID}")
    fun getUserPets(@Path("userID", encoded = true) userId: String): Observable<PetsResponse>

    /**
     * 获取宠物详情
     *
     * @param petId 宠物ID
     * @return 宠物信息
     */
    @GET("/pet/{petID}")
    fun getPet(@Path("petID", encoded = true) petId: String): Observable<PetResponse>

    /**
     * 关注宠物
     *
     * @param petId 宠物ID
     * @return 操作结果
     */
    @POST("/follow-pet/{petID}")
    fun followPet(@Path("petID", encoded = true) petId: String): Observable<BaseResponse>
}
