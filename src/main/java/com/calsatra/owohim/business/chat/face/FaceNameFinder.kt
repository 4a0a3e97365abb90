/*
 * Finds a sticker's image by id across all cached packs. It returns the gif if one is set,
 * otherwise the png, and an empty string when nothing matches.
 */
package com.calsatra.owohim.business.chat.face

import com.calsatra.model.StickerPack
import com.calsatra.util.CacheUtil

class FaceNameFinder{
    fun findNameById(id:String):String{
        var icon = ""
        CacheUtil.getUsableStickers().forEach{ stickerPack: StickerPack ->
            stickerPack.icons.forEach {

                // The scan does not stop at a match, so when ids repeat the last match wins.
                if(id == it.id) {
                    val gif = it.gif ?: ""
                    if(gif.isNullOrEmpty())
                    icon = it.png?:""
                    else
                        icon = gif
                }
            }
        }
        return icon
    }
}
