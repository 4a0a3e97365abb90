/*
 * Holds one candidate pet read from JSON through Gson's SerializedName keys and derives display
 * strings from its raw fields. Missing values fall back to a blank placeholder or to a localized
 * word. Every text getter except distanceText, and fullDistrict when a district part is present,
 * reads AppProviders.resourceProvider, so that provider must be ready before these getters run.
 * The certificate and image getters look only at the first list entry.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.AppProviders
import com.calsatra.R
import java.io.Serializable

/**
 * Implements Serializable, so every property type, including MatchingImage, must also be
 * serializable for an instance to be written out.
 */
data class PetMatch(
    @SerializedName("bloodCerts")
    val BloodCerts: List<MatchingImage>? = emptyList(),
    @SerializedName("descImages")
    val descImages: List<MatchingImage>? = emptyList(),
    @SerializedName("dewormingDate")
    val dewormingDate: String? = "",
    @SerializedName("distance")
    val distance: Double? = 0.0,
    @SerializedName("gender")
    val gender: String? = "",
    @SerializedName("healthCerts")
    val healthCerts: List<MatchingImage>? = emptyList(),
    @SerializedName("id")
    val id: String = "",
    @SerializedName("petID")
    val petID: String = "",
    @SerializedName("isNeuter")
    val isNeuter: Boolean = false,
    @SerializedName("matchingDesc")
    val matchingDesc: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("pregnancyHistory")
    val pregnancyHistory: String? = "",
    @SerializedName("vaccineDate")
    val vaccineDate: String? = "",
    @SerializedName("variety")
    val variety: String? = "",
    @SerializedName("weight")
    val weight: String? = "",
    @SerializedName("dateOfBirth")
    val dateOfBirth: String? = "",
    @SerializedName("ageType")
    val ageType: String? = "",
    @SerializedName("age")
    val age: String? = "",
    @SerializedName("parentDistrict")
    val parentDistrict:String? = "",
    @SerializedName("district")
    val district: String? = "",
    @SerializedName("likeRate")
    var likeRate: Float = 0f
) : Serializable {

    val fullDistrict : String
        get() {
            // Distance text is used only when both district parts are null or empty; otherwise the
            // parts are joined with no separator, e.g. parentDistrict "A" and district null give
            // "A".
            return if(parentDistrict.isNullOrEmpty() && district.isNullOrEmpty()) distanceText else (parentDistrict?:"")+(district?:"")
        }

    // distance is given in km
    val distanceText: String
        get(){
            // Throws if distance is null, which an explicit JSON null can produce even though the
            // default is 0.0.
            val dis = distance!!
            if(dis < 0.1) return "< 100m"
            // Worked values: 0.05 gives "< 100m", 0.45 gives "450m", 3.7 gives "3km" because toInt
            // truncates, and 12000 gives "> 9999km".
            if(dis < 1) return "${(dis * 1000).toInt()}m"
            if (dis.toInt() in 1..9999) return "${dis.toInt()}km"
            return "> 9999km"
        }


    /**
     * Only the exact string "F" counts; "f", an empty string or null all read as not female.
     */
    val isFemale: Boolean
        get() = gender == "F"

    val sterilizedText: String
        get() {
            // Reads the same isNeuter flag as neuterLabel but yields sterilized/unsterilized
            // wording instead of yes/no.
            return if(isNeuter) AppProviders.resourceProvider.getString(R.string.sterilized)
            else AppProviders.resourceProvider.getString(R.string.unsterilized)
        }

    val weightText: String
        get() {
            // Appends the unit with no space, e.g. "4.5" becomes "4.5kg".
            return if(weight.isNullOrEmpty()) AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            else "${weight}kg"
        }

    val ageText: String
        get() {
            // isNullOrEmpty lets the compiler smart-cast age to non-null String in the else
            // branch; the sibling getters below rely on the same cast.
            return if(age.isNullOrEmpty()) AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            else age
        }

    val varietyText: String
        get() {
            return if(variety.isNullOrEmpty()) AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            else variety
        }

    val matchingDescText: String
        get() {
            return if(matchingDesc.isNullOrEmpty()) AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            else matchingDesc
        }

    val dewormingDateText: String
        get() {
            return if(dewormingDate.isNullOrEmpty()) AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            else dewormingDate
        }

    val vaccineDateText: String
        get() {
            return if(vaccineDate.isNullOrEmpty()) AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            else vaccineDate
        }

    val pregnancyHistoryText: String
        get() {
            // "N", null and any unrecognized value all map to the same no-selection string.
            return when (pregnancyHistory) {
                "ONE" -> AppProviders.resourceProvider.getString(R.string.once)
                "N" -> AppProviders.resourceProvider.getString(R.string.owoh_remider_nosel)
                "MORETHANONE" -> AppProviders.resourceProvider.getString(R.string.more_than_once)
                else -> {
                    AppProviders.resourceProvider.getString(R.string.owoh_remider_nosel)
                }
            }
        }

    val neuterLabel: String
        get() {
            return if (!isNeuter) AppProviders.resourceProvider.getString(R.string.common_no)
            else AppProviders.resourceProvider.getString(R.string.common_yes)
        }
    
    /**
     * Checks only the first certificate, so a list whose first url is empty reads as false even if
     * later entries have urls.
     */
    val hasBloodCerts: Boolean
        get() = BloodCerts != null && BloodCerts.isNotEmpty() && BloodCerts[0].url.isNotEmpty()


    val firstBloodCert: String
        get() = if(BloodCerts != null && BloodCerts.isNotEmpty() && BloodCerts[0].url.isNotEmpty()) BloodCerts[0].url else ""


    val hasHealthCerts: Boolean
        get() = healthCerts != null && healthCerts.isNotEmpty() && healthCerts[0].url.isNotEmpty()


    val firstHealthCert: String
        get() = if(healthCerts != null && healthCerts.isNotEmpty() && healthCerts[0].url.isNotEmpty()) healthCerts[0].url else ""

    /**
     * Unlike the certificate getters, this does not check for an empty url, so an empty first url
     * is returned as is.
     */
    val firstDescImage: String
        get() = descImages?.firstOrNull()?.url ?: ""


    val likeRateText:String get() {
        // likeRate is treated as a fraction and truncated, e.g. 0.876 becomes 87 and then "87%",
        // which is placed into the localized format string.
        val intLikeRate =  (this.likeRate*100).toInt()
        val result = "$intLikeRate%"
        return String.format(AppProviders.resourceProvider.getString(R.string.pet_like_rate),result)
    }
}
