/*
 * Holds one page of articles parsed by Gson; callers can read lastPostTime and the articles list,
 * while offset and count stay private.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.ArticleData

/**
 * Keys missing from the JSON keep the defaults: offset 0, count 10, and a new empty ArrayList that
 * callers may add to.
 */
data class ArticlesResponse(
        @SerializedName("lastPostTime")
        val lastPostTime: String? = "",
        @SerializedName("offset")
        private val offset: Int? = 0,
        @SerializedName("count")
        private val count: Int? = 10,
        @SerializedName("articles")
        val articles: MutableList<ArticleData> = ArrayList()
) : BaseResponse()
