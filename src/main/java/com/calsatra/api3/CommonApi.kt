package com.calsatra.api3

import com.calsatra.model.SplashAdvertResponse
import com.calsatra.response.CheckDistrictResponse
import com.calsatra.response.DynamicFeedResponse
import com.calsatra.response.FirstPageResponse
import com.calsatra.response.ProvinceDataResponse
import com.calsatra.response.SearchUserOrPetResponse
import com.calsatra.response.SystemConfigResponse
import com.calsatra.response.SystemPropertiesResponse
import com.calsatra.response.VersionResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.*

/**
 * 公共 API 接口
 *
 * 包含页面、地区、搜索、系统配置等相关接口
 */
interface CommonApi {

    /**
     * 获取动态推荐内容
     *
     * @return 动态内容列表
     */
    @GET("/dynamic-feed")
    fun getDynamicFeed(): Observable<DynamicFeedResponse>

    /**
     * 获取地区数据
     *
     * @param filter 过滤器
     * @return 地区数据
     */
    @GET("/district")
    fun getDistricts(@Query("filter", encoded = true) filter: String): Observable<ProvinceDataResponse>

    /**
     * 获取页面内容
     *
     * @param pageName 页面名称
     * @param accept 接受类型
     * @return 页面内容
     */
    @GET("/page/{pageName}")
    fun getPage(
        @Path("pageName", encoded = true) pageName: String,
        @Header("accept") accept: String
    ): Observable<ResponseBody>

    /**
     * 搜索用户或宠物
     *
     * @param keyword 搜索关键词
     * @param searchType 搜索类型
     * @param pageOffset 页偏移量
     * @param count 每页数量
     * @return 搜索结果
     */
    @GET("/search")
    fun search(
        @Query("keyword") keyword: String,
        @Query("searchType") searchType: String,
        @Query("offset") pageOffset: Int,
        @Query("count") count: Int
    ): Observable<SearchUserOrPetResponse>

    /**
     * 获取系统属性
     *
     * @param matchingChatTemplate 是否获取匹配聊天模板
     * @return 系统属性
     */
    @GET("/system-properties")
    fun getSystemProperties(@Query("matchingChatTemplate") matchingChatTemplate: Boolean): Observable<SystemPropertiesResponse>

    /**
     * 获取首页属性
     *
     * @return 首页属性
     */
    @GET("/home-properties")
    fun getHomeProperties(): Observable<FirstPageResponse>

    /**
     * 获取广告内容
     *
     * @param mode 模式
     * @return 广告内容
     */
    @GET("/advertisement")
    fun getAdvertisement(@Query("mode") mode: String): Observable<SplashAdvertResponse>

    /**
     * 检查版本更新
     *
     * @param version 版本号
     * @param platform 平台
     * @return 版本信息
     */
    @GET("/check-version")
    fun checkVersion(
        @Query("version") version: String,
        @Query("platform") platform: String
    ): Observable<VersionResponse>

    /**
     * 获取系统配置
     *
     * @return 系统配置
     */
    @GET("/system-config")
    fun getSystemConfig(): Observable<SystemConfigResponse>

    /**
     * 获取地区事件
     *
     * @param filter 过滤器
     * @param keyword 搜索关键词
     * @return 地区事件信息
     */
    @GET("/district/event")
    fun getDistrictEvents(
        @Query("filter") filter: String,
        @Query("keyword") keyword: String
    ): Observable<CheckDistrictResponse>
}
