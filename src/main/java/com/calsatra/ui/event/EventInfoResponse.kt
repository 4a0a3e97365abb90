/*
 * Wraps a single Event under the JSON key "activity", defaulting to a fresh Event. Equality,
 * hashing and text output rest solely on that Event, so they follow Event's own equals, hashCode
 * and toString.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class EventInfoResponse(
    @SerializedName("activity")
    val activity: Event = Event()
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventInfoResponse) return false

        if (activity != other.activity) return false

        return true
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun toString(): String {
        return "EventInfoResponse(activity=$activity)"
    }
}
