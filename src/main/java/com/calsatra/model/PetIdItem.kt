package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The pet a reminder is for.
 */
data class PetIdItem(
    @SerializedName("id") val id: String = ""
) : Serializable
