/*
 * Reports a failed request with one short toast and publishes no state.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class CircleErrorHandler (private val model: BaseViewModel) : (Throwable)->Unit{

    override fun invoke(e:Throwable){
        onError(e)
    }

    fun onError(e : Throwable) {
        // The check ignores case, and a null message falls through to the network-error toast.
        if (e.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
