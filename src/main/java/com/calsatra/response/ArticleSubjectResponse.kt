/*
 * Gson fills the articleSubject list from the JSON key of the same name, and the list stays empty
 * when that key is missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.ArticleSubject

data class ArticleSubjectResponse(
        @SerializedName("articleSubject")
        val articleSubject: List<ArticleSubject> = listOf()
) : BaseResponse()
