/*
 * Pairs an id, empty by default, with a visible flag, false by default.
 */
package com.calsatra.owohim.event

class UserStatus(
    val id: String = "",
    val visible: Boolean = false
)
