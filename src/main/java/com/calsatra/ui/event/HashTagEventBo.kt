/*
 * Maps an event JSON object to a Gson model and derives display text from it. The nine constructor
 * properties are the serialized state, and toJson writes them back through Gson. timeText,
 * description and cityDisplay are computed on each read from releaseTime, isTime and city and are
 * never stored. equals, hashCode and toString are hand-written over the same nine fields, so
 * instances with matching fields compare equal and hash alike.
 */
package com.calsatra.ui.event

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.util.DateUtils
import com.ralvotro.arch.binding.TextSerializable
import java.io.Serializable

class HashTagEventBo(
    @SerializedName("eventID") var eventID: String = "",
    @SerializedName("startTime") var startTime: String = "",
    @SerializedName("maxPeople") var maxPeople: Int = 0,
    @SerializedName("coverImg") var coverImg: String = "",
    @SerializedName("releaseTime") var releaseTime: String = "",
    @SerializedName("city") var city: String? = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("isTime") var isTime: Boolean = true,
    @SerializedName("address") var address: String? = ""

) : TextSerializable, Serializable {
    /**
     * Gson writes only backing fields, so the getter-only properties below are left out of the
     * JSON.
     */
    override fun toJson(): String =
        Gson().toJson(this)

    /**
     *   发布挑战时间，如果isTime为false，则应该显示无时间限制
     */
    val timeText: String
        get() {
            // When isTime is false this returns the no_limit_time resource. When it is true it
            // returns the formatted releaseTime date, a space, then the weekday name for that same
            // releaseTime; startTime is not read here.
            return if (isTime) {
                    (DateUtils.formatDate(DateUtils.parseDate(releaseTime)) + " " +
                            DateUtils.weekdayName(releaseTime))
                } else {
                    App.instance.getString(R.string.no_limit_time)
                }
        }

    /** The topic page's event card line under the title: its time. */
    val description: String get() = timeText

    // Falls back to the "whole country" label when no city is set
    val cityDisplay: String
        get() = if (!city.isNullOrEmpty()) {
            // city is a mutable property, so Kotlin cannot smart-cast it after the check; the
            // elvis only satisfies the compiler.
            city ?: ""
        } else {
            AppProviders.stringProvider().getString(R.string.whole_country)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // This also rejects null, since null is not a HashTagEventBo.
        if (other !is HashTagEventBo) return false

        if (eventID != other.eventID) return false
        if (startTime != other.startTime) return false
        if (maxPeople != other.maxPeople) return false
        if (coverImg != other.coverImg) return false
        if (releaseTime != other.releaseTime) return false
        if (city != other.city) return false
        if (title != other.title) return false
        if (isTime != other.isTime) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, using a multiplier of 31 and letting Int
     * overflow wrap; a null city or address adds 0, and isTime adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = eventID.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + maxPeople
        result = 31 * result + coverImg.hashCode()
        result = 31 * result + releaseTime.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (if (isTime) 1 else 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HashTagEventBo(eventID=$eventID, startTime=$startTime, maxPeople=$maxPeople, coverImg=$coverImg" +
                ", releaseTime=$releaseTime, city=$city, title=$title, isTime=$isTime, address=$address)"
    }
}
