/*
 * Holds a sticker pack's title, cover, hash and count as strings copied from an update response;
 * only loadStickerPack can change them.
 */
package com.calsatra.ui.stickermaker

import com.calsatra.model.response.UpdateStickerResponse
import com.calsatra.ui.base.BaseViewModel

class MakeStickerItemPackVM : BaseViewModel() {

    var title: String = ""
        private set
    var cover: String = ""
        private set
    var hash: String = ""
        private set
    var count: String = ""
        private set

    fun loadStickerPack(stickerPack: UpdateStickerResponse) {
        title = stickerPack.title ?: ""
        cover = stickerPack.cover ?: ""
        hash = stickerPack.hash ?: ""
        // Unlike the other three fields, count gets no empty-string fallback; it is whatever
        // toString yields.
        count = stickerPack.count.toString()
    }
}
