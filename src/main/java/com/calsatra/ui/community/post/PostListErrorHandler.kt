/*
 * Reports a failed post list load by publishing PostResultFail with no response to resultLiveData,
 * before logging the message and showing a toast.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.ui.community.post.PostVM.PostResultFail

class PostListErrorHandler(private val model: BaseViewModel,
                           private val vm: PostVM) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        vm.resultLiveData.value = (PostResultFail(null))
        Log.d(model.tag, "${it.message}")
        // A message containing "(No such file or directory)" in any casing picks empty_search.
        // Anything else, null included, picks net_error3.
        it.message.orEmpty()
                .contains("(No such file or directory)", true)
                .let {
                    if (it) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
    }
}
