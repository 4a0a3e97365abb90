/*
 * Carries a message resource id; the default throwable makes two default-built instances with
 * equal ids unequal.
 */
package com.calsatra.ui

data class ErrorToastState(
    val resId: Int,
    private val error: Throwable = Throwable("error"),
) : ToastState()
