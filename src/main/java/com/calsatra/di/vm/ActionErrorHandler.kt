/*
 * Handles a failed IM login request by resetting CircleVM to a failed LoginIMState, then showing a
 * short toast chosen from the throwable's message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import kotlin.jvm.internal.Lambda

class ActionErrorHandler(private val model: BaseViewModel, private val vm: CircleVM) : Lambda<Unit>(1),
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        vm.mutableState.value = CircleVM.LoginIMState(false)
        when {
            // A message naming a missing file, with any letter case, gets the empty-search text; a
            // null or any other message gets the network-error text.
            it.message?.contains(
                "(No such file or directory)",
                ignoreCase = true
            ) == true -> ToastUtils.showShort(R.string.empty_search)
            else -> ToastUtils.showShort(R.string.net_error3)
        }
    }
}
