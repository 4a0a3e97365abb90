/*
 * Retrofit endpoint for subscription articles, paged by offset and count with ten per page from
 * offset 0 by default, and with lastPostTime sent alongside.
 */
package com.calsatra.api3

import com.calsatra.response.SubscribeResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SubscriptionApi {

    @GET("/subscription-articles") fun getSubscribe(
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("lastPostTime") lastPostTime: String = ""
    ): Observable<SubscribeResponse>

}
