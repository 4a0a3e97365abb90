/*
 * Carries one required Boolean flag, read-only once the object is built.
 */
package com.calsatra.owohim.event

class FlagHolder(
    val flag: Boolean
)
