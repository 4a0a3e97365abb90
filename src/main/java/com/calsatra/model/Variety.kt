/*
 * Maps a variety record onto a BaseResponse subclass: an id, two names from name_en and name, a
 * pet type id and an active flag. No constructor parameters exist, so Gson fills these fields by
 * reflection. Equality and hashing use only these five fields.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class Variety : BaseResponse() {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("name_en")
    val nameEn: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("pet_type_id")
    val petTypeId: String? = null
    @SerializedName("active")
    val active: Boolean = false

    override fun toString(): String {
        return "Variety(id=$id, name_en=$nameEn, name=$name, pet_type_id=$petTypeId, active=$active)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Variety) return false
        if (id != other.id) return false
        if (nameEn != other.nameEn) return false
        if (name != other.name) return false
        if (petTypeId != other.petTypeId) return false
        if (active != other.active) return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are nullable, and Kotlin's hashCode on a nullable receiver returns 0 for
        // null. A record with every field empty therefore hashes to 0, and one with only active
        // set hashes to 31*0+1 = 1.
        var result = id.hashCode()
        result = 31 * result + nameEn.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + petTypeId.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        return result
    }

}
