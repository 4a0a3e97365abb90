/*
 * Room entity for one sticker, linked to its pack through editorHash, with conversions to and from
 * WhatSticker.
 */
package com.calsatra.data.owoh.whatsticker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

import com.calsatra.response.WhatSticker

/**
 * The key is _sticker_id alone, so the same id cannot be stored under two pack hashes.
 */
@Entity(
		tableName = "sticker",
		primaryKeys = ["_sticker_id"],
		indices = [
			(Index(
					value = ["_sticker_id"]
			))
		]
)

data class WhatStickerRecord(
		@ColumnInfo(name = "_sticker_id") var stickerId: String = "",
		@ColumnInfo(name = "_url") var url: String = "",
		@ColumnInfo(name = "_editor_hash") var editorHash: String = ""

) {
	// editorHash is not carried into the response.
	fun toResponse(): WhatSticker {
		val whatsticker = WhatSticker()
		whatsticker.id = stickerId
		whatsticker.url = url
		return whatsticker
	}

	fun fromResponse(response: WhatSticker, hash: String) {
		editorHash = hash
		stickerId = (response.id)
		url = response.url
	}
}
