/*
 * Carries a page of events from JSON: a count under "dataCount" and the events under
 * "activityList". Equality covers both fields.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class EventListResponse (
    @SerializedName("dataCount")
    val dataCount: Int = 0,
    @SerializedName("activityList")
    val activityList: List<Event> = emptyList()
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventListResponse) return false

        if (dataCount != other.dataCount) return false
        if (activityList != other.activityList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dataCount
        // List hashing is order-sensitive. For example, dataCount=3 with an empty list gives
        // 31*3+1 = 94.
        result = 31 * result + activityList.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventListResponse(dataCount=$dataCount, activityList=$activityList)"
    }

}
