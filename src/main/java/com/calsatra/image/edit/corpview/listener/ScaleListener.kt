/*
 * Callbacks for the start, each step and the end of a scale.
 */
package com.calsatra.image.edit.corpview.listener

interface ScaleListener {
    fun onScaleStart()
    fun onScale(scale: Float)
    fun onScaleEnd()
}
