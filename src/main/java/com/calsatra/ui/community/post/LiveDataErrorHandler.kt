/*
 * Handles a failed sticker request: it posts a GetStickerResult with a null intent, logs the
 * message under the base view model's tag, then picks a toast.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

class LiveDataErrorHandler(private val model: BaseViewModel, private val vm: PostVM) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    private fun handleError(it: Throwable) {
        vm.resultLiveData.value = PostVM.GetStickerResult(null)
        Log.d(model.tag, "${it.message}")
        val msg = it.message
        // The match ignores case, and a null message falls to the else branch and shows
        // net_error3.
        if (msg?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
