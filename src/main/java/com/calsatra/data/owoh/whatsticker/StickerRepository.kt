/*
 * Contract for storing the stickers of one pack, keyed by the pack's hash.
 */
package com.calsatra.data.owoh.whatsticker

import com.calsatra.data.base.BulkWriter

import com.calsatra.response.WhatSticker

import io.reactivex.Observable

interface StickerRepository : BulkWriter<WhatStickerRecord> {


	/**
	 * Stickers come back as response models.
	 */
	fun findStickers(hash: String): Observable<List<WhatSticker>>

	fun saveStickers(stickers: List<WhatSticker>, hash: String?)

	fun deleteByHash(hash: String)
}
