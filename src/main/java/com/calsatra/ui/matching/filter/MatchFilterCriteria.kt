/*
 * Holds the matching filter state: four optional flags, a city or district choice, a distance and
 * the selected tab index.
 */
package com.calsatra.ui.matching.filter

import java.io.Serializable

class MatchFilterCriteria(
    var filter4: Boolean? = false,
    var filter3: Boolean? = false,
    var filter2: Boolean? = false,
    var filter1: Boolean? = false,
    var cityId: Int? = 0,
    var districtId: Int? = 0,
    var cityName: String? = "3511",
    var distance: Float? = 1.0f,
    var tabIndex: Int = 0
) : Serializable
