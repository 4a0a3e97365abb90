/*
 * Wraps the shareCount value from a response, with equality based on that single number.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

class AddViewCountData(
        @SerializedName("shareCount") val shareCount: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddViewCountData) return false
        if (shareCount != other.shareCount) return false
        return true
    }

    override fun hashCode(): Int {
        // The count itself is the hash, so a count of 5 hashes to 5 and equal counts always hash
        // alike.
        return shareCount
    }

    override fun toString(): String {
        return "AddViewCountData(shareCount=$shareCount)"
    }

}
