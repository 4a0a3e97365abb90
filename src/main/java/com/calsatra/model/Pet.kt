/*
 * Holds a pet profile that Gson fills from the JSON keys named in the SerializedName annotations,
 * and turns those raw values into display text. The constructor fields keep the server's values,
 * and the computed properties and helper functions turn counts, flags, codes and dates into
 * strings. Localized labels come from AppProviders.resourceProvider, and pet_profile_blank stands
 * in whenever a shown text value is null or empty. Private fields such as districtName,
 * constellation and imageCount are read only through these properties, and the certificate checks
 * look only at the first list entry.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.util.CountFormatter

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-argument
 * constructor, and keys missing from the JSON keep these defaults.
 */
data class Pet(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("petType")
        var petType: String? = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("variety")
        var variety: String? = "",
        @SerializedName("petTypeID")
        var petTypeID: String? = "",
        // M = male, F = female
        @SerializedName("gender")
        var gender: String? = "",
        @SerializedName("varietyID")
        var varietyID: String? = "",
        @SerializedName("dateOfBirth")
        var dateOfBirth: String? = "",
        @SerializedName("districtID")
        var districtID: String? = "",
        @SerializedName("districtName")
        private val districtName: String? = "",
        @SerializedName("placeOfBirth")
        var placeOfBirth: String? = "",
        @SerializedName("constellation")
        private val constellation: String? = "",
        @SerializedName("age")
        val age: String? = "",
        @SerializedName("weight")
        var weight: Float = 0f,
        @SerializedName("about")
        private val about: String? = "",
        @SerializedName("profilePicture")
        var profilePicture: String = "",
        @SerializedName("profilePictureToken")
        var profilePictureToken: String? = "",
        @SerializedName("banner")
        private val banner: String? = "",
        @SerializedName("bannerToken")
        val bannerToken: String? = "",
        @SerializedName("follower")
        var follower: Int = 0,

        @SerializedName("imageCount")
        private val imageCount: Int = 0,
        @SerializedName("ownerID")
        val ownerID: String? = "",
        @SerializedName("ownerName")
        val ownerName: String? = "",
        @SerializedName("ownerProfilePicture")
        val ownerProfilePicture: String? = "",
        @SerializedName("isFollowed")
        var isFollowed: Boolean = false,
        @SerializedName("isFollowedYou")
        val isFollowedYou: Boolean = false,

        @SerializedName("isMutualFollowing")
        val isMutualFollowing: Boolean = false,

        @SerializedName("isSterilized")
        val isSterilized: Int = 0,
        @SerializedName("vaccineDate")
        var vaccineDate: String? = "",
        @SerializedName("dewormingDate")
        var dewormingDate: String? = "",
        @SerializedName("isAboutInputted")
        private val isAboutInputted: Boolean = false,
        @SerializedName("reminderCount")
        private val reminderCount: Int = 0,
        @SerializedName("cloth")
        val cloth: ClothesItem = ClothesItem(),
        @SerializedName("clothes")
        private val clothes: ClothesItem = ClothesItem(),
        @SerializedName("matchingBanStatus")
        val matchingBanStatus: String? = "",
        @SerializedName("isMatching")
        var isMatching: Boolean = false,
        @SerializedName("matchingDesc")
        var matchingDesc: String? = "",
        @SerializedName("price")
        val price: Float = 0F,
        @SerializedName("isNeuter")
        var isNeuter: Boolean = false,
        // ["N","ONE","MORETHANONE"]
        @SerializedName("pregnancyHistory")
        var pregnancyHistory: String? = "N",
        @SerializedName("bloodCerts")
        var bloodCerts: List<MatchingImage>? = emptyList(),
        @SerializedName("healthCerts")
        var healthCerts: List<MatchingImage>? = emptyList(),
        @SerializedName("descImages")
        val descImages: List<MatchingImage>? = emptyList(),
        @SerializedName("profilePictureOriginal")
        private val profilePictureOriginal: String = "",
        @SerializedName("matchStatus")
        var matchStatus: String? = ""
) : BaseResponse() {

    val followerCountText: String
        get() = CountFormatter.formatCount(follower)

    // Zero returns "0" without calling CountFormatter; any other count is formatted by it.
    val imageCountText: String
        get() = if (imageCount == 0) "0" else CountFormatter.formatCount(imageCount)

    // isSterilized is an Int flag, and only 1 reads as true, so 0, 2 or any other value gives
    // false.
    val sterilized: Boolean
        get() = isSterilized == 1

    // Only the exact string "M" counts, so null, "F" or lowercase "m" all give false.
    val isMale: Boolean
        get() = gender == "M"

    // These three checks compare exact strings, so a null or unrecognised pregnancyHistory makes
    // all of them false.
    fun hasNoPregnancy(): Boolean = pregnancyHistory == "N"

    fun hasPregnancyOnce(): Boolean = pregnancyHistory == "ONE"

    fun hasPregnancyMoreThanOnce(): Boolean = pregnancyHistory == "MORETHANONE"

    // Float formatting has no rounding or spacing, so 5f gives "5.0KG" and 3.5f gives "3.5KG".
    val weightText: String
        get() = "${weight}KG"

    // A null age or petType is inserted as the literal text "null", for example "2, null".
    val ageAndPetType: String
        get() = "$age, $petType"

    val constellationAndGender: String
        get() {
            val constellationText = constellation.orEmpty()
            // A null or unrecognised gender code gives an empty label instead of failing.
            val genderText = when (gender) {
                "M" -> AppProviders.resourceProvider.getString(R.string.common_male_small)
                "F" -> AppProviders.resourceProvider.getString(R.string.common_female_small)
                else -> ""
            }
            // Two spaces separate the parts. With no constellation only the gender label shows,
            // and a constellation with an unknown gender keeps two trailing spaces.
            return if (constellationText.isEmpty()) genderText else "$constellationText  $genderText"
        }

    // variety is a mutable property, so the compiler cannot smart-cast it after the null check,
    // and orEmpty in the else branch only supplies a non-null String. The same pattern is used for
    // the two date placeholders below.
    val varietyOrPlaceholder: String
        get() = if (variety.isNullOrEmpty()) {
            AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
        } else {
            variety.orEmpty()
        }

    val dewormingDateOrPlaceholder: String
        get() = if (dewormingDate.isNullOrEmpty()) {
            AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
        } else {
            dewormingDate.orEmpty()
        }

    val vaccineDateOrPlaceholder: String
        get() = if (vaccineDate.isNullOrEmpty()) {
            AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
        } else {
            vaccineDate.orEmpty()
        }

    // A null or unrecognised value reuses the label shown for "N", so the text is never empty.
    val pregnancyHistoryLabel: String
        get() = when (pregnancyHistory) {
            "N" -> AppProviders.resourceProvider.getString(R.string.owoh_remider_nosel)
            "ONE" -> AppProviders.resourceProvider.getString(R.string.once)
            "MORETHANONE" -> AppProviders.resourceProvider.getString(R.string.more_than_once)
            else -> {
                AppProviders.resourceProvider.getString(R.string.owoh_remider_nosel)
            }
        }


    val neuterLabel: String
        get() = if (!isNeuter) {
            AppProviders.resourceProvider.getString(R.string.common_no)
        } else {
            AppProviders.resourceProvider.getString(R.string.common_yes)
        }

    // Returns true only when the list is non-null and non-empty and its first entry has a
    // non-empty url. Later entries are never checked, so a blank first url hides a valid second
    // one.
    fun hasBloodCert(): Boolean {
        return (bloodCerts != null && (bloodCerts ?: emptyList()).isNotEmpty() && bloodCerts!![0].url.isNotEmpty())
    }

    // Uses the same condition as hasBloodCert. The !! runs only after the null check passes, and
    // it is needed because bloodCerts is a var.
    val bloodCert: String
        get() {
            return if (bloodCerts != null && (bloodCerts ?: emptyList()).isNotEmpty() && bloodCerts!![0].url.isNotEmpty()) {
                bloodCerts!![0].url
            } else {
                ""
            }
        }

    // Mirrors hasBloodCert for healthCerts, including looking at the first entry only.
    fun hasHealthCert(): Boolean {
        return (healthCerts != null && (healthCerts ?: emptyList()).isNotEmpty()&& healthCerts!![0].url.isNotEmpty())
    }

    // Returns the first health certificate url, or "" whenever hasHealthCert would be false.
    val healthCert: String
        get() {
            return if (healthCerts != null && (healthCerts ?: emptyList()).isNotEmpty() && healthCerts!![0].url.isNotEmpty()) {
                healthCerts!![0].url
            } else {
                ""
            }
        }


    // districtName is a private val, so the isNullOrEmpty contract smart-casts it, and the else
    // branch returns it as non-null without orEmpty.
    val districtNameOrPlaceholder: String
        get() = if (districtName.isNullOrEmpty()) {
            AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
        } else {
            districtName
        }
}
