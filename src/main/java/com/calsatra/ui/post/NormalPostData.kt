/*
 * Pairs an id with a list of posts; equals and hashCode use the id alone, so two instances with
 * one id but different lists count as equal.
 */
package com.calsatra.ui.post

import com.calsatra.model.PostData

class NormalPostData(val id: String, val list: List<PostData>) {
    override fun equals(other: Any?): Boolean {
        return other != null && other is NormalPostData && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "NormalPostData(id=$id, list=$list)"
    }
}
