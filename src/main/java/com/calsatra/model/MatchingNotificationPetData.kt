/*
 * Holds a pet's id, name and picture together with the PetMatch entries it likes, empty by
 * default, and is Serializable.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MatchingNotificationPetData(
    @SerializedName("petID")
    val petID: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("profilePicture")
    val profilePicture: String = "",
    @SerializedName("likePets")
    val likePets: List<PetMatch> = arrayListOf()
) : Serializable
