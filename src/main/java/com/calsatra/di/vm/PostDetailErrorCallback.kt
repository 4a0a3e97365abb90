/*
 * Handles a failed post-detail request by first clearing the detail state with a null post, then
 * showing a short toast whose text depends on the exception message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

/**
 * 帖子详情错误回调 - 处理详情请求错误
 * 
 * 功能：
 * 1. 返回 PostWithArticleResult(null) 空结果
 * 2. 根据错误信息显示相应提示：
 *    - 搜索为空：empty_search
 *    - 其他错误：net_error3
 */
class PostDetailErrorCallback(
    private val model: BaseViewModel,
    private val vm: PostVM
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        vm.mutableState.value = PostVM.PostWithArticleResult(
            postData = null
        )

        // The match ignores case, and a null message falls through to net_error3.
        if (t.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
