/*
 * Pairs an error message with its API tag as a ToastState.
 */
package com.calsatra.api2

import com.calsatra.ui.ToastState

data class AnyErrorResult(
    var errorMsg: String? = "",
    var apiTag: String? = ""
) : ToastState()
