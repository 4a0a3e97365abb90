/*
 * Callback interface that takes a View and a position and returns a Boolean to its caller.
 */
package com.ralvotro.browsepictures

import android.view.View

interface OnItemLongClickListener {
    fun onItemLongClick(view: View, position: Int): Boolean
}
