package com.calsatra.data.base

import androidx.room.Insert

/**
 * Base data access object for an entity
 *
 */

interface BaseDao<in T> {

	/**
	 * Insert a single entity
	 *
	 * @param entity the single entity to be inserted
	 */
	@Insert
	fun insert(entity: T)

	/**
	 * Inserts a list of entities into the database.
	 *
	 * @param entity entities to be inserted
	 */

	@Insert
	fun insertAll(vararg entity: T)


}
