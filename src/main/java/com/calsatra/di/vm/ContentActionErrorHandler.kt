package com.calsatra.di.vm

import com.blankj.utilcode.util.w
import com.calsatra.AppProviders
import com.calsatra.R

class ContentActionErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM,
    private val postId: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        w.a(AppProviders.resourceProvider.getString(R.string.common_fail))
        // Reports postId as failed. w.a receives common_fail first, then the text of the throwable
        // picks the string for w.b below.
        vm.mutableState.value = PostVM.DelPostFailResult(postId)
        // Matched ignoring case. A null message falls through to net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            w.b(R.string.empty_search)
        } else {
            w.b(R.string.net_error3)
        }
    }
}
