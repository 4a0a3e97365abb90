package com.calsatra.data.owoh.notification

import com.calsatra.data.base.BulkWriter

/**
 * Repository for notification records
 *
 */
interface NotificationRepository : BulkWriter<NotificationRecord> {

	/**
	 * Fetch all persisted notification records for a specific mid
	 *
	 * @return list of persisted records
	 */

	suspend fun findByMid(mid: String): List<NotificationRecord>

}
