/*
 * Holds one content entry as a type string plus a raw Gson JsonObject payload that is left
 * unparsed. Equality and hashing cover both fields.
 */
package com.calsatra.ui.event

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class HashTagContentBo (
    @SerializedName("type")
    val type: String = "",
    @SerializedName("obj")
    val obj: JsonObject = JsonObject()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HashTagContentBo) return false

        if (type != other.type) return false
        // JsonObject compares its members structurally, so two separately parsed payloads with the
        // same content are equal.
        if (obj != other.obj) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + obj.hashCode()
        return result
    }

    override fun toString(): String {
        return "HashTagContentBo(type=$type, obj=$obj)"
    }
}
