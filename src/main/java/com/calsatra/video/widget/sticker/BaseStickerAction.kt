/*
 * Base for sticker actions that do nothing on down or move events. On release, it asks the
 * StickerView to perform the action code given by the subclass's type.
 */
package com.calsatra.video.widget.sticker

import android.view.MotionEvent

abstract class BaseStickerAction : StickerActionListener {

    protected abstract val type: Int

    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.performAction(type)
    }
}
