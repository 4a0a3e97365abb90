package com.calsatra.owohim.event

/**
 * Asks the personal page to show the stored current user again.
 */
class RefreshPersonalFragmentEvent
