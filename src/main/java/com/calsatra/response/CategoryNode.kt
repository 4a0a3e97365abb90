/*
 * Gson-read category tree node whose children are further CategoryNode objects, an empty list when
 * absent; its string form is the name alone.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class CategoryNode(
    @SerializedName("id") val id:String = "",
    @SerializedName("value") private val value:String = "",
    @SerializedName("region") private val region: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("children") val children: List<CategoryNode> = ArrayList()
) : BaseResponse() {
    override fun toString(): String = name
}
