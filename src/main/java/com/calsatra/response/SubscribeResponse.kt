/*
 * Gson-read page of PostData articles with its lastPostTime. The count is kept as a private
 * String, readable from outside only through toString.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData

data class SubscribeResponse(
    @SerializedName("count") private var count: String? = null,
    @SerializedName("lastPostTime") var lastPostTime: String? = null,
    @SerializedName("articles") var articles: List<PostData>? = null
) :
    BaseResponse() {

    override fun toString(): String {
        return "SubscribeResponse(count=$count, lastPostTime=$lastPostTime, articles=$articles)"
    }
}
