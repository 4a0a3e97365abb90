package com.calsatra.ui

/**
 * The older screens' one-shot events (ui.base.BaseViewModel.events) are the same thing as the
 * current EmptyState events.
 */
typealias BaseEvent = EmptyState
