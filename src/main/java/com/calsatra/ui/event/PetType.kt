/*
 * Gson id/name pair whose toString returns only the name, so string conversions show the name
 * alone.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName

data class PetType(@SerializedName("id") var id: Int = 0, @SerializedName("name") var name: String = "") {
    override fun toString(): String {
        return name
    }
}
