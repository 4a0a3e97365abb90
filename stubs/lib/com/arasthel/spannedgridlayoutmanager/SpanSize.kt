/* Stand-in for SpannedGridLayoutManager (com.arasthel:spannedgridlayoutmanager), which no registry serves. */
package com.arasthel.spannedgridlayoutmanager

/** How many cells an item takes: width across, height down (for a vertical grid). */
data class SpanSize(val width: Int, val height: Int)
