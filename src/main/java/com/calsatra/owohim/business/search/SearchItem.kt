/*
 * Serializable row model for search results, filled by Gson through the serialized names; name and
 * the two selection flags can be changed after creation.
 */
package com.calsatra.owohim.business.search

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchItem(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("profilePicture")
        val profilePicture: String = "",
        @SerializedName("followerCount")
        val followerCount: Int = 0,
        @SerializedName("isSelected")
        var isSelected: Boolean = false,
        @SerializedName("isEnable")
        var isEnable: Boolean = true
) : Serializable {


    /**
     * Two items are equal only when all six fields match, so contains and indexOf stop finding an
     * item once its name or either flag changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SearchItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (profilePicture != other.profilePicture) return false
        if (followerCount != other.followerCount) return false
        if (isSelected != other.isSelected) return false
        if (isEnable != other.isEnable) return false

        return true
    }


    /**
     * Folds the six fields with factor 31, booleans as 1 or 0, letting Int overflow wrap: id "a",
     * name "b", picture "c", count 0, both flags false gives 97, 3105, 96354, 2986974, 92596194,
     * then 2870482014, which wraps to -1424485282.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + profilePicture.hashCode()
        result = 31 * result + followerCount
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isEnable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ElemResBo(id=$id, name=$name, profilePicture=$profilePicture, followerCount=$followerCount, isSelected=$isSelected, isEnable=$isEnable)"
    }


}
