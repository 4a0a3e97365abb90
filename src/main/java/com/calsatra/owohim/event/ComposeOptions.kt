/*
 * Holds a required enabled flag, optional title, pinned flag and private subtitle.
 */
package com.calsatra.owohim.event

class ComposeOptions(
    val enabled: Boolean,
    val title: String? = "",
    val pinned: Boolean = false,
    private val subtitle: String? = ""
)
