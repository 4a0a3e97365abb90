package com.calsatra.ui

/**
 * Results some view models post on their toast-state LiveData: the same thing as ToastState.
 */
typealias ToastData = ToastState
