/*
 * Keeps one region string privately; readers see only the object's type.
 */
package com.calsatra.owohim.event

class RegionHolder(
    private val region: String
)
