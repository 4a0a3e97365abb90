/*
 * Reports a failed report-post request: it publishes ReportPostResultFail with errorId and logs
 * the error under the model's tag. It then shows empty_search if the message contains "(No such
 * file or directory)" in any case, otherwise net_error3.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

class PostStatusErrorHandler(val model: BaseViewModel,val viewModel: PostVM, val errorId: String) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {

            viewModel.resultLiveData.setValue(PostVM.ReportPostResultFail(errorId))
            Log.d(model.tag, "${it.message}")
            if (it.message?.contains("(No such file or directory)", true) == true)
                ToastUtils.showShort(R.string.empty_search)
            else {
                ToastUtils.showShort(R.string.net_error3)
            }

    }
}
