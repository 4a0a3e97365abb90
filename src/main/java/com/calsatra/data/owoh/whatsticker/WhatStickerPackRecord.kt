/*
 * Room entity for a sticker pack row keyed by editorHash, with conversions to and from
 * WhatStickerPackResponse. sticker and imgCount are ignored by Room, so they are not stored, and
 * neither conversion copies them.
 */
package com.calsatra.data.owoh.whatsticker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.calsatra.response.WhatStickerPackResponse

@Entity(
		tableName = "sticker_pack",
		indices = [
			(Index(
					value = ["_editor_hash"]
			))
		]
)
data class WhatStickerPackRecord(
		@ColumnInfo(name = "_editor_hash") @PrimaryKey var editorHash: String = "",
		@ColumnInfo(name = "_identifier") var identifier: String = "",
		@ColumnInfo(name = "_publisher") var publisher: String? = "",
		@ColumnInfo(name = "_name") var name: String? = "",
		@ColumnInfo(name = "_tray_image_file" )var trayImageFile: String? = "",
		@ColumnInfo(name = "_editor_url")var editorURL: String? = "",
		@ColumnInfo(name = "_url" )var url: String? = "",
		@ColumnInfo(name = "_is_active") var active: Int? = 0,
		@ColumnInfo(name = "_owoh_image") var owohImage: String? = "",
		@Ignore var sticker: List<WhatStickerRecord> = listOf(),
		@Ignore var imgCount: Int = 0

) {
	fun toResponse(): WhatStickerPackResponse {
		val whatsticker = WhatStickerPackResponse()
		whatsticker.editorHash = editorHash
		whatsticker.identifier = identifier
		whatsticker.publisher = publisher
		whatsticker.name = name
		whatsticker.trayImageFile = trayImageFile
		whatsticker.editorUrl = editorURL
		whatsticker.url = url
		// Example: active 1 gives isActive true, while 0, null or any other number gives false.
		whatsticker.isActive = when {
			active == 1 -> true
			else -> false
		}
		whatsticker.owohImage = owohImage
		return whatsticker
	}

	// Overwrites every persisted column from the response, including the key editorHash. isActive
	// true becomes 1 and false becomes 0, so this method writes only 0 or 1.
	fun fromResponse(response: WhatStickerPackResponse) {
		editorHash = response.editorHash
		identifier = response.identifier
		publisher = response.publisher
		name = response.name
		trayImageFile = response.trayImageFile
		editorURL = response.editorUrl
		url = response.url
		active = when {
			response.isActive -> 1
			else -> 0
		}
		owohImage = response.owohImage
	}
}
