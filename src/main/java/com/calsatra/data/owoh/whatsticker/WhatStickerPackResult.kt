/*
 * Row shape of the joined pack summary query in StickerPackDao. It is converted to a response with
 * nulls replaced by empty strings and zero.
 */
package com.calsatra.data.owoh.whatsticker

import androidx.room.ColumnInfo

import com.calsatra.response.WhatStickerPackResponse

data class WhatStickerPackResult(
		@ColumnInfo(name = "_editor_hash") val editorHash: String? = "",
		@ColumnInfo(name = "_name") val name: String? = "",
		@ColumnInfo(name = "_publisher") val publisher: String? = "",
		@ColumnInfo(name = "_tray_image_file") val trayImageFile: String? = "",
		@ColumnInfo(name = "img_count") val imgCount: Int? = 0
) {
	/**
	 * Only these five fields are set. identifier, url, active state and the rest keep whatever the
	 * response constructor gives them.
	 */
	fun toResponse() : WhatStickerPackResponse {
		val whatStickerPackResponse = WhatStickerPackResponse()
		whatStickerPackResponse.editorHash = editorHash ?: ""
		whatStickerPackResponse.name = name ?: ""
		whatStickerPackResponse.publisher = publisher ?: ""
		whatStickerPackResponse.trayImageFile = trayImageFile ?: ""
		whatStickerPackResponse.imgCount = imgCount ?: 0
		return whatStickerPackResponse
	}
}
