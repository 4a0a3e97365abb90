/*
 * Toast state holding only a resource id; equality compares that id.
 */
package com.calsatra.ui

data class FailToastState(
    val resId: Int,
) : ToastState()
