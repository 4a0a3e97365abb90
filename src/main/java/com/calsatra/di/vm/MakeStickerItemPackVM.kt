/*
 * Holds the display strings for one sticker pack; the setters are private, so only bindStickerPack
 * changes them.
 */
package com.calsatra.di.vm

import com.calsatra.response.WhatStickerPackResponse

class MakeStickerItemPackVM : BaseViewModel() {
    var imageUrl = ""
        private set

    var title = ""
        private set

    var author = ""
        private set

    var stickerCount = ""
        private set

    fun bindStickerPack(stickerPack: WhatStickerPackResponse){
        title = stickerPack.name ?: ""
        author = stickerPack.publisher ?: ""
        stickerCount = stickerPack.imgCount.toString()

        val imgUrl = stickerPack.trayImageFile
        // A null or empty tray file leaves imageUrl at its current value. A value starting with
        // "http" is kept as it is, and any other value is prefixed with a fixed host.
        if(!imgUrl.isNullOrEmpty()) {
            imageUrl = when {
                imgUrl.startsWith("http") -> {
                    imgUrl
                }
                else -> {
                    "https://whatsticker.online/$imgUrl"
                }
            }
        }
    }
}
