package com.calsatra.data.base

/**
 * Base repository that delegates writes to a [BaseDao]
 *
 */
abstract class BaseRepository<in T, out R : BaseDao<T>>(
		protected val dao: R) : BulkWriter<T> {

	/**
	 * Spreads the vararg array so the dao gets each entity as a separate argument.
	 */
	override fun insertAll(vararg entity: T) {
		dao.insertAll(*entity)

	}
}
