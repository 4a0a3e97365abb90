/*
 * Holds one district read from JSON, tied to its parent through parentDistrictID, and writes
 * itself back out as JSON for TextSerializable.
 */
package com.calsatra.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ralvotro.arch.binding.TextSerializable
import java.io.Serializable

/**
 * Every text field is nullable, so a JSON null is held as null; lat and long stay Strings.
 */
data class DistrictData(
    @SerializedName("id") var id: String? = "",
    @SerializedName("value") var value: String? = "",
    @SerializedName("lat") var lat: String? = "",
    @SerializedName("long") var long: String? = "",
    @SerializedName("parentDistrictID") var parentDistrictID: String? = "",
    @SerializedName("name") var name: String? = "",
    @SerializedName("fullname") var fullname: String? = "",
    @SerializedName("fullids") var fullids: String? = "",
    @SerializedName("letter") var letter: String? = "",
    @SerializedName("isLocation") var isLocation: Boolean = false
) : TextSerializable, Serializable {

    /**
     * Makes a new Gson on each call; null properties are left out, as Gson skips nulls by default.
     */
    override fun toJson(): String = Gson().toJson(this)
}
