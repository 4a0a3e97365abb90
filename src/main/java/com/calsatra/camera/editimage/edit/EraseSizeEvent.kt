/*
 * Carries the erase size bar's raw progress, on a 0 to 100 scale.
 */
package com.calsatra.camera.editimage.edit

class EraseSizeEvent {
    private var size: Int
    constructor(size: Int) {
        this.size = size
    }

    fun getSize(): Int = size
}
