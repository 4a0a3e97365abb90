package com.calsatra.util.ext

import android.view.View
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/*
 * The safe click listener (com.ralvotro.arch.binding.view.setSafeOnClickListener: repeated taps
 * inside its interval count once) under the names the legacy screens set it by.
 */

fun View.clicks(singleClick: (View) -> Unit) = setSafeOnClickListener(singleClick)

fun View.click(onClick: (View) -> Unit) = setSafeOnClickListener(onClick)

fun View.onClick(onClick: (View) -> Unit) = setSafeOnClickListener(onClick)

fun View.setOnClick(onClick: (View) -> Unit) = setSafeOnClickListener(onClick)

fun View.setClickListener(onClick: (View) -> Unit) = setSafeOnClickListener(onClick)

/** The same listener set through an object, as some screens call it. */
object ViewClicks {
    fun click(view: View, onClick: (View) -> Unit) = view.setSafeOnClickListener(onClick)

    fun setOnClick(view: View, onClick: (View) -> Unit) = view.setSafeOnClickListener(onClick)
}
