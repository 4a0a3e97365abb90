/*
 * Holds a pet image reply as a list of Image items plus the reply's lastPostTime and userID
 * strings, each null when its key is absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.Image

data class PetImageResponse(
        @SerializedName("images")
        var images: MutableList<Image>? = null,

        @SerializedName("lastPostTime")
        var lastPostTime: String? = null,

        @SerializedName("userID")
        var userID: String? = null

) : BaseResponse()
