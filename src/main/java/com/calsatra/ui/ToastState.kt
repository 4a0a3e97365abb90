/*
 * Open, memberless base that the Dismiss, Error, Fail, Idle and Success states extend.
 */
package com.calsatra.ui

open class ToastState
