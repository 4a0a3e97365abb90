/*
 * Collects the app's analytics in one singleton that sends click-style events, timed events and
 * page views to the StatService SDK. Most tracking methods build a string map of extras, usually
 * with a user id and region read from stored preferences, and pass it through sendEvent. Page
 * views turn an activity, fragment or dialog into a SCREEN_ name through type-ordered lookups and
 * prefix it with a one-letter region code. The start and end calls compute that key again from the
 * page object, so both calls need the same object in the same state. Video playback keeps the
 * playing post, image and event id in shared fields, so starting a new playback first closes the
 * previous one.
 */
package com.calsatra.util

import android.content.Context
import android.util.Log
import com.baidu.mobstat.StatService
import com.calsatra.AppProviders
import com.calsatra.di.vm.PetsVM
import com.calsatra.di.vm.UpdatePhoneVM
import com.calsatra.imagepicker.ui.ImagePickerFragment
import com.calsatra.owohim.business.base.BaseActivity
import com.calsatra.owohim.business.base.BaseFragment
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.search.SearchActivity
import com.calsatra.owohim.business.search.SearchPersonListActivity
import com.calsatra.ui.WebActivity
import com.calsatra.ui.album.GroupAlbumActivity
import com.calsatra.ui.auth.login.LoginFragment
import com.calsatra.ui.auth.password.ForgotPwFragment
import com.calsatra.ui.basenew.OwohActivity
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.event.EventDescribeFragment
import com.calsatra.ui.event.create.NewOrEditEventStep1
import com.calsatra.ui.event.create.NewOrEditEventStep2
import com.calsatra.ui.follow.LikePersonFragment
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.home.personal.follow.FollowsFragment
import com.calsatra.ui.home.personal.pet.PetsFragment
import com.calsatra.ui.im.bannerdetails.group.GroupActivity
import com.calsatra.ui.matching.PetMatchingFragment
import com.calsatra.ui.matching.PetMatchingTypeFragment
import com.calsatra.ui.matching.chat.MatchChatActivity
import com.calsatra.ui.matching.chat.MatchChatListFragment
import com.calsatra.ui.matching.dialog.CommonTipFragment
import com.calsatra.ui.matching.pet.details.MyPetDetailsFragment
import com.calsatra.ui.matching.pet.details.OtherPetDetailsFragment
import com.calsatra.ui.pet.PersonalDataDetailsFragment
import com.calsatra.ui.pet.PetDetailsActivity
import com.calsatra.ui.post.article.PetsInfoFragment
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.ui.post.create.PublishSearchFragment
import com.calsatra.ui.post.video.VideoDetailsFragment
import com.calsatra.ui.setting.AccSettingFragment
import com.calsatra.ui.setting.SettingFragment
import com.calsatra.ui.setting.SettingMsgFmt
import com.calsatra.ui.setting.SettingSysFragment
import com.calsatra.ui.setting.bindingemail.BindingEmailActivity
import com.calsatra.ui.setting.feedback.FeedBackFragment
import com.calsatra.ui.setting.language.LanguageFragment
import com.calsatra.ui.setting.updatephone.UpdatePhoneActivity
import com.calsatra.ui.setting.updatepwd.UpdatePwdActivity
import com.calsatra.ui.topic.MyJoinTopicFragment
import com.calsatra.ui.topic.TopicSquareFragment
import com.calsatra.ui.web.ShopFragment
import com.ralvotro.arch.ui.base.BaseDialogFragment
import org.json.JSONObject

object StatsManager {

    /**
     * Holds the last value given to setCurrentPage, or "OTHER" until then. Of the shown methods,
     * only trackPostShare reads it, as its PAGE extra.
     */
    private var currentPage = "OTHER"

    /**
     * Read again from preferences on every access, so a region change applies to the next event at
     * once. Only the stored value "international" gives "INTERNATIONAL". Any other value,
     * including an unset one, falls into the else branch and gives "CHINA".
     */
    private val regionName: String
        get() {
            val cloth = AppProviders.prefs.region
            when (cloth) {
                "international" -> return "INTERNATIONAL"
                else -> return "CHINA"
            }
        }

    /**
     * Short form of the same preference, used as the page-name prefix in trackBeginPage and
     * trackEndPage. For example, "international" gives "I" and any other value gives "C".
     */
    private val regionCode: String
        get() {
            val cloth = AppProviders.prefs.region
            when (cloth) {
                "international" -> return "I"
                else -> return "C"
            }
        }

    /**
     * Logged-out users are reported as "0", so their events still carry a USER_ID key instead of
     * leaving it out.
     */
    private val currentUserId: String
        get() = if (AppProviders.prefs.userInfo.isLoggedIn()) AppProviders.prefs.userInfo.getIdentity() else "0"

    /**
     * Every click-style tracker ends here. It logs the event and sends it with the fixed label "on
     * click" and a count of 1, whatever kind of action it records, so the extras map is the only
     * thing that tells the events apart.
     */
    @Synchronized
    private fun sendEvent(context: Context, eventId: String, extra: Map<String, String>) {
        Log.d("MtjUploadStatsManager", "onEvent(): $eventId - $extra")
        StatService.onEvent(context, eventId, "on click", 1, extra)
    }

    /**
     * Nothing checks the value. It stays until the next call and shows up in every later
     * post-share event.
     */
    fun setCurrentPage(page: String){
        currentPage = page
    }

    fun trackHomeButton(context: Context, type: String) {
        sendEvent(context, "EVENT_HOME_BUTTON", mapOf("BUTTON" to type, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    /**
     * A null feature sends nothing. An empty string is still sent.
     */
    fun trackHomeFeature(context: Context, feature: String?) {
        if (feature == null) return
        sendEvent(context, "EVENT_HOME_FEATURE", mapOf("DYNAMIC_FEATURE_ID" to feature, "USER_ID" to currentUserId))
    }

    /**
     * A blank id or the value "-99" means there is no real post, so nothing is sent. PAGE comes
     * from resolvePageName and can be an empty string when the page type has no name.
     */
    fun trackPost(context: Context, page: Any?, postID: String) {
        if (postID.isBlank() || postID == "-99") {
            return
        }
        sendEvent(context, "EVENT_POST", mapOf("PAGE" to resolvePageName(page), "POST_ID" to postID, "USER_ID" to currentUserId))
    }

    fun trackPostDetail(context: Context, postID: String) {
        if (postID.isBlank() || postID == "-99") {
            return
        }
        sendEvent(context, "EVENT_POST_DETAIL", mapOf("POST_ID" to postID, "USER_ID" to currentUserId))
    }

    /**
     * Only feedID is checked, so a blank mode is still sent.
     */
    fun trackFeedType(context: Context, mode: String, feedID: String) {
        if (feedID.isBlank()) {
            return
        }
        sendEvent(context, "EVENT_FEED_TYPE", mapOf("MODE" to mode, "FEED_ID" to feedID, "USER_ID" to currentUserId))
    }

    /**
     * Both ids must be non-blank, because one image event is tied to one post.
     */
    fun trackPostImage(context: Context, postID: String, imageID: String) {
        if (postID.isBlank() || imageID.isBlank()) {
            return
        }
        sendEvent(context, "EVENT_POST_IMAGE", mapOf("POST_ID" to postID, "IMAGE_ID" to imageID, "USER_ID" to currentUserId))
    }

    fun trackCreatePostButton(context: Context, button: String) {
        sendEvent(context, "EVENT_CREATE_POST_BUTTON", mapOf("BUTTON" to button, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    /**
     * Blank mode or sticker id sends nothing. The error-level log fires only for events that pass
     * this check.
     */
    fun trackCameraSticker(context: Context, mode: String, stickerID: String) {
        if (mode.isBlank() || stickerID.isBlank()) {
            return
        }
        Log.e("MtjUploadStatsManager", "************* 统计 加入貼圖 点击次数 : mode = " + mode + " 。。。 stickerID = " + stickerID)
        sendEvent(context, "EVENT_CAMERA_STICKER", mapOf("MODE" to mode, "STICKER_ID" to stickerID, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    /**
     * There is no blank check here, unlike the sticker tracker, so empty words are reported as
     * they are.
     */
    fun trackCameraWord(context: Context, mode: String, word: String) {
        sendEvent(context, "EVENT_CAMERA_WORD", mapOf("MODE" to mode, "WORD" to word, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    fun trackCameraButton(context: Context, mode: String, button: String) {
        sendEvent(context, "EVENT_CAMERA_BUTTON", mapOf("MODE" to mode, "BUTTON" to button, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    fun trackTutorialSkip(context: Context, page: String) {
        sendEvent(context, "EVENT_TUTORIAL_SKIP", mapOf("PAGE" to page, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    fun trackOvideoButton(context: Context, button: String) {
        sendEvent(context, "EVENT_OVIDEO_BUTTON", mapOf("BUTTON" to button, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    fun trackGroupDetail(context: Context, hashTagId: String, page: String) {
        sendEvent(context, "EVENT_GROUP_DETAIL", mapOf("HASHTAG_ID" to hashTagId, "PAGE" to page, "USER_ID" to currentUserId))
    }

    fun trackIm(context: Context, mode: String, imID: String) {
        sendEvent(context, "EVENT_IM", mapOf("MODE" to mode, "IM_ID" to imID, "USER_ID" to currentUserId))
    }

    fun trackImTop(context: Context, mode: String, imID: String) {
        sendEvent(context, "EVENT_IM_TOP", mapOf("MODE" to mode, "IM_ID" to imID, "USER_ID" to currentUserId))
    }

    fun trackImDelete(context: Context, mode: String, imID: String) {
        sendEvent(context, "EVENT_IM_DELETE", mapOf("MODE" to mode, "IM_ID" to imID, "USER_ID" to currentUserId))
    }

    fun trackSearch(context: Context, mode: String, keyword: String) {
        sendEvent(context, "EVENT_SEARCH", mapOf("MODE" to mode, "KEYWORD" to keyword, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    fun trackNotification(context: Context, mode: String, notificationID: String) {
        sendEvent(context, "EVENT_NOTIFICATION", mapOf("MODE" to mode, "NOTIFICATION_ID" to notificationID, "REGION" to regionName, "USER_ID" to currentUserId))
    }

    /**
     * PAGE is not passed in but taken from the shared currentPage. A share reports whatever page
     * was set last.
     */
    fun trackPostShare(context: Context, postID: String, shareTo: String) {
        sendEvent(context, "EVENT_POST_SHARE", mapOf("PAGE" to currentPage, "POST_ID" to postID, "SHARE_TO" to shareTo, "USER_ID" to currentUserId))
    }

    /**
     * Blank page values pass the check. Only mode and post id must be non-blank.
     */
    fun trackPostLike(context: Context, mode: String, page: String, postID: String) {
        if (mode.isBlank() || postID.isBlank()) {
            return
        }
        sendEvent(context, "EVENT_POST_LIKE", mapOf("MODE" to mode, "PAGE" to page, "POST_ID" to postID, "USER_ID" to currentUserId))
    }

    fun trackCommentLike(context: Context, page: String, postID: String, commentID: String) {
        if (postID.isBlank() || commentID.isBlank()) {
            return
        }
        sendEvent(context, "EVENT_COMMENT_LIKE", mapOf("PAGE" to page, "POST_ID" to postID, "COMMENT_ID" to commentID, "USER_ID" to currentUserId))
    }

    /**
     * The followed id goes under the key FOLLOW, and the acting user goes under USER_ID.
     */
    fun trackUserFollow(context: Context, page: String, followID: String) {
        if (page.isBlank() || followID.isBlank()) {
            return
        }
        sendEvent(context, "EVENT_USER_FOLLOW", mapOf("PAGE" to page, "FOLLOW" to followID, "USER_ID" to currentUserId))
    }

    /**
     * Same extras and blank check as trackAdvClick. Only the event id tells an impression from a
     * click.
     */
    fun trackAdv(context: Context, advID: String, advType: String, mode: String) {
        if (advID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_ADV", mapOf("ADV_ID" to advID, "ADV_TYPE" to advType, "MODE" to mode, "USER_ID" to currentUserId))
    }

    fun trackAdvClick(context: Context, advID: String, advType: String, mode: String) {
        if (advID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_ADV_CLICK", mapOf("ADV_ID" to advID, "ADV_TYPE" to advType, "MODE" to mode, "USER_ID" to currentUserId))
    }

    // 进入配对首页
    fun trackMatPage(context: Context, petID: String ="0") {
        // Without an argument the pet id is "0", the same value used for logged-out users in
        // USER_ID.
        sendEvent(context, "EVENT_MAT_PAGE",
            mapOf("PET_ID" to petID, "USER_ID" to currentUserId, "REGION" to regionName))
    }


    //帅选搜寻
    fun trackMatFilterSearch(context: Context,  petID: String ="0", gpsLat: Long, gpsLong: Long
                                   , petTypeId: Int = 0, gender: String, filterType: String, districtID: String
                                     , boolCert: Boolean, healthCert: Boolean
                                     , vaccineDate: Boolean, dewormingDate: Boolean) {
        // location
        val location = JSONObject()
        // The coordinates arrive as whole Long values and are sent as decimal strings. For
        // example, gpsLat 22 and gpsLong 114 give the LOCATION value
        // {"GPS_LAT":"22","GPS_LONG":"114"}.
        location.put("GPS_LAT", gpsLat.toString())
        location.put("GPS_LONG", gpsLong.toString())
        // filter
        val jsonObj = JSONObject();

        // Extras must be flat strings, so the filter fields are gathered in a JSONObject and later
        // sent as one serialized FILTER string. Booleans become "true" or "false".
        jsonObj.put("PET_TYPE_ID",petTypeId.toString()) // 宠物类型Id
        jsonObj.put("GENDER",gender)
        jsonObj.put("FILTER_TYPE",filterType)
        jsonObj.put("DISTRICT_ID",districtID) // 行政区id
        jsonObj.put("BOOLD_CERT",boolCert.toString())
        jsonObj.put("HEALTH_CERT",healthCert.toString())
        jsonObj.run {
            put("VACCINE_DATE",vaccineDate.toString())
            put("DEWORMING_DATE",dewormingDate.toString())
        }
        // This event sends only PET_ID, LOCATION and FILTER, with no USER_ID or REGION, unlike the
        // other matching events.
        sendEvent(context, "EVENT_MAT_FILTER_SEARCH", mapOf("PET_ID" to petID, "LOCATION" to location.toString(), "FILTER" to jsonObj.toString()))
    }

    //進入會話房
    fun trackMatClickChatRoom(context: Context, petID: String, groupChatId: String) {
        Log.e("seven"," *********** EVENT_MATCHING_CLICK_CHAT_ROOM ***** ")
        sendEvent(context, "EVENT_MAT_CLICK_CHAT_ROOM", mapOf("PET_ID" to petID, "GROUP_CHAT_ID" to groupChatId, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    //点入會話列表
    fun trackMatClickChatList(context: Context, petID: String) {
        sendEvent(context, "EVENT_MAT_CLICK_CHAT_LIST", mapOf("PET_ID" to petID, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    //选择小伙伴
    fun trackMatSelectPet(context: Context, petID: String) {
        sendEvent(context, "EVENT_MAT_SELECT_PET", mapOf("PET_ID" to petID, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    //喜欢宠物
    fun trackMatLikePet(context: Context, petID: String, otherPetID: String, action: String) {
        sendEvent(context, "EVENT_MAT_LIKE_PET", mapOf("PET_ID" to petID, "OTHER_PET_ID" to otherPetID, "ACTION" to action, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    //不喜歡宠佛
    fun trackMatDislikePet(context: Context, petID: String, otherPetID: String, action: String) {
        sendEvent(context, "EVENT_MAT_DISLIKE_PET", mapOf("PET_ID" to petID, "OTHER_PET_ID" to otherPetID, "ACTION" to action, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    //選擇創建宠物
    fun trackMatCreateProfile(context: Context, petID: String="0") {
        sendEvent(context, "EVENT_MAT_CREATE_PROFILE", mapOf("PET_ID" to petID, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    //選擇编辑宠物
    fun trackMatEditProfile(context: Context, petID: String) {
        sendEvent(context, "EVENT_MAT_EDIT_PROFILE", mapOf("PET_ID" to petID, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    // 对宠物点赞或摇人
    fun trackMatActionLike(context: Context, petID: String, otherPetID: String, action: String) {
        sendEvent(context, "EVENT_MAT_ACTION_LIKE", mapOf("PET_ID" to petID, "OTHER_PET_ID" to otherPetID, "ACTION" to action, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    // 对解锁进行操作
    fun trackMatActionUnlock(context: Context, petID: String, page: String, action: String) {
        // Only an exactly empty id becomes "0". An id of only spaces passes through, because
        // isEmpty is used here instead of isBlank.
        sendEvent(context, "EVENT_MAT_ACTION_UNLOCK", mapOf("PET_ID" to (if (petID.isEmpty()) "0" else petID), "PAGE" to page, "ACTION" to action, "USER_ID" to currentUserId, "REGION" to regionName))
    }
    // 对解锁进行操作
    fun trackMatUnlockSubmit(context: Context, petID: String) {
        sendEvent(context, "EVENT_MAT_UNLOCK_SUBMIT", mapOf("PET_ID" to petID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // 活动报名
    fun trackEventJoin(context: Context, eventID: String) {
        // The event trackers from here to trackHomeHotProduct share one pattern: a blank id sends
        // nothing, and otherwise the id is sent with the user and region.
        if (eventID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_EVENT_JOIN", mapOf("EVENT_ID" to eventID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // 活动跳转聊天页面
    fun trackEventGroup(context: Context, eventID: String) {
        if (eventID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_EVENT_GROUP", mapOf("EVENT_ID" to eventID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // 查看更多
    fun trackEventViewMore(context: Context, eventID: String) {
        if (eventID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_EVENT_VIEW_MORE", mapOf("EVENT_ID" to eventID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // 搜索活动
    fun trackEventSearch(context: Context, districtID: String) {
        if (districtID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_EVENT_SEARCH", mapOf("DISTRICT_ID" to districtID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // 首页banner
    fun trackHomeBanner(context: Context, bannerID: String) {
        if (bannerID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_HOME_BANNER", mapOf("BANNER_ID" to bannerID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // 首页推荐
    fun trackHomeRecommend(context: Context, recommendID: String) {
        if (recommendID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_HOME_RECOMMEND", mapOf("RECOMMEND_ID" to recommendID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // 首页推荐商品
    fun trackHomeHotProduct(context: Context, productID: String) {
        if (productID.isBlank()) {
            return
        }

        sendEvent(context, "EVENT_HOME_HOT_PRODUCT", mapOf("PRODUCT_ID" to productID, "USER_ID" to currentUserId, "REGION" to regionName))
    }

    // h5 分享
    fun trackH5Share(context: Context, type: String, url: String, refID: String, shareTo: String) {
        // URL and REF_ID are packed into one JSON string under REMARK, so they reach the SDK as a
        // single extra value.
        val obj = JSONObject()
        obj.put("URL", url)
        obj.put("REF_ID", refID)
        sendEvent(context, "EVENT_H5_SHARE", mapOf("TYPE" to type, "SHARE_TO" to shareTo, "USER_ID" to currentUserId, "REGION" to regionName, "REMARK" to obj.toString()))
    }

    /**
     * Starts a timed event with the label "on duration". endCustomEvent uses the same event id and
     * label, so the two calls form one pair.
     */
    private fun beginCustomEvent(context: Context?, event: String) {
        Log.d("MtjUploadStatsManager", "trackCustomBeginKVEvent() Begin: $event")
        StatService.onEventStart(context, event, "on duration")
    }

    /**
     * Closes the timed event started under the same id and label, and attaches the extras to the
     * measured duration.
     */
    private fun endCustomEvent(context: Context, event: String, extra: Map<String, String>) {
        Log.d("MtjUploadStatsManager", "trackCustomEndKVEvent() End: $$event - $extra")
        StatService.onEventEnd(context, event, "on duration", extra)
    }

    /**
     * The isEvent=true branch gives the "EVENT_"-prefixed names used for duration events.
     * trackBeginPage and trackEndPage use the plain "SCREEN_" names for page views. The first
     * matching type wins.
     */
    private fun resolveEventPageName(page: Any?): String {
        // The branch order matters: a page that matches more than one type takes the first name.
        // An empty result tells trackPageDuration to send nothing.
        return when(page) {
            is BaseFragment<*, *> -> resolveBaseFragmentPageName(page, true)
            is BaseActivity<*, *> -> resolveActivityPageName(page, true)
            is BaseDialogFragment<*> -> resolveDialogPageName(page, true)
            is com.ralvotro.arch.ui.base.BaseFragment<*> -> resolveArchFragmentPageName(page, true)
            is OwohActivity<*, *> -> resolveOwohActivityPageName(page, true)
            is WebActivity -> "EVENT_SCREEN_ESHOP"
            is com.calsatra.ui.base.BaseActivity<*, *> -> resolveArchFragmentPageName(page, true)
            else -> ""
        }
    }

    /**
     * Gives the short PAGE value for post events, not a screen key. Types not listed here give an
     * empty string.
     */
    fun resolvePageName(page: Any?): String {
        return when(page) {
            is BaseFragment<*, *> -> resolveBaseFragmentPage(page)
            is BaseActivity<*, *> -> resolveActivityPage(page)
            is OwohFragment<*, *> -> resolveOwohFragmentPage(page)
            is OwohListFragment<*, *, *, *> -> resolveOwohListFragmentPage(page)
            else -> ""
        }
    }
    fun resolveBaseFragmentPage(frag: BaseFragment<*, *>): String {
        return ""
    }
    fun resolveActivityPage(act: BaseActivity<*, *>): String {
        return ""
    }
    fun resolveOwohListFragmentPage(frag: OwohListFragment<*, *, *, *>): String {
        return ""
    }
    /**
     * PersonalPageFragment gives "USER" and PetsFragment gives "PET". Any other OwohFragment keeps
     * the empty result.
     */
    fun resolveOwohFragmentPage(frag: OwohFragment<*, *>): String {
        val result = ""
        return when(frag) {
            is PersonalPageFragment -> "USER"
            is PetsFragment -> "PET"
            else -> result
        }
    }


    /**
     * Returns the post of the playback that switchPlayback considers running, or an empty string
     * when none is running.
     */
    fun getCurrentPostId(): String {
        return currentPostId
    }

    fun getCurrentImageId(): String {
        return currentImageId
    }

    /**
     * Together these fields record the playback that switchPlayback last started. A stop clears
     * the post and image ids but leaves currentEventId, which is only read while a post and image
     * id are set.
     */
    private var currentPostId = ""
    private var currentImageId = ""
    private var currentEventId = ""

    /**
     * Is the low-level begin/end step and does not check the shared fields. The extras are built
     * on both paths but are only attached on the end call, because a begin sends just the event
     * id.
     */
    @Synchronized
    fun trackVideoPlayback(context: Context, eventID: String, start: Boolean, postID: String, imageID: String) {
        val extra = mapOf("POST_ID" to postID,
                "IMAGE_ID" to imageID,
                "USER_ID" to currentUserId)
        // Start and end must use the same eventID for the SDK to match the pair, and it is the
        // caller's job to keep them the same.
        if (start) {
            Log.e("seven", " 开始播放 .....上报 postID = $postID ... eventID = $eventID")
            beginCustomEvent(context, eventID)
        } else {
            Log.e("seven", " 结束播放 .....上报 postID = $postID ... eventID = $eventID")
            endCustomEvent(context, eventID, extra)
        }
    }

    /**
     * Both this method and trackVideoPlayback lock the same object. JVM monitors are reentrant, so
     * the nested calls below do not block.
     */
    @Synchronized
    fun switchPlayback(context: Context, eventID: String, start: Boolean, postID: String, imageID: String) {
        // A blank event id is ignored before any state changes, so the running playback stays
        // open.
        if (eventID.isBlank()) {
            return
        }
        // a new playback first closes the one still running
        if (currentPostId.isNotEmpty() && currentImageId.isNotEmpty() && start) {
            // A new start ends the open playback with its own stored event, post and image ids.
            // For example, after starting post A with image 1 under event E, starting post B first
            // ends E with A and 1, and then begins the event passed for B.
            trackVideoPlayback(context, currentEventId, false, currentPostId, currentImageId)
            currentPostId = ""
            currentImageId = ""
        }

        // A stop ends the event passed in, not the stored one, using the ids the caller gives.
        trackVideoPlayback(context, eventID, start, postID, imageID)
        // Only a start records the ids, so getCurrentPostId reports the new post right away. A
        // stop clears the post and image, so the next start closes nothing.
        if (start) {
            currentPostId = postID
            currentImageId = imageID
            currentEventId = eventID
        } else {
            currentPostId = ""
            currentImageId = ""
        }
    }

    /**
     * The name is resolved again on each call. If view-model state that picks the name, such as a
     * pet being new or a profile belonging to someone else, changes between start and end, the end
     * goes to a different event id.
     */
    fun trackPageDuration(context: Context, page: Any? = null, start: Boolean, extra: Map<String, String>? = null) {
        if (resolveEventPageName(page).isEmpty()){
            return
        }
        if (start) {
            beginCustomEvent(context, resolveEventPageName(page))
        } else {
            // Caller extras replace the defaults completely. Passing a map without USER_ID sends
            // no user id.
            endCustomEvent(context, resolveEventPageName(page), extra
                    ?: mapOf("USER_ID" to currentUserId, "REGION" to regionName))
        }
    }
    /**
     * The name is prefixed with regionCode, so SCREEN_LOGIN in the "international" region becomes
     * I_SCREEN_LOGIN. A region change between start and end gives different keys. Blank names are
     * logged but not sent.
     */
    @Synchronized
    fun trackBeginPage(context: Context, page: Any?) {
        // This must resolve the same way as in trackEndPage, or the page start and end keys
        // differ.
        val pageName = when(page) {
            is BaseFragment<*, *> -> resolveBaseFragmentPageName(page, false)
            is BaseActivity<*, *> -> resolveActivityPageName(page,false)
            is BaseDialogFragment<*> -> resolveDialogPageName(page, false)
            is com.ralvotro.arch.ui.base.BaseFragment<*> -> resolveArchFragmentPageName(page,false)
            is OwohActivity<*, *> -> resolveOwohActivityPageName(page,false)
            is WebActivity -> "SCREEN_ESHOP";
            is com.calsatra.ui.base.BaseActivity<*, *> -> resolveArchFragmentPageName(page,false)
            else -> ""
        }
        Log.d("MtjUploadStatsManager", "trackBeginPage() pageName $pageName")
        if (pageName.isNotBlank()) {
            StatService.onPageStart(context, "${regionCode}_$pageName")
        }
    }
    @Synchronized
    fun trackEndPage(context: Context, page: Any?) {
        // A null page or an unlisted type resolves to an empty name. The end is then logged but
        // not sent to the SDK.
        val pageName = when(page) {
            is BaseFragment<*, *> -> resolveBaseFragmentPageName(page, false)
            is BaseActivity<*, *> -> resolveActivityPageName(page,false)
            is BaseDialogFragment<*> -> resolveDialogPageName(page, false)
            is com.ralvotro.arch.ui.base.BaseFragment<*> -> resolveArchFragmentPageName(page,false)
            is OwohActivity<*, *> -> resolveOwohActivityPageName(page,false)
            is WebActivity -> "SCREEN_ESHOP";
            is com.calsatra.ui.base.BaseActivity<*, *> -> resolveArchFragmentPageName(page,false)
            else -> ""
        }
        Log.d("MtjUploadStatsManager", "trackEndPage() pageName $pageName $page")
        if (pageName.isNotBlank()) {
            StatService.onPageEnd(context, "${regionCode}_$pageName")
        }
    }

    private fun resolveBaseFragmentPageName(fragment: BaseFragment<*, *>, isEvent: Boolean): String {
        return ""
    }

    private fun resolveOwohActivityPageName(activity: OwohActivity<*, *>, isEvent: Boolean): String {
        return ""
    }

    private fun resolveActivityPageName(activity: BaseActivity<*, *>,isEvent: Boolean): String {
        var pageName = ""
        if (activity is ChatFragment) {
            pageName = if (!isEvent) "SCREEN_GROUP_CHAT" else "EVENT_SCREEN_GROUP_CHAT"
        } else if (activity is GroupAlbumActivity) {
            pageName = if (!isEvent) "SCREEN_GROUP_ALBUM" else "EVENT_SCREEN_GROUP_ALBUM"
        } else if (activity is GroupActivity) {
            pageName = if (!isEvent) "SCREEN_NOTI_GROUPN_CAMERA" else "EVENT_SCREEN_NOTI_GROUP"
        } else if (activity is SearchPersonListActivity) {
            pageName = if (!isEvent) "SCREEN_CREATE_GROUP_CHAT" else "EVENT_SCREEN_CREATE_GROUP_CHAT"
        } else if (activity is SearchActivity) {
            pageName = if (!isEvent) "SCREEN_CREATE_PRIVATE_CHAT" else "EVENT_SCREEN_CREATE_PRIVATE_CHAT"
        }else if (activity is MatchChatActivity ) {
            // This type has only a timed-event name. For page views the empty pageName stays, so
            // no page view is recorded.
            pageName = if(!isEvent) pageName else "EVENT_SCREEN_MATCHING_CHAT_ROOM"
        }
        return pageName
    }

    /**
     * Both pet-details dialogs share one name, so the SDK cannot tell your own pet's profile from
     * another's.
     */
    private fun resolveDialogPageName(fragment: BaseDialogFragment<*>, isEvent: Boolean): String {
        var pageName = ""
        if (fragment is MyPetDetailsFragment) {
            pageName = if(isEvent) "EVENT_SCREEN_MATCHING_PROFILE" else  "SCREEN_MATCHING_PROFILE"

        }else if(fragment is OtherPetDetailsFragment){
            pageName = if(isEvent) "EVENT_SCREEN_MATCHING_PROFILE" else  "SCREEN_MATCHING_PROFILE"
        }else if(fragment is CommonTipFragment) {
            // This dialog is named only for page views. For timed events the name stays empty, so
            // trackPageDuration sends nothing for it.
            pageName = if(isEvent)  pageName else "SCREEN_MATCHING_FINISH_PAGE"
        }
        return pageName
    }
    /**
     * This is an else-if chain, so the first matching type decides the name. A subclass listed
     * after its parent is never reached. The account settings screens (email, phone, password)
     * are legacy ui.base activities and come here too.
     */
    private fun resolveArchFragmentPageName(fragment: Any, isEvent: Boolean): String {
        var pageName = ""
        if (fragment is SettingSysFragment) {
            pageName = if (!isEvent) "SCREEN_SETTING_SYSTEM" else "EVENT_SCREEN_SETTING_SYSTEM"
        } else if (fragment is SettingMsgFmt) {
            pageName = if (!isEvent) "SCREEN_SETTING_NOTI" else "EVENT_SCREEN_SETTING_NOTI"
        } else if (fragment is ForgotPwFragment) {
            pageName = if (!isEvent) "SCREEN_FORGOT_PASSWORD" else "EVENT_SCREEN_FORGOT_PASSWORD"
        } else if (fragment is LoginFragment) {
            pageName = if (!isEvent) "SCREEN_LOGIN" else "EVENT_SCREEN_LOGIN"
        } else if (fragment is LanguageFragment) {
            pageName = if (!isEvent) "SCREEN_SETTING_LANGUAGE" else "EVENT_SCREEN_SETTING_LANGUAGE"
        } else if (fragment is PublishFragment) {
            pageName = if (!isEvent) "SCREEN_CREATE_POST" else "EVENT_SCREEN_CREATE_POST"
        } else if (fragment is PetDetailsActivity) {
            // Chooses create or edit from the activity's view model. That state must be the same
            // at start and end for the timed pair to match.
            val isAddPet = fragment.viewModel.isNewPet
            pageName = if (isAddPet) {
                if (!isEvent) "SCREEN_CREATE_PET" else "EVENT_SCREEN_CREATE_PET"
            } else {
                if (!isEvent) "SCREEN_EDIT_PET" else "EVENT_SCREEN_EDIT_PET"
            }
        } else if (fragment is PetMatchingFragment) {
            pageName = if (!isEvent) "SCREEN_MATCHING_HOME" else "EVENT_SCREEN_MATCHING_HOME"
        } else if (fragment is PetMatchingTypeFragment) {
            pageName = if (!isEvent) "SCREEN_MATCHING_FIRST_OPEN" else "EVENT_SCREEN_MATCHING_FIRST_OPEN"
        } else if(fragment is AccSettingFragment) {
            pageName= if (!isEvent) "SCREEN_SETTING_ACCOUNT" else "EVENT_SCREEN_SETTING_ACCOUNT"
        } else if(fragment is BindingEmailActivity) {
            pageName= if (!isEvent) "SCREEN_SETTING_EDIT_EMAIL" else "EVENT_SCREEN_SETTING_EDIT_EMAIL"
        } else if(fragment is EventDescribeFragment) {
            if(isEvent) {
                // Only timed events are named here, so page views of this fragment are skipped. A
                // release value of -99 selects the preview name and any other value selects the
                // detail name.
                pageName = if(fragment.eventBo.release ==-99) "EVENT_SCREEN_PREVIEW_EVENT" else "EVENT_SCREEN_EVENT_DETAIL"
            }
        } else if(fragment is TopicSquareFragment) {
            // The topic, article, chat-list and create-event branches below also set a name only
            // for timed events, and page views of these screens send nothing.
            if(isEvent) {
                pageName = "EVENT_SCREEN_TOPIC_LIST"
            }
        } else if(fragment is MyJoinTopicFragment) {
            if(isEvent) {
                pageName = "EVENT_SCREEN_MY_TOPIC_LIST"
            }
        } else if(fragment is PetsInfoFragment) {
            if(isEvent) {
                pageName = "EVENT_SCREEN_ARTICLE_LIST"
            }
        } else if(fragment is FeedBackFragment) {
            pageName= if (!isEvent) "SCREEN_SETTING_FEEDBACK" else "EVENT_SCREEN_SETTING_FEEDBACK"
        } else if(fragment is LikePersonFragment) {
            pageName= if (!isEvent) "SCREEN_LIKE" else "EVENT_SCREEN_LIKE"
        } else if(fragment is MatchChatListFragment) {
            if(isEvent) {
                pageName = "EVENT_SCREEN_MATCHING_CHAT_LIST"
            }
        } else if(fragment is NewOrEditEventStep1) {
            if(isEvent) {
                pageName = "EVENT_SCREEN_CREATE_EVENT_1"
            }
        } else if(fragment is NewOrEditEventStep2) {
            if(isEvent) {
                pageName = "EVENT_SCREEN_CREATE_EVENT_2"
            }
        } else if(fragment is ShopFragment) {
            pageName= if (!isEvent) "SCREEN_ESHOP" else "EVENT_SCREEN_ESHOP"
        } else if(fragment is PersonalDataDetailsFragment) {
            pageName= if (!isEvent) "SCREEN_EDIT_MY_PROFILE" else "EVENT_SCREEN_EDIT_MY_PROFILE"
        } else if(fragment is SettingFragment) {
            pageName= if (!isEvent) "SCREEN_SETTING" else "EVENT_SCREEN_SETTING"
        } else if(fragment is UpdatePhoneActivity) {
            // The vm must be an UpdatePhoneVM, or the cast throws. A true isRegister gives the
            // edit-mobile name. A false or unset value gives the bind-mobile name.
            val isBind = (fragment.vm as UpdatePhoneVM).isRegister.value == true
            pageName = if (isBind) {
                if (!isEvent) "SCREEN_SETTING_EDIT_MOBILE" else "EVENT_SCREEN_SETTING_EDIT_MOBILE"
            } else {
                if (!isEvent) "SCREEN_SETTING_BIND_MOBILE" else "EVENT_SCREEN_SETTING_BIND_MOBILE"
            }
        } else if(fragment is UpdatePwdActivity) {
            pageName= if (!isEvent) "SCREEN_SETTING_FORGET_PW" else "EVENT_SCREEN_SETTING_FORGET_PW"
        } else if(fragment is PublishSearchFragment) {
            // The type string "friend" means adding a user. Every other value, including an empty
            // one, is reported as the hashtag screen.
            val isUser = fragment.dto.typeStr == "friend"
            pageName = if (isUser) {
                if (!isEvent) "SCREEN_ADD_USER" else "EVENT_SCREEN_ADD_USER"
            } else {
                if (!isEvent) "SCREEN_HASHTAG" else "EVENT_SCREEN_HASHTAG"
            }
        } else if(fragment is VideoDetailsFragment) {
            pageName= if (!isEvent) "SCREEN_OVIDEO" else "EVENT_SCREEN_OVIDEO"
        } else if(fragment is ImagePickerFragment) {
            pageName= if (!isEvent) "SCREEN_CAMERA" else "EVENT_SCREEN_CAMERA"
        } else if(fragment is FollowsFragment) {
            // The page is the user's own when the listed pet belongs to the user or when the
            // listed user id matches the stored identity. A missing pet id is checked as an empty
            // string.
            var isSelfPage = false
            val petId =  fragment.args.id
            if (fragment.args.isPet) {
                isSelfPage =  AppProviders.prefs.userInfo.hasPet(petId?:"")
            } else {
                isSelfPage = fragment.args.id == AppProviders.prefs.userInfo.getIdentity()
            }
            // The default differs by case. On your own page any pageType other than PAGE_TYPE_FANS
            // counts as following. On someone else's page any pageType other than
            // PAGE_TYPE_FOLLOWS counts as fans.
            if(isSelfPage) {
                if(fragment.args.pageType == "PAGE_TYPE_FANS") {
                    pageName = if (!isEvent) "SCREEN_MY_FANS" else "EVENT_SCREEN_MY_FANS"
                } else {
                    pageName = if (!isEvent) "SCREEN_MY_FOLLOWING" else "EVENT_SCREEN_MY_FOLLOWING"
                }
            }else {
                if(fragment.args.pageType == "PAGE_TYPE_FOLLOWS") {
                    pageName = if (!isEvent) "SCREEN_OTHER_FOLLOWING" else "EVENT_SCREEN_OTHER_FOLLOWING"
                } else {
                    pageName = if (!isEvent) "SCREEN_OTHER_FANS" else "EVENT_SCREEN_OTHER_FANS"
                }
            }
        } else if(fragment is PersonalPageFragment) {
            // Only an otherFlag of exactly true counts as another user. A null value before
            // loading reports your own profile.
            val isOtherUser = fragment.viewModel.otherFlag.value == true
            if (isOtherUser) {
                pageName = if (!isEvent) "SCREEN_OTHER_PROFILE" else "EVENT_SCREEN_OTHER_PROFILE"
            } else {
                pageName = if (!isEvent) "SCREEN_MY_PROFILE" else "EVENT_SCREEN_MY_PROFILE"
            }
        } else if(fragment is PetsFragment) {
            // A pet not loaded yet reports the user's own pet profile.
            val isOtherPet = (fragment.viewModel as PetsVM).petInfo.value?.let { !AppProviders.prefs.userInfo.hasPet(it.id) } == true
            // The viewModel must be a PetsVM, or the cast throws before a name is chosen.
            pageName = if (isOtherPet) {
                if (!isEvent) "SCREEN_OTHER_PET_PROFILE" else "EVENT_SCREEN_OTHER_PET_PROFILE"
            } else {
                if (!isEvent) "SCREEN_MY_PET_PROFILE" else "EVENT_SCREEN_MY_PET_PROFILE"
            }
        }
        return pageName
    }
    /**
     * Should run after login, once the stored identity is known.
     */
    fun setStatsUser(context: Context) {
        // Binds later statistics to the stored identity.
        StatService.setUserId(context,AppProviders.prefs.userInfo.getIdentity())
    }

    fun clearStatsUser(context: Context) {
        // Passing null unbinds the user, so later statistics are no longer tied to the previous
        // identity.
        StatService.setUserId(context,null)
    }
}
