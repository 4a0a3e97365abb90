package com.calsatra.ui

/**
 * A state the older screens' view models post on their states LiveData (ui.base.BaseViewModel):
 * the loading and message states below, and each view model's own result classes.
 */
open class ViewState

/**
 * Loading has ended: observers close the loading dialog.
 */
object LoadingState : ViewState() {
    val HIDE: LoadingState get() = this
}

/**
 * Loading has started: observers show the loading dialog.
 */
object LoadingState2 : ViewState() {
    val SHOW: LoadingState2 get() = this
}

/**
 * An error whose message is the string resource [message].
 */
data class ErrorState(val message: Int) : ViewState()

/**
 * A failed request whose message is the string resource [message].
 */
data class ErrorState2(val message: Int) : ViewState()

/**
 * A plain message to show, the string resource [message].
 */
data class MessageState(val message: Int) : ViewState()
