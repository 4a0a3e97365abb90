/*
 * Carries one pet id string, fixed at construction and publicly readable.
 */
package com.calsatra.owohim.event

class PetIdHolder(
    val petID: String
)
