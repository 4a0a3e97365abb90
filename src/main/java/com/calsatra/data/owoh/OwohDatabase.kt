/*
 * Room database holding one table, notification, whose rows are read and written through the DAO
 * returned by notificationDao().
 */
package com.calsatra.data.owoh

import androidx.room.Database
import androidx.room.RoomDatabase

import com.calsatra.data.owoh.notification.NotificationDao
import com.calsatra.data.owoh.notification.NotificationRecord

/**
 * Room database, holds all entity information
 *
 */

@Database(
		version = 3,
		exportSchema = false,
		entities = [
			(NotificationRecord::class)
		]
)

abstract class OwohDatabase : RoomDatabase() {

	abstract fun notificationDao(): NotificationDao
}
