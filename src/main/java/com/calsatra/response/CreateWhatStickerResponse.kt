/*
 * Holds a sticker's id, image file, emojis and pack id, read as strings from a reply under JSON
 * names that match the property names.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class CreateWhatStickerResponse(
        @SerializedName(value = "id")
        var id: String = "",
        @SerializedName(value = "image_file")
        var image_file: String = "",
        @SerializedName(value = "emojis")
        var emojis: String = "",
        @SerializedName(value = "pack_id")
        var pack_id: String = ""
) : BaseResponse()
