/*
 * Gson-read reply wrapping one RemindersItem under the "reminder" key, null when absent; toString
 * labels it reminderDetailItem.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.RemindersItem

data class ReminderDetailResponse(
    @SerializedName("reminder") val reminder: RemindersItem? = null
)
    : BaseResponse() {
    override fun toString(): String {
        return "ReminderDetailResponse(reminderDetailItem=$reminder)"
    }
}
