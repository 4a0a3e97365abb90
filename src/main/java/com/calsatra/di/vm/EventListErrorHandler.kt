/*
 * Reports a failed event-list call: invoke forwards to handleError, which posts
 * GetEventResultFailed with an empty EventListResponse and then shows a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.di.vm.CircleVM.GetEventResultFailed
import com.calsatra.ui.event.EventListResponse

/**
 * 获取活动列表
 * 处理 API Throwable 业务
 */
class EventListErrorHandler(
    private val model: BaseViewModel,
    private val vm: CircleVM,
    private val isRef: Boolean
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable) {
        vm.mutableState.value = GetEventResultFailed(isRef, EventListResponse())
        // A message containing "(No such file or directory)" in any letter case picks
        // empty_search; every other message, including a null one, picks net_error3.
        ToastUtils.showShort(
            if (it.message?.contains("(No such file or directory)", true) == true)
                R.string.empty_search
            else
                R.string.net_error3
        )
    }
}
