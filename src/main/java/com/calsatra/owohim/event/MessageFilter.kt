/*
 * Holds filter text plus two flags; by default system messages are included and deleted ones are
 * excluded.
 */
package com.calsatra.owohim.event

class MessageFilter(val filter: String, val includeSystem: Boolean = true, val includeDeleted: Boolean
= false)
