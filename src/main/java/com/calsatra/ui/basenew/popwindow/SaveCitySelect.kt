/*
 * Holds two-level selection indices and ids, with the region read from stored preferences at
 * creation.
 */
package com.calsatra.ui.basenew.popwindow

import com.calsatra.AppProviders

data class SaveCitySelect( var level1: Int = 0,  var level2: Int = 0, var level1Id: String? = "", var level2Id: String? = "", val region : String = AppProviders.prefs.region){

}
