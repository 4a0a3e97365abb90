/*
 * Gets the device location and sets the language of the map search service. Location results are
 * reported as GetLocationEvent values on mutableEvent.
 */
package com.calsatra.di.vm

import android.app.Activity
import android.util.Log
import com.amap.api.services.core.ServiceSettings
import com.calsatra.AppProviders
import com.calsatra.ui.EmptyState
import com.calsatra.util.LocationUtils

class NearbyPlaceVM : BaseViewModel() {

    private val TAG = "NearbyPlaceVM"

    fun tag():String{return TAG}

    //获取经纬度
    fun requestLocation(activity: Activity) {
        // The callback posts a GetLocationEvent. A null location sends isSuccess false with 0.0,
        // 0.0 coordinates, so observers must check isSuccess rather than the coordinates.
        LocationUtils.locate {
            if (it == null){
                Log.d(tag,"[getLocation] location is null")
                this.mutableEvent.value = GetLocationEvent(false, 0.0, 0.0)
            }else {
                Log.d(tag,"[getLocation] lat: ${it.latitude}, lon: ${it.longitude}")
                this.mutableEvent.value = GetLocationEvent(true, it.latitude, it.longitude)
            }
        }
    }
    fun configureLanguage() {
        // A lang value of 3 selects English, and every other value falls back to "zh-CN".
        if (AppProviders.prefs.lang == 3) {
            ServiceSettings.getInstance().language = "en"
        } else {
            ServiceSettings.getInstance().language = "zh-CN"
        }
    }

    data class GetLocationEvent(val isSuccess: Boolean, val lat: Double, val lon: Double): EmptyState()


}
