package com.calsatra.owohim.event

/**
 * Asks the home to sync its data.
 */
class SyncEvent
