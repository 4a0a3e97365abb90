package com.calsatra.db.room

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.calsatra.model.Comment
import com.calsatra.model.PostData
import com.google.gson.Gson

/**
 * Reads and writes the cached posts of [AppDatabase]. A list's rows keep the order they were
 * stored in; storing a post again under the same list replaces its row.
 */
object PostDao {
    private val gson = Gson()

    private val db: SQLiteDatabase get() = AppDatabase.get().writableDatabase

    fun toEntities(posts: List<PostData>?, key: String): List<PostEntity> =
        posts.orEmpty().map { PostEntity(it.id, key, gson.toJson(it)) }

    fun toPost(entity: PostEntity): PostData = gson.fromJson(entity.json, PostData::class.java)

    fun toPostList(entities: List<PostEntity>?): List<PostData>? = entities?.map { toPost(it) }

    /** Stores the posts at the end of their lists (a post already stored there keeps its place). */
    fun insert(entities: List<PostEntity>) {
        val db = db
        db.beginTransaction()
        try {
            for (e in entities) {
                val values = ContentValues().apply {
                    put("post_id", e.postId)
                    put("list_key", e.key)
                    put("json", e.json)
                }
                if (db.update("post", values, "post_id = ? AND list_key = ?", arrayOf(e.postId, e.key)) == 0) {
                    values.put("position", nextPosition(db, e.key))
                    db.insert("post", null, values)
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Writes the rows' JSON back (rows read from the cache and changed). */
    fun update(entities: List<PostEntity>) {
        for (e in entities) {
            val values = ContentValues().apply { put("json", e.json) }
            db.update("post", values, "post_id = ? AND list_key = ?", arrayOf(e.postId, e.key))
        }
    }

    /** Drops the rows (a deleted or hidden post). */
    fun delete(entities: List<PostEntity>) {
        for (e in entities) db.delete("post", "post_id = ? AND list_key = ?", arrayOf(e.postId, e.key))
    }

    /** Every cached copy of a post, whatever list holds it. */
    fun findByPostId(postId: String): List<PostEntity> =
        query("post_id = ?", arrayOf(postId), null)

    /** The rows of one list, in list order. */
    fun findByKey(key: String): List<PostEntity> =
        query("list_key = ?", arrayOf(key), null)

    /** How many posts of the list follow [lastPostId] (all of them when it is not in the list). */
    fun countAfter(lastPostId: String, key: String): Int = rowsAfter(lastPostId, key).size

    /** Up to [count] posts of the list that follow [lastPostId]. */
    fun loadAfter(lastPostId: String, key: String, count: Int): List<PostData> =
        rowsAfter(lastPostId, key).take(count).map { toPost(it) }

    /** The posts as the list has them cached: each post's stored copy where there is one. */
    fun syncWithCache(posts: List<PostData>?, key: String): List<PostData> {
        val cached = findByKey(key).associateBy { it.postId }
        return posts.orEmpty().map { post -> cached[post.id]?.let { toPost(it) } ?: post }
    }

    /** Stores the comments on every cached copy of the post (none when the id is unknown). */
    fun saveComments(postId: String?, comments: ArrayList<Comment>) {
        val rows = findByPostId(postId ?: return)
        for (row in rows) {
            val post = toPost(row)
            post.comments = comments
            row.json = gson.toJson(post)
        }
        update(rows)
    }

    private fun rowsAfter(lastPostId: String, key: String): List<PostEntity> {
        val rows = findByKey(key)
        val index = rows.indexOfFirst { it.postId == lastPostId }
        return if (index < 0) rows else rows.subList(index + 1, rows.size)
    }

    private fun nextPosition(db: SQLiteDatabase, key: String): Long =
        db.rawQuery("SELECT IFNULL(MAX(position), -1) + 1 FROM post WHERE list_key = ?", arrayOf(key)).use {
            it.moveToFirst()
            it.getLong(0)
        }

    private fun query(selection: String, args: Array<String>, limit: String?): List<PostEntity> =
        db.query("post", arrayOf("post_id", "list_key", "json", "position"), selection, args, null, null, "position", limit).use { c ->
            val list = ArrayList<PostEntity>()
            while (c.moveToNext()) list.add(PostEntity(c.getString(0), c.getString(1), c.getString(2), c.getLong(3)))
            list
        }
}
