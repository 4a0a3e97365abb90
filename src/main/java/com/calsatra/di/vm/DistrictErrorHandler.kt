/*
 * Handles a failed district search by publishing GetDistrictResult(null) and then showing a toast
 * picked from the error message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class DistrictErrorHandler (private val model: BaseViewModel, owner: CityChooseVM) : (Throwable)->Unit{

    private val vm = owner
    override fun invoke(e:Throwable) {
        onError(e)
    }

    fun onError(e : Throwable) {
        vm.mutableState.value = CityChooseVM.GetDistrictResult(
            null
        )
        // The message test ignores case, and a null message gives the network-error toast.
        if (e.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
