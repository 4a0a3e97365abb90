/*
 * Callback interface that takes a View and an integer position and returns nothing.
 */
package com.ralvotro.browsepictures

import android.view.View

interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
