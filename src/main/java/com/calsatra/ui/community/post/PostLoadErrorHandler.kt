/*
 * Reports a failed hide request: it publishes HidePostResultFail keyed by postId and logs the
 * message under the model's tag. It then shows empty_search when the message mentions a missing
 * file, otherwise net_error3.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

class PostLoadErrorHandler(val model: BaseViewModel, val viewModel: PostVM, val postId: String) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.resultLiveData.setValue(PostVM.HidePostResultFail(postId))
        Log.d(model.tag, "${it.message}")
        if (it.message?.contains("(No such file or directory)", true) == true)
            ToastUtils.showShort(R.string.empty_search)
        else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
