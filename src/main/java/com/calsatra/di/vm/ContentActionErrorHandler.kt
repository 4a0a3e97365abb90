package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R

class ContentActionErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM,
    private val postId: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ToastUtils.showLong(AppProviders.resourceProvider.getString(R.string.common_fail))
        // Reports postId as failed. ToastUtils.showLong receives common_fail first, then the text of the throwable
        // picks the string for ToastUtils.showShort below.
        vm.mutableState.value = PostVM.DelPostFailResult(postId)
        // Matched ignoring case. A null message falls through to net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
