/*
 * When a load throws, publishes an AddUserToGroupResult with a null payload and logs the message
 * (empty if null). It then shows one short toast: empty_search if the message contains "(No such
 * file or directory)" in any case, otherwise net_error3.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

class PostVMLoadErrorHandler(private val model: BaseViewModel
                             ,private val vm: PostVM) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable){
        vm.resultLiveData.value = (PostVM.AddUserToGroupResult(null))
        Log.d(model.tag,it.message ?: "")
        if(it.message?.contains("(No such file or directory)",true) == true){
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
