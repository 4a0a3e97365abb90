/*
 * Holds a width and a height in mutable fields. Each setter returns the same instance, so calls
 * can be chained.
 */
package com.calsatra.video.model

class SizeConfig {
    private var width = 0
    private var height = 0

    fun setWidth(width: Int): SizeConfig {
        this.width = width
        return this
    }

    fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int): SizeConfig {
        this.height = height
        return this
    }
}
