/*
 * Gson fills images and lastPostTime for callers and keeps userID private; no field has a default,
 * so a key missing from the JSON leaves its field null.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.Image

data class UserImageResponse(
        @SerializedName("images")
        val images: List<Image>?,
        @SerializedName("userID")
        private val userID: String?,
        @SerializedName("lastPostTime")
        val lastPostTime: String?
) : BaseResponse()
