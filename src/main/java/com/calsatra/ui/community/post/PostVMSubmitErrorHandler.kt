/*
 * On a thrown error, publishes DelCommentFailResult with the comment and isReply this handler
 * holds and logs the message under the model's tag, using an empty string if null. It then shows a
 * short toast: empty_search if the message contains "(No such file or directory)" regardless of
 * case, otherwise net_error3.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.model.Comment
import com.calsatra.ui.base.BaseViewModel

class PostVMSubmitErrorHandler(private val model: BaseViewModel
                         ,private val vm: PostVM
                         ,private val comment: Comment
                         ,private val isReply: Boolean) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable){
        vm.resultLiveData.value = (PostVM.DelCommentFailResult(comment, isReply))
        Log.d(model.tag,it.message ?: "")
        if(it.message?.contains("(No such file or directory)",true) == true){
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
