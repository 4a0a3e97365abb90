/*
 * Toast state holding a resource id; instances with equal ids compare equal.
 */
package com.calsatra.ui

data class SuccessToastState(
    val resId: Int,
) : ToastState()
