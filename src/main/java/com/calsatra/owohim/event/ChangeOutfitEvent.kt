package com.calsatra.owohim.event

/**
 * The user changed their outfit; their profile page reloads.
 */
class ChangeOutfitEvent
