package com.calsatra.owohim.event

/**
 * Asks the personal page to reload its user and pets.
 */
class UserAndPetRefreshEvent
