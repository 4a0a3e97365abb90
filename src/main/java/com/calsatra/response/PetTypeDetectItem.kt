/*
 * Gson fills name and score from JSON, and implementing Serializable lets instances be written
 * with Java serialization.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PetTypeDetectItem(
    @SerializedName("score")
    private val score: String = "",
    @SerializedName("name")
    val name: String = ""
) : Serializable
