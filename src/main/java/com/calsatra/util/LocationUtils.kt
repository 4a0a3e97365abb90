/*
 * Runs one-shot location requests and checks whether location is switched on. Each locate call
 * builds its own client, and its listener stops and destroys that client after the first result.
 * The listener then hands the fix, or null on failure, to the callback. A good fix is also written
 * to the stored phone state, keeping any city details already saved there.
 */
package com.calsatra.util

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.calsatra.AppProviders
import com.calsatra.ui.event.PhoneState

object LocationUtils {
    private val TAG = "LocationUtils"

     var city: String = ""

    var address: String = ""

    fun locate(callback: (AMapLocation?) -> Unit) {
        val client = AMapLocationClient(AppProviders.getResourceProvider().getContext())
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // The timeout is in milliseconds, so this is 20 seconds.
        option.httpTimeOut = 20000
        client.setLocationListener(LocationCallback(client, callback))
        client.setLocationOption(option)
        client.startLocation()
    }

    fun isGpsEnabled(): Boolean {
        var isOpen = false
        // From API 28 only the GPS provider is checked. Older versions read the secure location
        // mode, where any mode other than off counts, including network-only.
        if (Build.VERSION.SDK_INT >= 28) {
            //android 9.0以后判断方式改变了
            val locationManager: LocationManager =
                AppProviders.getResourceProvider().getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            Log.d(TAG, "[isGpsEnabled] is GPS Enable: $isOpen")
        } else {
            val mode: Int = Settings.Secure.getInt(
                AppProviders.getResourceProvider().getContext().getContentResolver(),
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
             isOpen = (mode != Settings.Secure.LOCATION_MODE_OFF)
        }

        return isOpen
    }

    private class LocationCallback(
        private val client: AMapLocationClient,
        private val callback: (AMapLocation?) -> Unit
    ) : AMapLocationListener {

        override fun onLocationChanged(location: AMapLocation?) {
            // A null fix, a nonzero error code, or a coordinate product of zero all count as
            // failure. The product passes when latitude and longitude are both nonzero, whatever
            // their signs.
            if (location == null || location.errorCode != 0 || location.longitude * location.latitude == 0.0) {
                // Both paths release the client before calling back, so each client serves exactly
                // one result.
                client.stopLocation()
                client.onDestroy()
                callback(null)
            } else {
                val phoneState = AppProviders.getPrefs().phoneState
                // When no location is stored yet, only the coordinates are saved. Otherwise the
                // stored city name, city code and event city are carried over with the new
                // coordinates.
                if (phoneState.isLocationEmpty()){
                    AppProviders.getPrefs().phoneState =
                        PhoneState(location.latitude,location.longitude)
                }else{
                    AppProviders.getPrefs().phoneState =
                        PhoneState(location.latitude,location.longitude,phoneState.getCityName(),phoneState.getCityCode(),phoneState.getEventCity())
                }
                client.stopLocation()
                client.onDestroy()
                callback(location)
            }
        }
    }
}
