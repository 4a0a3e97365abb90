/*
 * Implements sticker pack storage over StickerPackDao. On reads, the DAO's Observables are mapped
 * on every emission through two RxJava Function objects, one for single records and one for lists
 * of joined query results. Writes call the DAO directly and synchronously, with no conversion.
 */
package com.calsatra.data.owoh.whatsticker

import com.calsatra.data.base.BaseRepository

import com.calsatra.response.WhatStickerPackResponse

import io.reactivex.functions.Function
import io.reactivex.Observable

class StickerPackRepositoryImpl(dao: StickerPackDao)
	: BaseRepository<WhatStickerPackRecord, StickerPackDao>(dao), StickerPackRepository {
	/**
	 * This goes through insertAll with one element. Under Room's default insert conflict strategy,
	 * a pack whose hash is already stored fails as a duplicate primary key.
	 */
	override fun insertStickerPack(stickerPack: WhatStickerPackRecord) = dao.insertAll(stickerPack)


	override fun getStickerPack(hash: String): Observable<WhatStickerPackResponse> = dao.findByHash(hash).map(
			StickerPackRecordMapper)


	/**
	 * The delete must come before the insert, because inserting first would collide with the
	 * stored row's primary key.
	 */
	override fun insertStickerPackIfNotNull(stickerPack: WhatStickerPackRecord?) {
		// The refreshed pack replaces the stored one of the same hash (the hash is the key).
		if (stickerPack != null) dao.deleteByHash(stickerPack.editorHash)
		if(stickerPack != null) dao.insert(stickerPack)
	}


	/**
	 * Each emission of the joined query is converted as a whole list, so an empty result maps to
	 * an empty list.
	 */
	override fun getAllStickerPacks(): Observable<List<WhatStickerPackResponse>> =
			dao.findAllStickerPacks().map(
					StickerPackResultListMapper)

	override fun deleteStickerPack(hash: String) = dao.deleteByHash(hash)

	// Maps a persisted sticker pack to its response model
	private object StickerPackRecordMapper : Function<WhatStickerPackRecord, WhatStickerPackResponse> {
		@Throws(Exception::class)
		override fun apply(t: WhatStickerPackRecord): WhatStickerPackResponse =
				toResponse(t)

		private fun toResponse(record: WhatStickerPackRecord): WhatStickerPackResponse {
			return record.toResponse()
		}
	}

	// Maps sticker pack query results to response models
	private object StickerPackResultListMapper : Function<List<WhatStickerPackResult>, List<WhatStickerPackResponse>> {
		@Throws(Exception::class)
		override fun apply(t: List<WhatStickerPackResult>): List<WhatStickerPackResponse> =
				toResponseList(t)

		private fun toResponseList(records: List<WhatStickerPackResult>): List<WhatStickerPackResponse> {
			return records.map { it.toResponse() }
		}
	}

}
