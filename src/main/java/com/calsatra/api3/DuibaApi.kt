package com.calsatra.api3

import com.calsatra.response.DuiBaAddTimeResponse
import com.calsatra.response.DuiBaResponse
import io.reactivex.Observable
import retrofit2.http.*

/**
 * 兑吧 API 接口
 */
interface DuibaApi {

    /**
     * 兑吧 add-time 请求
     *
     * @param id ID
     * @return 响应
     */
    @FormUrlEncoded
    @POST("/duiba-add-time")
    fun addTime(@Field("id") id: String): Observable<DuiBaAddTimeResponse>

    /**
     * 获取兑吧登录信息
     *
     * @param id ID
     * @param redirect 跳转地址
     * @param shareBy 分享来源
     * @return 登录信息
     */
    @FormUrlEncoded
    @POST("/duiba-login")
    fun login(
        @Field("id") id: String,
        @Field("redirect") redirect: String,
        @Field("shareby") shareBy: String
    ): Observable<DuiBaResponse>
}
