/*
 * Holds the nearby-search filter, which defaults to the stored phone location, all genders, age 0
 * and distance ordering. It converts gender and order between their string form and the integer
 * codes listed below.
 */
package com.calsatra.ui.location.post

import com.calsatra.AppProviders

class NearbyFilter(
        val latitude: Double = AppProviders.getPrefs().phoneState.lat,
        val longitude: Double = AppProviders.getPrefs().phoneState.long,
        var gender: String = "ALL",
        var age: Int = 0,
        var orderBy: String = "distance") {
    // 0 = all, 1 = male, 2 = female
    val gernderCode: Int
        get() {
            return when(gender) {
                "M" -> 1
                "F" -> 2
                else -> 0
            }
        }
    val ageRange: Int
        get() = age
    // 0 = by distance, 1 = by online time
    val orderByCode: Int
        get() {
            return if(orderBy == "onlineTime") 1 else 0
        }

    fun setGernderCode(code: Int) {
        // Codes outside 0..2 leave the current gender unchanged.
        gender = when(code) {
            0 -> "ALL"
            1 -> "M"
            2 -> "F"
            else -> gender
        }
    }

    fun setOrderByCode(code: Int) {
        // Any code other than 0 or 1 leaves orderBy as it was.
        if (code == 0) orderBy = "distance"
        else if (code == 1) orderBy = "onlineTime"
    }
}
