/*
 * Callbacks for the down, move and up phases of a touch, each receiving the StickerView and the
 * event.
 */
package com.calsatra.video.widget.sticker

import android.view.MotionEvent

interface StickerActionListener {

    fun onActionDown(stickerView: StickerView, event: MotionEvent)

    fun onActionMove(stickerView: StickerView, event: MotionEvent)

    fun onActionUp(stickerView: StickerView, event: MotionEvent)
}
