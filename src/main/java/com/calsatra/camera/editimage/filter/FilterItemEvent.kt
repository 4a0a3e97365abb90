/*
 * Event holding the list position of a filter row that was clicked.
 */
package com.calsatra.camera.editimage.filter

class FilterItemEvent(private val position: Int) {
    fun getPosition(): Int = position
}
