/*
 * Publishes a district search result to the CityChooseVM as GetDistrictResult, passing the
 * CheckDistrictResponse on success and null on failure. It accepts a single BaseResponse or a Map
 * of them and may open the authorization dialog. Other result types publish nothing.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.response.CheckDistrictResponse
import com.calsatra.util.AuthPrompt

class DistrictResultHandler (val promptAuth: Boolean, owner: CityChooseVM) :(Any)->Unit{

    private val vm = owner
    override fun invoke(result: Any) {
        onResult(result)
    }

    fun onResult(result: Any) {
        if(result is BaseResponse){
            if(result.status!= "success" ){
                // promptAuth gates the dialog only for a single response; the combined branch
                // below shows it regardless.
                if(result.msg?.lowercase() ==
                    "No Authorization".lowercase()&& promptAuth) {
                    AuthPrompt.showAuthDialog()
                }
                // Even a failed single response must be a CheckDistrictResponse, or this cast
                // throws ClassCastException.
                result as CheckDistrictResponse
                vm.mutableState.value = CityChooseVM.GetDistrictResult(
                    null
                )
            }else{
                result as CheckDistrictResponse
                vm.mutableState.value = CityChooseVM.GetDistrictResult(
                    result
                )
            }
        }else if(result is Map<*, *>){
            // Combined responses succeed only when none failed and at least one succeeded
            var allValuesSuccess = false

            for ((key, value) in result) {

                if(value is BaseResponse){
                    if(value.status!= "success" ){
                        allValuesSuccess = false
                        if(value.msg?.lowercase() ==
                            "No Authorization".lowercase()){
                            AuthPrompt.showAuthDialog()
                        }
                        // The loop stops at the first failure, so values [success, failure,
                        // success] leave the flag false; an empty map, or one with no
                        // BaseResponse, leaves it false too.
                        break
                    }else{
                        allValuesSuccess = true
                    }
                }
            }
            if (allValuesSuccess){
                // If no value is a CheckDistrictResponse, this still publishes null despite the
                // success.
                vm.mutableState.value = CityChooseVM.GetDistrictResult(
                    result.values.filterIsInstance<CheckDistrictResponse>().firstOrNull()
                )
            }else{
                vm.mutableState.value = CityChooseVM.GetDistrictResult(
                    null
                )
            }
        }
    }
}
