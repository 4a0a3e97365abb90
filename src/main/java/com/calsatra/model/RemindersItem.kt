/*
 * Carries one reminder as Gson maps it: planned and actual start and end strings, an all-day flag,
 * a lead time in minutes, a tag and an optional pet. The read-only properties below the fields
 * give the legacy screens their own names for the same values, and several of those names point at
 * one field. Equality and hashing cover the thirteen constructor fields and leave out content and
 * remark.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class RemindersItem(

        @SerializedName("actualEndDate") val actualEndDate: String = "",

        @SerializedName("expectedStartDate") val expectedStartDate: String = "",

        @SerializedName("isAllDay") val isAllDay: Boolean = false,

        @SerializedName("expectedEndDate") val expectedEndDate: String = "",

        @SerializedName("tagID") val tagID: String = "",

        @SerializedName("petID") val petID: PetIdItem? = null,

        @SerializedName("minutesAdvance") val minutesAdvance: Int = 0,

        @SerializedName("actualStartDate") val actualStartDate: String = "",

        @SerializedName("location") val location: String = "",

        @SerializedName("id") val id: String = "",

        @SerializedName("tagName") val tagName: String = "",

        @SerializedName("title") val title: String = "",

        @SerializedName("tagImage") val tagImage: String = ""
) : BaseResponse(){
    /** The description and remark the legacy reminder screens show; the backend sends neither, so they stay empty. */
    @SerializedName("content") var content: String = ""
    @SerializedName("remark") var remark: String = ""

    /** The fields under the names the legacy reminder screens read them by. */
    val allDay: Boolean get() = isAllDay
    /**
     * Returns isAllDay, the same value as allDay.
     */
    val isTimeEnabled: Boolean get() = isAllDay
    val startDate: String get() = expectedStartDate
    val endDate: String get() = expectedEndDate
    /**
     * Start date, start time and date all read the same expectedStartDate string; end date and end
     * time both read expectedEndDate.
     */
    val startTime: String get() = expectedStartDate
    val endTime: String get() = expectedEndDate
    val date: String get() = expectedStartDate
    /**
     * Lead time in minutes, taken from minutesAdvance; 0 by default.
     */
    val remindBefore: Int get() = minutesAdvance
    /**
     * Empty when the reminder has no pet object.
     */
    val petName: String get() = petID?.name ?: ""
    val tagId: String get() = tagID
    /** The editor's tag grid numbers its tags from 1, so the tag id is the selected cell's position plus one. */
    val timeId: String get() = tagID

    override fun equals(other: Any?): Boolean {
        // Identity shortcut; the type check below then rejects null and any other type.
        if (this === other) return true
        if (other !is RemindersItem) return false

        // Compares every constructor field in turn but not content or remark, so two reminders
        // that differ only there are equal.
        if (actualEndDate != other.actualEndDate) return false
        if (expectedStartDate != other.expectedStartDate) return false
        if (isAllDay != other.isAllDay) return false
        if (expectedEndDate != other.expectedEndDate) return false
        if (tagID != other.tagID) return false
        // Relies on PetIdItem's own equals; two null pets are equal.
        if (petID != other.petID) return false
        if (minutesAdvance != other.minutesAdvance) return false
        if (actualStartDate != other.actualStartDate) return false
        if (location != other.location) return false
        if (id != other.id) return false
        if (tagName != other.tagName) return false
        if (title != other.title) return false
        if (tagImage != other.tagImage) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same thirteen fields as equals with the usual multiply-by-31 step, so equal
        // reminders hash alike.
        var result = actualEndDate.hashCode()
        result = 31 * result + expectedStartDate.hashCode()
        // The flag contributes 1 or 0.
        result = 31 * result + (if (isAllDay) 1 else 0)
        result = 31 * result + expectedEndDate.hashCode()
        result = 31 * result + tagID.hashCode()
        // A missing pet contributes 0.
        result = 31 * result + (petID?.hashCode() ?: 0)
        // The minute count is added as is; Int arithmetic wraps on overflow rather than failing.
        result = 31 * result + minutesAdvance
        result = 31 * result + actualStartDate.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + tagName.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + tagImage.hashCode()
        return result
    }


}
