/*
 * Sticker action that ignores down and move events and removes the view's current sticker when the
 * touch is released.
 */
package com.calsatra.video.widget.sticker

import android.view.MotionEvent

class DeleteAction : StickerActionListener {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {
    }

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.removeCurrentSticker()
    }
}
