package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The pet a reminder is for.
 */
data class PetIdItem(
    @SerializedName("id") val id: String = ""
) : Serializable {
    /** The pet's name, which the backend sends beside its id. */
    @SerializedName("name") var name: String = ""
}
