/*
 * Room queries on sticker_pack: a joined summary of every pack with its sticker count, a lookup by
 * hash and a delete by hash. Inserts are inherited from BaseDao.
 */
package com.calsatra.data.owoh.whatsticker

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.calsatra.data.base.BaseDao

import io.reactivex.Observable

@Dao
interface StickerPackDao : BaseDao<WhatStickerPackRecord> {

	/**
	 * The INNER JOIN drops packs that have no sticker rows. count(*) gives the number of joined
	 * stickers per pack as img_count, and rows come newest rowid first.
	 */
	@Transaction
	@Query("SELECT s._editor_hash, _name, _publisher, _tray_image_file, count(*) as img_count " +
			"FROM sticker_pack AS s INNER JOIN sticker AS i " +
			"ON s._editor_hash = i._editor_hash GROUP BY s._editor_hash ORDER BY s.rowid DESC")
	fun findAllStickerPacks(): Observable<List<WhatStickerPackResult>>

	@Transaction
	@Query("SELECT * FROM sticker_pack WHERE _editor_hash =:hash")
	fun findByHash(hash: String): Observable<WhatStickerPackRecord>

	@Transaction
	@Query("DELETE FROM sticker_pack WHERE _editor_hash =:hash")
	fun deleteByHash(hash: String): Unit

}
