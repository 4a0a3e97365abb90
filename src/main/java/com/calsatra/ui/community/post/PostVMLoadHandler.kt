/*
 * Maps a load result onto the view model as an AddUserToGroupResult. The payload is the response
 * on success and null on failure. It accepts a single ApiResponse or a map of them, and a "No
 * Authorization" message logs the session out.
 */
package com.calsatra.ui.community.post

import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.util.SessionManager

class PostVMLoadHandler(private val clearAuth : Boolean
                        ,private val vm : PostVM
                        ,owner: PostVM):(Any)->Unit {
    override fun invoke(p1: Any) {
        handleResult(p1)
    }

    fun handleResult(it:Any){
        when(it) {
            is ApiResponse -> {
                when (it.status) {
                    "success" -> {
                        vm.resultLiveData.value = (PostVM.AddUserToGroupResult(it))
                    }
                    else -> {
                        // The match is case-insensitive, and logout happens only when clearAuth is
                        // set. The null result is published either way.
                        if (it.msg.lowercase() == "No Authorization".lowercase() && clearAuth) {
                            SessionManager.logout()
                        }
                        vm.resultLiveData.value = (PostVM.AddUserToGroupResult(null))
                    }
                }
            }
            is Map<*,*> ->{
                // succeeds only if every response in the map succeeded
                var success = false
                // The loop stops at the first non-success ApiResponse and ignores non-ApiResponse
                // values. An empty map, or one holding no ApiResponse, stays a failure. Logout
                // here has no clearAuth check.
                for (entry in it) {
                    val value = entry.value
                    if (value !is ApiResponse) {
                        continue
                    }
                    if (value.status == "success") {
                        success = true
                        continue
                    }
                    if (value.msg.lowercase() == "No Authorization".lowercase()) {
                        SessionManager.logout()
                    }
                    success = false
                    break
                }
                if(success){
                    // Success reports the last ApiResponse in the map's iteration order. For
                    // example, {x="text", a=success, b=success} publishes b.
                    vm.resultLiveData.value = (PostVM.AddUserToGroupResult(it.values.filterIsInstance<ApiResponse>().lastOrNull()))
                }else{
                    vm.resultLiveData.value = (PostVM.AddUserToGroupResult(null))
                }
            }
        }
    }

}
