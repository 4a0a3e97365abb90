/*
 * Data-free singleton toast state; every reference shares the same instance.
 */
package com.calsatra.ui

object DismissToastState : ToastState()
