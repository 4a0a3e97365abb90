/*
 * Holds the download address of one sticker pack, which setStickerPack builds from the pack's url
 * field.
 */
package com.calsatra.di.vm

import com.calsatra.response.WhatSticker

class StickerItemVM() : BaseViewModel() {

    private var _packUrl = ""
    val packUrl: String
        get() = _packUrl

    fun setStickerPack(stickerPack: WhatSticker) {
        // An empty url leaves the previous value in place, which starts as an empty string.
        if (stickerPack.url.isNotEmpty()) {
            // A url starting with "http" is kept as it is; any other value is treated as a path
            // and appended to a fixed host.
            _packUrl = if (stickerPack.url.startsWith("http")) stickerPack.url else "https://whatsticker.online/${stickerPack.url}"
        }
    }
}
