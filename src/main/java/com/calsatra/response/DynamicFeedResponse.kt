/*
 * Holds an alignment string and a list of DynamicFeed entries from a reply, each null when
 * omitted.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class DynamicFeedResponse(
    @SerializedName(value = "displayAlignment")
    var displayAlignment : String? = null,
    @SerializedName(value = "dynamicFeed")
    var dynamicFeed : List<DynamicFeed>? = null
): BaseResponse()
