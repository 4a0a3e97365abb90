/*
 * Reacts to a thrown comment request error by showing a failure toast, publishing a
 * CommentResultFail with a null payload, and logging the message under the model's tag, then
 * showing a second toast chosen from the message text.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

class PostVMCommentErrorHandler(private val model:BaseViewModel
                                ,private val vm: PostVM
): (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it:Throwable){
        ToastUtils.showLong(R.string.comment_fail)
        vm.resultLiveData.value = (PostVM.CommentResultFail(null))
        Log.d(model.tag,it.message ?: "")
        // The match ignores case. A null message makes the check false, so it falls to the
        // net_error3 toast.
        if(it.message?.contains("(No such file or directory)",true) == true){
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
