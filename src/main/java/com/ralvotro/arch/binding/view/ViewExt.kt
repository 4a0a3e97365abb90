/*
 * Kotlin extensions on View for wrapped click listeners, single-side padding, height, child access
 * by index and visibility.
 */
package com.ralvotro.arch.binding.view

import android.view.View
import android.view.ViewGroup
import com.ralvotro.arch.binding.SafeClickListener

/**
 * ViewExt
 *
 * @description View 在 kotlin 中的扩展方法
 */

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

fun View.setPaddingLeft(padding: Int) {
    setPadding(padding, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(padding: Int) {
    setPadding(paddingLeft, paddingTop, padding, paddingBottom)
}

/**
 * Top and bottom go through relative padding, which keeps start and end, while left and right use
 * absolute padding.
 */
fun View.setPaddingTop(padding: Int) {
    setPaddingRelative(paddingStart, padding, paddingEnd, paddingBottom)
}

fun View.setPaddingBottom(padding: Int) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, padding)
}

fun View.setHeight(height: Int) {
    layoutParams?.run {
        // Assigning the params back makes the view take the new height. A view without layout
        // params is left unchanged.
        this.height = height
        layoutParams = this
    }
}

operator fun ViewGroup.get(index: Int): View {
    return getChildAt(index)
}

fun View.visible() {
    // Writes only on a change, so an already visible view is not touched.
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}
