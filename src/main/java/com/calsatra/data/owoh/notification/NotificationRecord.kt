/*
 * Room entity for the notification table. Each row is a single mid column.
 */
package com.calsatra.data.owoh.notification

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Persisted notification record
 *
 * @property mid notification id
 */
@Entity(
		tableName = "notification",
		indices = [
			(Index(
					value = ["_mid"]
			))
		]
)

/**
 * _mid is the primary key and also has its own index, so lookups by mid go through the key.
 */
data class NotificationRecord(
		@ColumnInfo(name = "_mid")
		@PrimaryKey val mid: String = "")
