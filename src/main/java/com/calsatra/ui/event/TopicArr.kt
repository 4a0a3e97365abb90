/*
 * Serializable Gson id/name pair whose parameters have no defaults, so callers must pass both.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopicArr(@SerializedName("id") var id: Int, @SerializedName("name") var name: String):Serializable
