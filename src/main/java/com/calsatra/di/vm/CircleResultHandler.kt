/*
 * Publishes a circle group list to the CircleVM as GetEventGroupListSuccess when a request
 * succeeds, taking either one BaseResponse or a Map of them. Failures publish nothing and may open
 * the authorization dialog, and other result types are ignored.
 */
package com.calsatra.di.vm

import com.calsatra.api.BaseResponse
import com.calsatra.ui.event.GroupListResponse
import com.calsatra.util.AuthPrompt

class CircleResultHandler (val promptAuth: Boolean, owner: CircleVM) :(Any)->Unit{

    private val vm = owner
    override fun invoke(result: Any) {
        onResult(result)
    }

    fun onResult(result: Any) {
        if(result is BaseResponse){
            if(result.status!= "success" ){
                // A null message never matches, and the dialog also needs promptAuth to be true.
                if(result.msg?.lowercase() == "No Authorization".lowercase() && promptAuth) {
                    AuthPrompt.showAuthDialog()
                }
            }else{
                // A successful single response must be a GroupListResponse, or this cast throws
                // ClassCastException.
                result as GroupListResponse
                vm.mutableState.value = CircleVM.GetEventGroupListSuccess(
                    result.groupList
                )
            }
        }else if(result is Map<*, *>) {
            // Combined responses succeed only when none failed and at least one succeeded
            var allValuesSuccess = false

            for ((key, value) in result) {

                if (value is BaseResponse) {
                    if (value.status == "success") {
                        allValuesSuccess = true
                    } else {
                        allValuesSuccess = false
                        if (value.msg?.lowercase() ==
                            "No Authorization".lowercase()
                        ) {
                            // In the combined case the dialog is shown whether or not promptAuth
                            // is set.
                            AuthPrompt.showAuthDialog()
                        }
                        break
                    }
                }
            }
            if (allValuesSuccess) {
                // The first GroupListResponse value is used; if there is none, state stays
                // unchanged even though every response succeeded.
                val groupResponse = result.values.firstOrNull { it is GroupListResponse } as? GroupListResponse
                if (groupResponse != null) vm.mutableState.value = CircleVM.GetEventGroupListSuccess(
                    groupResponse.groupList
                )
            }
        }
    }
}
