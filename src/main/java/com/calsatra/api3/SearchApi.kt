/*
 * Retrofit search endpoints: two calls hit /search but send different queries and parse the reply
 * into different types, and a third looks up a hashtag group by name.
 */
package com.calsatra.api3

import com.calsatra.response.GroupFromNameResponse
import com.calsatra.response.SearchResponse
import com.calsatra.owohim.business.search.SearchCacheBo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    @GET("/search") fun search(
        @Query("keyword") keyword: String,
        @Query("searchType") searchType: String,
        @Query("offset") offset: Int = 0,
        @Query("count") count: Int = 10,
        @Query("lastPostTime") lastPostTime: String = ""
    ): Observable<SearchResponse>

    /**
     * Sends only keyword and lastPostTime, with no searchType or paging, and parses the reply
     * straight into SearchCacheBo.
     */
    @GET("/search") fun searchKeyword(
        @Query("keyword") keyword: String,
        @Query("lastPostTime") lastPostTime: String
    ): Observable<SearchCacheBo>

    @GET("/hashtag") fun getGroupFromName(
        @Query("hashtag") hashtag: String,
        @Query("postCount") postCount: Int = 1,
        @Query("memberCount") memberCount: Int = 1
    ): Observable<GroupFromNameResponse>
}
