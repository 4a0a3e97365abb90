/*
 * Wraps a no-argument callback as a click handler, ignoring the view.
 */
package com.calsatra.ui.post

import android.view.View

internal class ItemViewClickCallback(private val callback: () -> Unit) : (View) -> Unit {
    override fun invoke(p1: View) {
        callback()
    }
}
