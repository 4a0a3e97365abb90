/*
 * Two callbacks: one receives a View, the other a View and a position.
 */
package com.ralvotro.browsepictures

import android.view.View

interface OnViewClickListener {
    fun onViewClick(view: View)

    fun onViewItemClick(adapterView: View, position: Int)
}
