/*
 * Turns a current-city lookup result into a DistrictData and publishes it as GetCurrentCityResult
 * on the CityChooseVM, or publishes null when the lookup failed. It accepts a single BaseResponse
 * or a Map of them. The latitude and longitude given at construction fill the coordinate fields,
 * while the response supplies the district id, parent id and name. Results of any other type
 * publish nothing.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.model.DistrictData
import com.calsatra.ui.event.CityResponse
import com.calsatra.util.AuthPrompt

class CurrentCityResultHandler (val promptAuth: Boolean, owner: CityChooseVM, val lat: Double, val longitude: Double) :(Any)->Unit{

    private val vm = owner
    override fun invoke(result: Any) {
        onResult(result)
    }

    fun onResult(result: Any) {
        if(result is BaseResponse){
            if(result.status!= "success" ){
                if(result.msg?.lowercase() ==
                    "No Authorization".lowercase()&& promptAuth) {
                    AuthPrompt.showAuthDialog()
                }
                // Even a failed response must be a CityResponse, or this cast throws before null
                // is published.
                result as CityResponse
                vm.mutableState.value = CityChooseVM.GetCurrentCityResult(
                    null
                )
            }else{
                result as CityResponse
                val currentDistrict = DistrictData(
                    result.districtId,
                    lat = lat.toString(),
                    long = longitude.toString(),
                    parentDistrictID = result.parentDistrictId,
                    name = result.districtName
                )
                vm.mutableState.value = CityChooseVM.GetCurrentCityResult(
                    currentDistrict
                )
            }
        }else if(result is Map<*, *>){
            // Combined responses succeed only when none failed and at least one succeeded
            var allValuesSuccess = false

            // Values that are not BaseResponse are skipped. At least one success and no failure
            // publishes the city from the CityResponse among the values, otherwise null.
            for ((key, value) in result) {

                if(value is BaseResponse){
                    if(value.status!= "success" ){
                        allValuesSuccess = false
                        if(value.msg?.lowercase() ==
                            "No Authorization".lowercase()){
                            AuthPrompt.showAuthDialog()
                        }
                        // Breaking here keeps the flag false, so a later successful value cannot
                        // reset it; an empty map also leaves it false.
                        break
                    }else{
                        allValuesSuccess = true
                    }
                }
            }
            // When several values are CityResponse, the first in the map's iteration order is
            // used.
            val cityResult = result.values.filterIsInstance<CityResponse>().firstOrNull()
            if (allValuesSuccess && cityResult != null){
                val currentDistrict = DistrictData(
                    cityResult.districtId,
                    lat = lat.toString(),
                    long = longitude.toString(),
                    parentDistrictID = cityResult.parentDistrictId,
                    name = cityResult.districtName
                )
                vm.mutableState.value = CityChooseVM.GetCurrentCityResult(
                    currentDistrict
                )
            }else{
                vm.mutableState.value = CityChooseVM.GetCurrentCityResult(
                    null
                )
            }
        }
    }
}
