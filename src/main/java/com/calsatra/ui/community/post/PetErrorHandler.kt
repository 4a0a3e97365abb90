/*
 * Error callback for pet post loads. It publishes a failure result without a response, logs the
 * error message under the model's tag, and picks the empty-search or network-error toast from the
 * message text.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

internal class PetErrorHandler(private val model: BaseViewModel, private val vm: PostVM) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = onPetError(p1)

    private fun onPetError(it: Throwable) {
        vm.resultLiveData.value = (PostVM.PostResultFail(null))
        Log.d(model.tag, "${it.message}")
        if (it.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search) else ToastUtils.showShort(R.string.net_error3)
    }
}
