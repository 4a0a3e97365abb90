/*
 * Describes a hashtag: its group and chat room IDs, counts, cover image, and a list of typed
 * content items. Unlike the other classes here, its identity rests on id alone.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName

class HashTagBo (
    @SerializedName("id")
    val id: String = "0",
    @SerializedName("hashtag")
    val hashtag: String = "",
    @SerializedName("groupID")
    val groupId: String = "",
    @SerializedName("chatRoomID")
    val chatRoomId: String = "",
    @SerializedName("memberCount")
    val memberCount: String = "",
    @SerializedName("coverImage")
    val coverImage: String = "",
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("readCount")
    val readCount: Int = 0,
    @SerializedName("lastPostTime ")
    val lastPostTime: String? = "",
    @SerializedName("data")
    val data: List<HashTagContentBo> = emptyList()
) {

    /**
     * Equality and hashCode use only id. Two tags with the same id but different counts or content
     * are equal, and a set keeps only the first one added.
     */
    override fun equals(other: Any?): Boolean {
        return other is HashTagBo && other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "HashTagBo(id=$id, hashtag=$hashtag, groupID=$groupId, chatRoomID=$chatRoomId, memberCount=$memberCount, coverImage=$coverImage, total=$total, readCount=$readCount, lastPostTime=$lastPostTime, data=$data)"
    }

}
