package com.calsatra.db.room

/**
 * One cached copy of a post: the post's JSON as it was last shown under one list (key, e.g.
 * "HOMEPAGE,<tab id>" or "PERSONAL,<user id>"), in the order the list had it.
 */
class PostEntity(
    var postId: String,
    var key: String,
    var json: String,
    var position: Long = 0
) {
    fun setData(json: String) {
        this.json = json
    }
}
