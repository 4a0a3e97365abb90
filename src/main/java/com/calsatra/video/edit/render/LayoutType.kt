package com.calsatra.video.edit.render

/**
 * The slots of the filter chains, in drawing order: the camera renderer's (input, colour, sticker,
 * camera, display) and the player's (Slot: OES input, primary, blend, overlay, output).
 */
class LayoutType {
    companion object {
        @JvmStatic fun inputIndex() = 0
        @JvmStatic fun colorIndex() = 1
        @JvmStatic fun stickerIndex() = 2
        @JvmStatic fun cameraIndex() = 3
        @JvmStatic fun displayIndex() = 4
    }

    object Slot {
        @JvmStatic fun oesInput() = 0
        @JvmStatic fun primary() = 1
        @JvmStatic fun blend() = 2
        @JvmStatic fun overlay() = 3
        @JvmStatic fun output() = 4
    }
}
