/*
 * Gson reads the JSON data object into a nullable VersionInfo, which is null when the key is
 * missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.VersionInfo

data class VersionResponse(
    @SerializedName("data")
    val data: VersionInfo?
) : BaseResponse()
