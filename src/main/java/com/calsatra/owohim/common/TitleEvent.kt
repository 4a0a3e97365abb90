package com.calsatra.owohim.common

/**
 * Carries a new title for the open chat screen's bar.
 */
class TitleEvent(val title: String)
