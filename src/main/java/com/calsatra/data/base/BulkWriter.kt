package com.calsatra.data.base

/**
 * Bulk write support for entities
 */
interface BulkWriter<in T> {

	/**
	 * Insert a list of entities into the database
	 *
	 * @param entity entities to be inserted
	 */

	fun insertAll(vararg entity: T)
}
