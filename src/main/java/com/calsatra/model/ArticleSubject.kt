/*
 * Holds one article subject read from JSON; displayOrder is kept as a String, not a number.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArticleSubject (
    @SerializedName ("title") val title : String = "",
    @SerializedName ("id") val id : String = "",
    @SerializedName ("displayOrder") val displayOrder : String = ""
): Serializable
