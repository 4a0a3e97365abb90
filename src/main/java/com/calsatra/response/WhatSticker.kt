/*
 * Holds one sticker with a mutable id and url, each an empty string when its key is missing from
 * the JSON.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class WhatSticker(
    @SerializedName("id") var id: String = "",
    @SerializedName("url") var url: String = ""
) : BaseResponse()
