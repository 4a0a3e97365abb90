/*
 * Carries one filter string as a read-only public property.
 */
package com.calsatra.owohim.event

class FilterHolder(
    val filter: String
)
