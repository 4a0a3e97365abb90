/*
 * Sticker action that asks the view to perform action type 1 on release.
 */
package com.calsatra.video.widget.sticker

class ZoomAction : BaseStickerAction() {

    override val type = 1

}
