/*
 * Stores and reads the stickers that belong to a pack hash over WhatStickerDao. On save, each
 * response is turned into a record one at a time. On read, lists of records are mapped back to
 * responses on every emission.
 */
package com.calsatra.data.owoh.whatsticker

import com.calsatra.data.base.BaseRepository

import com.calsatra.response.WhatSticker

import io.reactivex.functions.Function
import io.reactivex.Observable

class StickerRepositoryImpl(dao: WhatStickerDao)
	: BaseRepository<WhatStickerRecord, WhatStickerDao>(dao), StickerRepository {

	override fun findStickers(hash: String): Observable<List<WhatSticker>> =
			dao.findSticker(hash).map(
					StickerRecordListMapper)

	override fun deleteByHash(hash: String) = dao.deleteByHash(hash)

	/**
	 * A null hash is stored as an empty string, and an empty list writes nothing. Each sticker is
	 * its own insert call, not one transaction.
	 */
	override fun saveStickers(stickers: List<WhatSticker>, hash: String?) {
		stickers.forEach {
			saveSticker(it, hash ?: "")
		}
	}

	private fun saveSticker(sticker: WhatSticker, hash: String) {
		val stickerRecord = WhatStickerRecord()
		stickerRecord.fromResponse(sticker, hash)
		// Insert order decides read order, because findSticker sorts by rowid.
		dao.insertAll(stickerRecord)
	}

	// Maps persisted sticker records to response models
	private object StickerRecordListMapper :
			Function<List<WhatStickerRecord>, List<WhatSticker>> {
		@Throws(Exception::class)
		override fun apply(t: List<WhatStickerRecord>): List<WhatSticker> =
				toResponseList(t)

		private fun toResponseList(records: List<WhatStickerRecord>): List<WhatSticker> {
			return records.map { it.toResponse() }
		}
	}

}
