/*
 * Data-free singleton toast state, shared as one instance across uses.
 */
package com.calsatra.ui

object IdleToastState : ToastState()
