/*
 * Models one event as Gson maps it to and from JSON, with getters that turn its raw fields into
 * display text and colours for event screens. The constructor properties carry the wire fields,
 * and the getters read strings, colours and the current user through App.instance and
 * AppProviders, so their output depends on those providers. validate checks a draft and shows a
 * toast for the first rule it breaks. equals and hashCode are written by hand, and both leave out
 * classId so they stay consistent with each other.
 */
package com.calsatra.ui.event

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.annotations.SerializedName
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.util.DateUtils
import com.calsatra.util.extension.isNullOrEmpty
import java.io.Serializable

/**
 * Because equals and hashCode are declared in the body, the data class uses them instead of
 * generating its own, while copy, toString and the component functions are still generated from
 * every constructor property, classId included. Some defaults are matched later: petType "0" in
 * petDisplayName and release -99 in authorNameText; the default release of -98 does not take that
 * branch.
 */
data class Event(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("isTime")
    var isTime: Boolean = true,
    @SerializedName("startTime")
    var startTime: String? = "",
    @SerializedName("endTime")
    var endTime: String? = "",
    @SerializedName("maxPeople")
    var maxPeople: Int = 0,
    @SerializedName("cost")
    var cost: Int = 0,
    @SerializedName("isPet")
    var isPet: Boolean = false,
    @SerializedName("petType")
    var petType: String? = "0",
    @SerializedName("petName")
    var petName: String? = "",
    @SerializedName("attention")
    var attention: String? = "",
    @SerializedName("content")
    var content: MutableList<EventContentData>? = mutableListOf(),
    @SerializedName("coverImg")
    var coverImg: String? = "",
    @SerializedName("coverImgLocal")
    var coverImgLocal: String? = null,
    @SerializedName("city")
    var city: String? = "",
    @SerializedName("cityLocal")
    var cityLocal: String? = "",
    @SerializedName("address")
    var address: String? = "",
    @SerializedName("addressLocal")
    var addressLocal: String? = "",
    @SerializedName("groupChatId")
    var groupChatId: String? = "0",
    @SerializedName("groupChatName")
    var groupChatName: String? = "",
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("authorUserID")
    var authorUserID: String? = "",
    @SerializedName("authorName")
    var authorName: String? = "",
    @SerializedName("authorProfilePicture")
    var authorProfilePicture: String? = "",
    @SerializedName("releaseTime")
    var releaseTime: String? = "",
    @SerializedName("topicArr")
    var topicArr: MutableList<Topic>? = mutableListOf(),
    @SerializedName("hashtag")
    var hashtag: MutableList<HashtagData>? = mutableListOf(),
    @SerializedName("hashtags")
    var hashtags: MutableList<HashtagData>? = mutableListOf(),
    @SerializedName("syIndex")
    var syIndex: String? = "",
    @SerializedName("syIndexName")
    var syIndexName: String? = "",
    @SerializedName("userJoinList")
    var userJoinList: MutableList<JoinEventUserBo>? = mutableListOf(),
    @SerializedName("release")
    var release: Int = -98,
    @SerializedName("status")
    var status: Int? = 2,
    @SerializedName("endActStatus")
    var endActStatus: Int? = 0,
    @SerializedName("reason")
    var reason: String? = "",
    @SerializedName("endReason")
    var endReason: String? = "",
    @SerializedName("isJoinActivity")
    var isJoinActivity: Boolean? = false,
    @SerializedName("isJoinGroup")
    var isJoinGroup: Boolean? = false,
    @SerializedName("isJoin")
    var isJoin: Boolean? = false,
    @SerializedName("isEvent")
    var isEvent: Boolean? = false,
    @SerializedName("isOnline")
    var isOnline: Boolean? = false,
    @SerializedName("totalUsers")
    var totalUsers: Int? = 0,
    @SerializedName("classId")
    var classId: String? = "",
    @SerializedName("users")
    var users: MutableList<JoinEventUserBo>? = mutableListOf()
) : Serializable {

    // the event cards' names (my events: cover, address, start, title; top events: attention, address, cover)
    val front: String? get() = coverImg
    // Read-only aliases over stored fields, so each follows later changes to coverImg, address,
    // startTime, title and attention.
    val eventAddress: String? get() = address
    val eventTime: String? get() = startTime
    val eventTitle: String? get() = title
    val description: String? get() = attention
    val subtitle: String? get() = address
    val iconUrl: String? get() = coverImg

    // Length of endTime at construction time; equals/hashCode use the current endTime length instead
    private val endLength = endTime?.length ?: 0

    // The checks run in a fixed order (title, time, group chat, cover), and the first failure
    // shows its message and returns false. The start and end millis are read only for timed
    // events.
    fun validate(start: Long, end: Long): Boolean {
        // A missing title is checked first, so it is the message shown even when every other field
        // is also invalid.
        if (title.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.title_cant_null)
            return false
        }
        // For a timed event with both start and end millis nonzero, an end before now or a start
        // after the end fails first. A missing time string then ends with s_e_time_error5 and false.
        if (isTime && start != 0L && end != 0L){
            // start and end are epoch millis supplied by the caller, not parsed from startTime or
            // endTime; an end already in the past fails before the ordering check.
            if (end < System.currentTimeMillis()){
                ToastUtils.showLong(R.string.s_e_time_error2)
                return false
            }
            // Equal start and end pass here; only a start strictly after the end fails.
            if (start > end){
                ToastUtils.showLong(R.string.s_e_time_error3)
                return false
            }
        }
        // && binds tighter than ||, so this reads as (isTime and no startTime) or (isTime and no
        // endTime); untimed events skip it entirely.
        if (isTime && startTime.isNullOrEmpty() || isTime && endTime.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.s_e_time_error5)
            return false
        }
        // Both the chat id and its name must be present; a draft that still has the default empty
        // groupChatName fails here even though groupChatId defaults to "0".
        if (groupChatId.isNullOrEmpty() || groupChatName.isNullOrEmpty()){
            ToastUtils.showLong(R.string.group_error1)
            return false
        }
        if (coverImg.isNullOrEmpty()){
            ToastUtils.showLong(R.string.cover_error1)
            return false
        }
        // Reached only after every check has passed.
        return true
    }

    val timeRange: String
        get() {
            // The product of the two lengths is nonzero only when both strings are non-empty, with
            // null counting as 0: start "10:00" and end "" give 5 * 0 = 0, so no_limit_time is
            // returned.
            return if ((startTime?.length ?: 0) * (endTime?.length ?: 0)  > 0 ) "$startTime-$endTime"
            else App.instance.getString(R.string.no_limit_time)
        }

    // Joins the month-day text and the weekday name with no separator, and looks only at
    // startTime.
    val formattedStartDate: String
        get() {
            return if ((startTime?.length ?: 0) > 0)
                "${DateUtils.formatMonthDay(startTime)}${DateUtils.weekdayName(startTime)}"
            else App.instance.getString(R.string.no_limit_time)
        }

    val formattedTimeRange: String
        get() {
            // Needs both times, using the same length product as timeRange, and formats each side
            // as month-day.
            return if ((startTime?.length ?: 0) * (endTime?.length ?: 0)  > 0 )
                "${DateUtils.formatMonthDay(startTime)}-${DateUtils.formatMonthDay(endTime)}"
            else App.instance.getString(R.string.no_limit_time)
        }

    // Plain equality on the id strings, so the author counts as the current user only when the ids
    // match exactly.
    val isCurrentUserAuthor: Boolean
        get() = authorUserID == AppProviders.prefs.currentUser.userId

    // Branches on isTime rather than on the string's length, so startTime goes to parseDate and
    // weekdayName whatever its content.
    val formattedStartDateTime: String
        get() {
            return if (isTime)
                "${DateUtils.formatDate(DateUtils.parseDate(startTime))} ${DateUtils.weekdayName(startTime)}"
            else App.instance.getString(R.string.no_limit_time)
        }
    // Also branches on isTime alone; a string template renders a null startTime or endTime as the
    // text null.
    val displayTimeRange: String
        get() = if (isTime) "$startTime ~ $endTime"
        else App.instance.getString(R.string.no_limit_time)
    // cityLocal wins over city, and address is appended after a space: cityLocal "" with city "A"
    // and address "B" gives "A B". With neither city set the address is dropped and whole_country
    // is shown.
    val locationText: String
        get() = if ((cityLocal?.length ?: 0) > 0) "${cityLocal ?: ""} ${address ?: ""}"
        else if ((city?.length ?: 0) > 0) "${city ?: ""} ${address ?: ""}"
        else AppProviders.resourceProvider.getString(R.string.whole_country)
    // Same city preference as locationText, without the address.
    val cityText: String
        get() {
            return if ((cityLocal?.length ?: 0) > 0) "${cityLocal ?: ""}"
            else if ((city?.length ?: 0) > 0) "${city ?: ""}"
            else AppProviders.resourceProvider.getString(R.string.whole_country)
        }

    // 0 means no limit; any other value, negative included, is shown with the group_chat_people
    // suffix.
    val peopleText: String
        get() = if (maxPeople != 0) "$maxPeople${AppProviders.resourceProvider.getString(R.string.group_chat_people)}"
        else AppProviders.resourceProvider.getString(R.string.no_limit_people)

    // petType "0" wins first; otherwise petName if present, else the raw petType, and "" when
    // petType is null.
    val petDisplayName: String
        get() = when {
            petType == "0" -> AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            !petName.isNullOrEmpty() -> petName ?: ""
            else -> petType ?: ""
        }

    // release -99 shows the current user's name whatever authorName holds. A null authorName is
    // not blank by this test, so it reaches the else branch, where String? concatenation renders
    // it as null before the suffix.
    val authorNameText: String
        get() = when {
            release == -99 -> AppProviders.prefs.currentUser.name
            authorName?.isBlank() == true -> AppProviders.resourceProvider.getString(R.string.pet_profile_blank)
            else -> authorName + AppProviders.resourceProvider.getString(R.string.social_create_post)
        }

    val hasSyIndexName: Boolean
        get() = !syIndexName.isNullOrBlank()

    // An empty content becomes takeIf(true), so let swaps in the resource string; a non-empty one
    // gives null from takeIf and the elvis returns content unchanged.
    fun withDefault(content: String, id: Int) = content.isEmpty().takeIf { it }?.let { AppProviders.resourceProvider.getString(id) } ?: content

    val titleError: String
        get() = withDefault(title.orEmpty(), R.string.please_fill_title)

    // Grey hint colour while the title is empty, black once filled; the other *Color getters
    // follow the same rule for their field.
    val titleColor: Int
        get() = getHintColor(title.orEmpty())

    // Keyed on cityLocal only: with cityLocal set the text is "cityLocal address", otherwise
    // takeIf yields null, orEmpty gives "", and withDefault shows please_fill_address even if city
    // is set.
    val addressError: String
        get() = withDefault("${cityLocal.orEmpty()} ${address.orEmpty()}".takeIf { cityLocal?.isNotEmpty() == true }.orEmpty(), R.string.please_fill_address)

    val locationColor: Int
        get() = getHintColor(cityLocal.orEmpty())

    // The pet-type prompt shows petName rather than petType, so only an empty petName triggers
    // select_event_type.
    val petTypeError: String
        get() = withDefault(petName.orEmpty(), R.string.select_event_type)

    val petTypeColor: Int
        get() = getHintColor(petName.orEmpty())

    val timeError: String
        get() = withDefault(startTime.orEmpty(), R.string.set_event_time)

    val timeColor: Int
        get() = getHintColor(startTime.orEmpty())

    // Uses the same set_event_time prompt as timeError, now keyed on endTime.
    val endTimeError: String
        get() = withDefault(endTime.orEmpty(), R.string.set_event_time)

    val endTimeColor: Int
        get() = getHintColor(endTime.orEmpty())

    // please_fill_content appears only when the content list and attention are both empty; either
    // one alone gives already_filled.
    val contentError: String
        get() = (content.isNullOrEmpty() && attention.isNullOrEmpty()).takeIf { it }?.let { AppProviders.resourceProvider.getString(R.string.please_fill_content) } ?: AppProviders.resourceProvider.getString(R.string.already_filled)

    // Shared by every *Color getter; a string that is only whitespace counts as filled and gets
    // black.
    fun getHintColor(content: String): Int = content.isEmpty().takeIf { it }?.let { AppProviders.resourceProvider.getColor(R.color.color_ccc) } ?: AppProviders.resourceProvider.getColor(R.color.color_black)

    // classId is left out of equality; the current endTime length is taken into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is means objects of any other class, and
        // null, are unequal.
        if (javaClass != other?.javaClass) return false

        other as Event

        // Every constructor property except classId is compared, in declaration order; the first
        // mismatch returns false.
        if (title != other.title) return false
        if (isTime != other.isTime) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (maxPeople != other.maxPeople) return false
        if (cost != other.cost) return false
        if (isPet != other.isPet) return false
        if (petType != other.petType) return false
        if (petName != other.petName) return false
        if (attention != other.attention) return false
        if (content != other.content) return false
        if (coverImg != other.coverImg) return false
        if (coverImgLocal != other.coverImgLocal) return false
        if (city != other.city) return false
        if (cityLocal != other.cityLocal) return false
        if (address != other.address) return false
        if (addressLocal != other.addressLocal) return false
        if (groupChatId != other.groupChatId) return false
        if (groupChatName != other.groupChatName) return false
        if (id != other.id) return false
        if (authorUserID != other.authorUserID) return false
        if (authorName != other.authorName) return false
        if (authorProfilePicture != other.authorProfilePicture) return false
        if (releaseTime != other.releaseTime) return false
        if (topicArr != other.topicArr) return false
        if (hashtag != other.hashtag) return false
        if (hashtags != other.hashtags) return false
        if (syIndex != other.syIndex) return false
        if (syIndexName != other.syIndexName) return false
        if (userJoinList != other.userJoinList) return false
        if (release != other.release) return false
        if (status != other.status) return false
        if (endActStatus != other.endActStatus) return false
        if (reason != other.reason) return false
        if (endReason != other.endReason) return false
        if (isJoinActivity != other.isJoinActivity) return false
        if (isJoinGroup != other.isJoinGroup) return false
        if (isJoin != other.isJoin) return false
        if (isEvent != other.isEvent) return false
        if (isOnline != other.isOnline) return false
        if (totalUsers != other.totalUsers) return false
        if (users != other.users) return false

        // endLength is captured once at construction, so after endTime is reassigned it can differ
        // from endTime.length. The current endTime lengths are compared instead.
        return (endTime?.length ?: 0) == (other.endTime?.length ?: 0)
    }

    // Folds the same properties as equals with multiplier 31, so objects that are equal hash
    // alike; Int arithmetic wraps on overflow. A null field contributes 0.
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + isTime.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        // Int fields are added as their own values rather than through hashCode.
        result = 31 * result + maxPeople
        result = 31 * result + cost
        result = 31 * result + isPet.hashCode()
        result = 31 * result + (petType?.hashCode() ?: 0)
        result = 31 * result + (petName?.hashCode() ?: 0)
        result = 31 * result + (attention?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (coverImg?.hashCode() ?: 0)
        result = 31 * result + (coverImgLocal?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (cityLocal?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (addressLocal?.hashCode() ?: 0)
        result = 31 * result + (groupChatId?.hashCode() ?: 0)
        result = 31 * result + (groupChatName?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (authorUserID?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (authorProfilePicture?.hashCode() ?: 0)
        result = 31 * result + (releaseTime?.hashCode() ?: 0)
        result = 31 * result + (topicArr?.hashCode() ?: 0)
        result = 31 * result + (hashtag?.hashCode() ?: 0)
        result = 31 * result + (hashtags?.hashCode() ?: 0)
        result = 31 * result + (syIndex?.hashCode() ?: 0)
        result = 31 * result + (syIndexName?.hashCode() ?: 0)
        result = 31 * result + (userJoinList?.hashCode() ?: 0)
        result = 31 * result + release
        // A null status adds the same 0 as status 0; equals still tells them apart, so these cases
        // only share a hash.
        result = 31 * result + (status ?: 0)
        result = 31 * result + (endActStatus ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (endReason?.hashCode() ?: 0)
        result = 31 * result + (isJoinActivity?.hashCode() ?: 0)
        result = 31 * result + (isJoinGroup?.hashCode() ?: 0)
        result = 31 * result + (isJoin?.hashCode() ?: 0)
        result = 31 * result + (isEvent?.hashCode() ?: 0)
        result = 31 * result + (isOnline?.hashCode() ?: 0)
        result = 31 * result + (totalUsers ?: 0)
        result = 31 * result + (users?.hashCode() ?: 0)
        // Appended to match the final length comparison in equals.
        result = 31 * result + (endTime?.length ?: 0)
        return result
    }
}
