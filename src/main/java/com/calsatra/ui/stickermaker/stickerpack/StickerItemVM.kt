/*
 * Keeps the id of the sticker pack bound to one list item; only bindStickerPack sets it.
 */
package com.calsatra.ui.stickermaker.stickerpack

import com.calsatra.model.StickerPack
import com.calsatra.ui.base.BaseViewModel

class StickerItemVM : BaseViewModel() {
    var packId = ""
        private set

    fun bindStickerPack(stickerPack: StickerPack) {
        packId = stickerPack.packId
    }

}
