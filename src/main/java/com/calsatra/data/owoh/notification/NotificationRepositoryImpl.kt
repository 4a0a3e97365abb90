package com.calsatra.data.owoh.notification

import com.calsatra.data.base.BaseRepository

/**
 * Repository implementation for notification records
 *
 * @param dao data access object for notification records
 */
class NotificationRepositoryImpl(
		dao: NotificationDao
) : BaseRepository<NotificationRecord, NotificationDao>(dao),
		NotificationRepository {


	/**
	 * Reads go straight to the dao, and writes come from BaseRepository.insertAll.
	 */
	override suspend fun findByMid(mid: String): List<NotificationRecord> = dao.findByMid(mid)

}
