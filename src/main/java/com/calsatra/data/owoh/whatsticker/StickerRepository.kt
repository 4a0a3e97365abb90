package com.calsatra.data.owoh.whatsticker

import com.calsatra.data.base.BulkWriter

import com.calsatra.response.WhatSticker

import io.reactivex.p

interface StickerRepository : BulkWriter<WhatStickerRecord> {


	fun findStickers(hash: String): p<List<WhatSticker>>

	/**
	 * hash may be null; the implementation stores it as an empty editor hash.
	 */
	fun saveStickers(stickers: List<WhatSticker>, hash: String?)

	fun deleteByHash(hash: String)
}
