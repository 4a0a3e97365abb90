/*
 * Contract for sticker pack storage. Packs are handed out as response models and taken in as
 * records.
 */
package com.calsatra.data.owoh.whatsticker

import com.calsatra.data.base.BulkWriter

import com.calsatra.response.WhatStickerPackResponse

import io.reactivex.Observable

interface StickerPackRepository : BulkWriter<WhatStickerPackRecord> {

	fun getAllStickerPacks(): Observable<List<WhatStickerPackResponse>>

	fun getStickerPack(hash: String): Observable<WhatStickerPackResponse>

	fun insertStickerPack(stickerPack: WhatStickerPackRecord)

	fun deleteStickerPack(hash: String)

	/**
	 * A null pack causes no write.
	 */
	fun insertStickerPackIfNotNull(stickerPack: WhatStickerPackRecord?)

}
