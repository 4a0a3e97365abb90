/*
 * Room database holding the sticker_pack and sticker tables, with one DAO exposed for each.
 */
package com.calsatra.data.owoh.whatsticker

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
		version = 1,
		exportSchema = false,
		entities = [
			(WhatStickerPackRecord::class),
			(WhatStickerRecord::class)
		]
)

abstract class WhatStickerDatabase : RoomDatabase() {

	abstract fun stickerPackDao(): StickerPackDao

	abstract fun stickerDao(): WhatStickerDao
}
