/*
 * Carries a name string that defaults to empty when none is given.
 */
package com.calsatra.owohim.event

class NameHolder(
    val name: String = ""
)
