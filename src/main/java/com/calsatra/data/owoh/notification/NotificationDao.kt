/*
 * Looks up notification rows by mid, and takes its inserts from BaseDao.
 */
package com.calsatra.data.owoh.notification

import androidx.room.Dao
import androidx.room.Query

import com.calsatra.data.base.BaseDao

/**
 * Notification table Dao
 *
 */
@Dao
interface NotificationDao : BaseDao<NotificationRecord> {
	/**
	 * Because _mid is the primary key, the returned list holds at most one record.
	 */
	@Query("SELECT * FROM notification WHERE _mid =:mid")
	suspend fun findByMid(mid: String): List<NotificationRecord>
}
