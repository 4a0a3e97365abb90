/*
 * Gson response model holding cached user and pet search results plus two time strings; both lists
 * stay null when absent.
 */
package com.calsatra.owohim.business.search

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class SearchCacheBo(
    //搜索用户
    @SerializedName("users")
    var users: List<SearchItem>? = null,
    //搜索小宠
    @SerializedName("pets")
    var pets: List<SearchItem>? = null,
    @SerializedName("cacheDate")
    var cacheDate: String = "",
    @SerializedName("lastPostTime")
    val lastPostTime: String? = ""
) : BaseResponse()
