/*
 * Wraps mini-program share data, defaulting to an empty MatchMiniProgramData.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class MatchShareData(
    @SerializedName("miniProgram")
    val miniProgram: MatchMiniProgramData = MatchMiniProgramData()
)
