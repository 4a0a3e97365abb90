/*
 * Sticker action that moves the current sticker as the touch moves. On release, it reports that
 * sticker as edited to the view's operation listener, doing nothing if there is no sticker or no
 * listener.
 */
package com.calsatra.video.widget.sticker

import android.view.MotionEvent

class EditAction : StickerActionListener {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {
    }

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        stickerView.moveCurrentSticker(event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        val sticker = stickerView.currentSticker
        sticker?.let {
            stickerView.onStickerOperationListener?.onStickerEdited(it)
        }
    }
}
