package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 *  貼文即時顯示設定回應
 */
data class PostVisibilityResponse(

    /**
     * 貼文的 PostID
     */
    @SerializedName("postID")
    val postID: String? = "",

    /**
     * 貼文的可視設定
     */
    @SerializedName("visibility")
    val visibility: String? = ""

) : BaseResponse()
