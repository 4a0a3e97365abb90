package com.calsatra.owohim.common

/**
 * Asks the match chat to show (show = true) the detail card of the pet with petId.
 */
class PetDetailEvent(val show: Boolean, val petId: String)
