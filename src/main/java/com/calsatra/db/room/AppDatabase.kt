package com.calsatra.db.room

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ralvotro.arch.App

/**
 * The older screens' local post cache (posts.db): the posts each list last showed, so a list can
 * page on from what it holds and a detail page can still show a post when the network fails.
 */
class AppDatabase private constructor() : SQLiteOpenHelper(App.context, "posts.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE post (post_id TEXT NOT NULL, list_key TEXT NOT NULL, json TEXT NOT NULL, position INTEGER NOT NULL, PRIMARY KEY (post_id, list_key))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS post")
        onCreate(db)
    }

    /** Also named DbManager: the older view models call AppDatabase.DbManager.clearAll(). */
    companion object DbManager {
        private var instance: AppDatabase? = null

        @Synchronized
        fun get(): AppDatabase = instance ?: AppDatabase().also { instance = it }

        /** Drops every cached post (log-out). */
        fun clearAll() {
            get().writableDatabase.delete("post", null, null)
        }
    }
}
