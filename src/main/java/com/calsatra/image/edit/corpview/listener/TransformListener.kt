/*
 * Callbacks for a transform's start, progress ticks and completion.
 */
package com.calsatra.image.edit.corpview.listener

interface TransformListener {
    fun onStart()
    fun onTick(progress: Long)
    fun onComplete(listener: ScaleListener?)
}
