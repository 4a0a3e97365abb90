/*
 * Event carrying the saved cropped PNG's path to subscribers.
 */
package com.calsatra.camera.editimage.edit

class CutImageSavedEvent {
    private var path: String
    constructor(path: String) {
        this.path = path
    }

    fun getPath(): String = path
}
