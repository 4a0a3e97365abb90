/*
 * Room queries on the sticker table, scoped to one pack hash. findSticker returns rows in
 * insertion (rowid) order, and deleteByHash removes every sticker of that pack.
 */
package com.calsatra.data.owoh.whatsticker

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.calsatra.data.base.BaseDao

import io.reactivex.Observable

@Dao
interface WhatStickerDao : BaseDao<WhatStickerRecord> {

	@Transaction
	@Query("SELECT * FROM sticker WHERE _editor_hash =:hash ORDER BY rowid")
	fun findSticker(hash: String): Observable<List<WhatStickerRecord>>

	@Transaction
	@Query("DELETE FROM sticker WHERE _editor_hash =:hash")
	fun deleteByHash(hash: String): Unit
}
