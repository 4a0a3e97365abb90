package com.calsatra.response

import com.calsatra.api.BaseResponse
import com.calsatra.model.ReminderTag
import com.calsatra.model.RemindersItem
import com.google.gson.annotations.SerializedName

/**
 * One page of a pet's reminders (the legacy reminder list).
 */
data class ReminderData(
    @SerializedName("data") val data: List<RemindersItem>? = null
) : BaseResponse()

/**
 * Every reminder of a pet; the calendar marks each one's day.
 */
data class AllReminderData(
    @SerializedName("data") val data: List<RemindersItem>? = null
) : BaseResponse()

/**
 * The tags a reminder can carry.
 */
data class ReminderTagData(
    @SerializedName("tags") val tags: List<ReminderTag>? = null
) : BaseResponse()

/**
 * A created reminder's id.
 */
data class CreateReminderData(
    @SerializedName("id") val id: String? = null
) : BaseResponse()

/**
 * The reply to a reminder update (its status).
 */
class UpdateReminderData : BaseResponse()
