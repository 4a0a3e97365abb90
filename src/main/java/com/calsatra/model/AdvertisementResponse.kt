/*
 * Extends BaseResponse with a posting index, a start offset and a list of advertisement entries.
 * equals and hashCode look only at these three fields, not at anything inherited. The entries are
 * typed as Any, so readers must check each element's runtime type before using it.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class AdvertisementResponse(
        @SerializedName("postingIndex") val postingIndex: Int = 20,
        @SerializedName("startOffset") val startOffset: Int = 0,
        @SerializedName("advertisement") val advertisement: List<Any>? = null
) : BaseResponse() {
    override fun toString(): String {
        return "AdvertisementResponse(postingIndex=$postingIndex, startOffset=$startOffset, advertisement=$advertisement)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementResponse) return false
        if (postingIndex != other.postingIndex) return false
        if (startOffset != other.startOffset) return false
        if (advertisement != other.advertisement) return false
        return true
    }

    override fun hashCode(): Int {
        // With the defaults (20, 0, null) this gives 20, then 31*20+0 = 620, then 31*620+0 =
        // 19220.
        var result = postingIndex
        result = 31 * result + startOffset
        result = 31 * result + (advertisement?.hashCode() ?: 0)
        return result
    }

}
