/*
 * Handles a failed list request by publishing PostResultFail with no response. It then toasts
 * empty_search when the exception message contains "(No such file or directory)" in any case, and
 * net_error3 otherwise, including for a null message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

/**
 * 帖子列表错误回调 - 处理网络请求错误
 * 
 * 功能：
 * 1. 返回 PostResultFail 失败状态
 * 2. 根据错误信息显示相应提示：
 *    - 搜索为空：empty_search
 *    - 其他错误：net_error3
 * 3. 通过VM状态通知UI层
 */
class PostListErrorCallback(
    private val model: BaseViewModel,
    private val vm: PostVM
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        vm.mutableState.value = PostVM.PostResultFail(result = null)

        if (t.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
