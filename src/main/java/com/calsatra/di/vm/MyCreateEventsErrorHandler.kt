/*
 * Handles a failed call by posting GetMyEventsResult with true and an empty MyEventListResponse,
 * then showing a short toast; invoke just forwards to handleError.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.di.vm.CircleVM.GetMyEventsResult
import com.calsatra.ui.event.MyEventListResponse

class MyCreateEventsErrorHandler(
    private val model: BaseViewModel,
    private val vm: CircleVM
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable){
        vm.mutableState.value = GetMyEventsResult(true, MyEventListResponse())
        // A case-insensitive "(No such file or directory)" in the message selects empty_search;
        // any other message, including a null one, shows net_error3.
        ToastUtils.showShort(
            if (it.message?.contains("(No such file or directory)", true) == true)
                R.string.empty_search
            else
                R.string.net_error3
        )
    }

}
