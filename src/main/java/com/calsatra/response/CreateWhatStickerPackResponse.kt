/*
 * Holds the single hash string that Gson reads from a reply's hash field.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class CreateWhatStickerPackResponse(
    @SerializedName(value = "hash")
    var hash: String = ""
) : BaseResponse()
