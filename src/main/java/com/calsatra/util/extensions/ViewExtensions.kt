package com.calsatra.util.extensions

import android.view.View
import com.calsatra.util.ext.click as safeClick

/** A view shown, or hidden (GONE), and its guarded click, under the names the legacy publish adapters use. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.click(onClick: (View) -> Unit) = safeClick(onClick)
