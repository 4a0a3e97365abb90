/*
 * Pairs a selected flag with a pet id string, both read-only.
 */
package com.calsatra.owohim.event

class PetSelection(
    val selected: Boolean,
    val petID: String
)
