/*
 * Reacts to a result only when it has failed: it may show the auth dialog and the common_fail
 * toast, and it never changes any view model state. A Map counts as failed unless it holds at
 * least one successful BaseResponse and no failed one.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.util.AuthPrompt
import java.util.Locale

/**
 * Handles results that need no state change. Success does nothing, and only failures pass
 * common_fail to ToastUtils.showLong.
 */
class SilentActionHandler(
    private val showAuth: Boolean,
) : Function1<Any?, Unit> {
    override fun invoke(resultObj: Any?) {
        when (resultObj) {
            is BaseResponse -> {
                // Only a status other than "success" acts here; a success falls through with no
                // effect.
                if (resultObj.status != "success") {
                    if (resultObj.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault()) && showAuth) {
                        AuthPrompt.showAuthDialog()
                    }
                    ToastUtils.showLong(R.string.common_fail)
                }
            }

            is Map<*, *> -> {
                // Succeeds only if at least one response succeeded and none failed
                var isAllSuccess = false
                // An empty map, or one with no BaseResponse values, leaves the flag false and so
                // shows the fail toast.
                for (entry in resultObj) {
                    val item = entry.value
                    if (item !is BaseResponse) continue
                    if (item.status == "success") {
                        isAllSuccess = true
                        continue
                    }
                    // In the Map path this dialog does not depend on showAuth.
                    if (item.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                        AuthPrompt.showAuthDialog()
                    }
                    isAllSuccess = false
                    break
                }
                if (!isAllSuccess) {
                    resultObj.apply {
                        ToastUtils.showLong(R.string.common_fail)
                    }
                } else {
                    resultObj.apply {

                    }
                }
            }

            else -> {

            }
        }
    }

}
