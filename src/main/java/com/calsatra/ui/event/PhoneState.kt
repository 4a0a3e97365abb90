/*
 * Holds the device's coordinates and saved city choices as Gson-serializable state. The saved city
 * name and id stay private behind getters, and isLocationEmpty decides from all five values
 * whether any usable location is known.
 */
package com.calsatra.ui.event

import com.google.gson.Gson
import com.calsatra.ui.basenew.popwindow.SaveCitySelect
import com.ralvotro.arch.binding.TextSerializable

data class PhoneState(
    var lat: Double = 0.0,
    var long: Double = 0.0,
    private var saveCity:String = "",
    private var saveCityId:String = "",
    var eventCitySelect: SaveCitySelect? = null):TextSerializable {
    override fun toJson(): String = Gson().toJson(this)

    /**
     * && binds tighter than ||, so this returns true if either coordinate is zero, or if name,
     * code and event city are all unset. For example, lat 0.0 with long 5.0 gives true whatever
     * city is saved.
     */
    fun isLocationEmpty(): Boolean {
        return if (
            lat * long == 0.0  ||
            getCityName().isEmpty() && getCityCode().isEmpty()
            && getEventCity() == null
        ) true
        else false
    }

    fun getCityName(): String = saveCity

    fun getCityCode(): String = saveCityId

    fun getEventCity(): SaveCitySelect? = eventCitySelect

}
