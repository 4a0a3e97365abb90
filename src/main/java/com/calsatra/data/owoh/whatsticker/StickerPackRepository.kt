package com.calsatra.data.owoh.whatsticker

import com.calsatra.data.base.BulkWriter

import com.calsatra.response.WhatStickerPackResponse

import io.reactivex.p

interface StickerPackRepository : BulkWriter<WhatStickerPackRecord> {

	fun getAllStickerPacks(): p<List<WhatStickerPackResponse>>

	fun getStickerPack(hash: String): p<WhatStickerPackResponse>

	fun insertStickerPack(stickerPack: WhatStickerPackRecord)

	fun deleteStickerPack(hash: String)

	/**
	 * Does nothing for null, so callers can pass an optional pack without checking it.
	 */
	fun insertStickerPackIfNotNull(stickerPack: WhatStickerPackRecord?)

}
