package com.calsatra.owohim.event

/**
 * A pet's reminders changed; the pet page reloads the pet.
 */
class RemindUpdateEvent
