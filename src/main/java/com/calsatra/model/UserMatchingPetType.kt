/*
 * Stores a matching preference made of a gender, a pet type and a save flag, which default to "M",
 * "DOG" and 0. It can write itself to JSON through TextSerializable and is also Serializable.
 * Equality and hashing use all three fields.
 */
package com.calsatra.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ralvotro.arch.binding.TextSerializable
import java.io.Serializable

class UserMatchingPetType(
    @SerializedName("gender") val gender: String = "M",
    @SerializedName("type") val type: String = "DOG",
    @SerializedName("isSave") val isSave: Int = 0
) : TextSerializable, Serializable {
    override fun toJson(): String {
        // A new Gson instance is built on every call, and the output uses the SerializedName keys
        // gender, type and isSave.
        return Gson().toJson(this)
    }

    override fun toString(): String {
        return "UserMatchingPetType(gender=$gender, type=$type, isSave=$isSave)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMatchingPetType) return false
        if (gender != other.gender) return false
        if (type != other.type) return false
        if (isSave != other.isSave) return false
        return true
    }

    override fun hashCode(): Int {
        var result = gender.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isSave
        return result
    }
}
