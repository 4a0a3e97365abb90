/*
 * Public selected flag alongside a private pet id not exposed to readers.
 */
package com.calsatra.owohim.event

class PetState(
    val selected: Boolean,
    private val petID: String
)
