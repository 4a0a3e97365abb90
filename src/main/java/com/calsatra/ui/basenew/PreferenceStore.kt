/*
 * Keeps the app's small persistent settings and cached objects in the MmkvStore key-value store,
 * with one property per key and no state held in the instance itself. Each getter reads its key on
 * every access and falls back to a fixed default (an empty string, a flag, or a freshly
 * constructed object) when nothing usable comes back, and each setter writes straight through.
 * Several members are extra names over one entry: the login user is also read as the account, user
 * and current user, and the warning alert, region and push switch have both property and method
 * forms. A few keys are built at call time from the identity of the account returned by
 * AppProviders.getPrefs(), so those reads depend on which user is stored at that moment.
 */
package com.calsatra.ui.basenew

import com.google.gson.Gson
import com.calsatra.AppProviders
import com.calsatra.data.owoh.notification.NotificationModel
import com.calsatra.model.DistrictData
import com.calsatra.model.SystemConfig
import com.calsatra.model.UserAccount
import com.calsatra.model.UserInfo
import com.calsatra.model.UserMatchingPetType
import com.calsatra.model.WarningAlertInfo
import com.calsatra.ui.event.GroupHistoryListModel
import com.calsatra.ui.event.PhoneState
import com.calsatra.ui.event.TimeLineCollector
import com.ralvotro.arch.binding.MmkvStore

/**
 * Holds no fields of its own, so any number of instances read and write the same stored values;
 * the companion object only supplies the key strings.
 */
class PreferenceStore {

    var macAddress: String
        get() {
            // Returns the empty string when nothing has been stored, so an unset address and one
            // saved as empty read the same.
            return MmkvStore.getString(PREFS_MAC_ADDRESS, "")
        }
        set(value) {
            MmkvStore.put(PREFS_MAC_ADDRESS, value)
        }

    var androidId: String
        get() {
            return MmkvStore.getString(PREFS_ANDROID_ID, "")
        }
        set(value) {
            MmkvStore.put(PREFS_ANDROID_ID, value)
        }

    var loginUser: UserInfo
        /**
         * The JvmName on both accessors is required: without it the property would compile to
         * getLoginUser and setLoginUser and clash with the explicit functions below.
         */
        @JvmName("loginUserValue") get() {
            // A missing entry yields a new default UserInfo rather than null, so callers reading
            // the token or ids before anything is saved get that default object instead of null.
            return MmkvStore.get("login_user", UserInfo::class.java) ?: UserInfo()
        }
        @JvmName("loginUserValue") set(value) {
            MmkvStore.put("login_user", value)
        }

    /**
     * Method forms of the property for callers that use get/set names; both go through the same
     * stored entry.
     */
    fun getLoginUser(): UserInfo = loginUser

    fun setLoginUser(user: UserInfo) {
        loginUser = user
    }

    /** Stores [user] as the signed-in user (the entry loginUser reads). */
    fun saveUserInfo(user: UserInfo) {
        // Same write as setLoginUser; either one overwrites the single stored login user.
        loginUser = user
    }

    /**
     * The signed-in account (token and ids) is the stored login user; the other names callers use
     * for it read the same entry.
     */
    val userAccount: UserAccount @JvmName("userAccountValue") get() = loginUser

    /**
     * Returns the stored login user typed as UserAccount; nothing separate is stored for the
     * account.
     */
    fun getUserAccount(): UserAccount = loginUser

    /**
     * Each of these four re-reads the stored login user on every access, so a value saved through
     * loginUser is seen at once by all of them.
     */
    val user: UserInfo get() = loginUser
    val currentUser: UserInfo get() = loginUser
    val userInfo: UserInfo get() = loginUser
    val account: UserAccount get() = loginUser
    var phoneState: PhoneState
        get() {
            // Falls back to a new PhoneState when the stored value reads as null.
            return MmkvStore.get(PREF_PHONE_STATE, PhoneState::class.java) ?: PhoneState()
        }
        set(value) {
            return MmkvStore.put(PREF_PHONE_STATE, value)
        }

    var timeLineCollector: TimeLineCollector
        get() {
            // The key is the class's simple name, so renaming TimeLineCollector changes the key
            // and data stored under the old name is no longer found.
            return MmkvStore.get(TimeLineCollector::class.java.simpleName, TimeLineCollector::class.java) ?: TimeLineCollector()
        }
        set(value) {
            return MmkvStore.put(TimeLineCollector::class.java.simpleName, value)
        }

    var notificationinfo: NotificationModel
        get() {
            return MmkvStore.get(PREF_NOTIFICATION_INFO, NotificationModel::class.java) ?: NotificationModel()
        }
        set(value) {
            MmkvStore.put(PREF_NOTIFICATION_INFO, value)
        }
    var historyData: GroupHistoryListModel?
        get() {
            // Although the property type is nullable, the getter substitutes an empty
            // GroupHistoryListModel when the read yields null, so it never returns null itself.
            return MmkvStore.get("group_history", GroupHistoryListModel::class.java) ?: GroupHistoryListModel()
        }
        set(value) {
            MmkvStore.put("group_history", Gson().toJson(value))
        }
    /** The device's push token (the FCM token, which the home page stores once Firebase hands it back). */
    var pushToken: String
        get() {
            // Empty string until a token has been saved.
            return MmkvStore.getString(PREF_PUSH_TOKEN, "")
        }
        set(value) {
            MmkvStore.put(PREF_PUSH_TOKEN, value)
        }
    var pushTokenFcm: String
        get() {
            return MmkvStore.getString(PREF_PUSH_TOKEN_FCM, "")
        }
        set(value) {
            MmkvStore.put(PREF_PUSH_TOKEN_FCM, value)
        }
    var pushTokenVivo: String
        get() {
            return MmkvStore.getString(PREF_PUSH_TOKEN_VIVO, "")
        }
        set(value) {
            MmkvStore.put(PREF_PUSH_TOKEN_VIVO, value)
        }
    /**
     * Read-only here: this class offers no setter for the Huawei key.
     */
    val pushTokenHuawei: String
        get() {
            return MmkvStore.getString(PREF_PUSH_TOKEN_HUAWEI, "")
        }
    var pushTokenXiaomi: String
        get() {
            return MmkvStore.getString(PREF_PUSH_TOKEN_XIAOMI, "")
        }
        set(value) {
            MmkvStore.put(PREF_PUSH_TOKEN_XIAOMI, value)
        }
    var pushTokenJpush: String
        get() {
            return MmkvStore.getString(PREF_PUSH_TOKEN_JPUSH, "")
        }
        set(value) {
            MmkvStore.put(PREF_PUSH_TOKEN_JPUSH, value)
        }

    /**
     * Kept as a string flag rather than a Boolean; msgMode and setMsgMode below read and write
     * this same value.
     */
    var canPush: String
        get() {
            return MmkvStore.getString(PREF_CAN_PUSH, "1")//1.能推送 0.不能
        }
        set(value) {
            MmkvStore.put(PREF_CAN_PUSH, value)
        }
    //消息提示音
    var isMsgTone: Boolean
        get() {
            // Notification sound is on by default until false is stored.
            return MmkvStore.getBoolean(SETTING_MSG_TONE, true)
        }
        set(value) {
            MmkvStore.put(SETTING_MSG_TONE, value)
        }
    //消息震动提醒
    var isMsgVibrate: Boolean
        get() {
            return MmkvStore.getBoolean(SETTING_MSG_VIBRATE, true)
        }
        set(value) {
            MmkvStore.put(SETTING_MSG_VIBRATE, value)
        }
    //是否自动播放视频
    var isAutoPlayVideo: Boolean
        get() {
            return MmkvStore.getBoolean(SETTING_IS_AUTO_PLAY_VIDEO, true)
        }
        set(value) {
            MmkvStore.put(SETTING_IS_AUTO_PLAY_VIDEO, value)
        }
    //是否wifi情况下自动加载视频
    var isWifiLoadVideo: Boolean
        get() {
            // Unlike the other video and message switches, this one defaults to off.
            return MmkvStore.getBoolean(SETTING_IS_WIFI_LOAD_VIDEO, false)
        }
        set(value) {
            MmkvStore.put(SETTING_IS_WIFI_LOAD_VIDEO, value)
        }
    var refFollowerInHomepage: Long
        get() = 0L
        set(value) {
            MmkvStore.put(REF_FOLLOWER_IN_HOMEPAGE, value)
        }

    var lang: Int
        get() {
            // 99999 is what comes back when no language has been stored; languageType() passes it
            // through unchanged.
            return MmkvStore.getInt(PREF_LANG, 99999)
        }
        set(value) {
            MmkvStore.put(PREF_LANG, value)
        }
    var region: String
        /**
         * JvmName keeps these accessors from clashing with the explicit getRegion and setRegion
         * below; with nothing stored the region reads as "international".
         */
        @JvmName("regionValue") get() {
            return MmkvStore.getString(PREF_REGION, "international")
        }
        @JvmName("regionValue") set(value) {
            MmkvStore.put(PREF_REGION, value)
        }

    /**
     * Method forms over the same PREF_REGION entry; region() further down is a third.
     */
    fun getRegion(): String = region

    fun setRegion(value: String) {
        region = value
    }
    /**
     * Only read here; its default "china" differs from region's default, so the two disagree until
     * values are stored.
     */
    val regionDownload: String
        get() {
            return MmkvStore.getString(PREF_REGION_DOWNLOAD, "china")
        }
    //首次打开app
    var isFirstOpenApp: Boolean
        get() = MmkvStore.getBoolean(PREF_IS_FIRST_OPEN_APP, true)
        set(value) = MmkvStore.put(PREF_IS_FIRST_OPEN_APP, value)

    /**
     * Same stored flag as isFirstOpenApp under a method name.
     */
    fun isFirstLaunch(): Boolean = isFirstOpenApp

    /** One-shot: when set, the next video list setup skips autoplay and clears it. */
    var isSkipToOtherPage: Boolean
        get() = MmkvStore.getBoolean(IS_SKIP_TO_OTHER_PAGE, false)
        set(value) = MmkvStore.put(IS_SKIP_TO_OTHER_PAGE, value)

    /** When a follow state last changed (millis). */
    var lastUpdateTime: Long
        get() = MmkvStore.getLong(LAST_UPDATE_TIME, 0L)
        set(value) = MmkvStore.put(LAST_UPDATE_TIME, value)

    /** The splash advert switch, on unless stored off. */
    fun advertSettings(): AdvertSettings = AdvertSettings(MmkvStore.getBoolean(PREF_ADVERT_ENABLED, true))

    /**
     * A snapshot taken when advertSettings() runs: later writes to the stored switch don't change
     * an instance already handed out.
     */
    class AdvertSettings(private val enabled: Boolean) {
        fun isAdvertEnabled(): Boolean = enabled
    }
    //首次进入首页
    var isHomepageFirstEnter: Boolean
        get() = MmkvStore.getBoolean(PREF_HOMEPAGE_FIRST_ENTER, true)
        set(value) = MmkvStore.put(PREF_HOMEPAGE_FIRST_ENTER, value)
    //视频详情首次进入
    var isVideoDetailFirstEnter: Boolean
        get() = MmkvStore.getBoolean(VIDEO_DETAIL_FIRST_ENTER, true)
        set(value) = MmkvStore.put(VIDEO_DETAIL_FIRST_ENTER, value)
    //发布首次进入
    var isPublishFirstEnter: Boolean
        get() = MmkvStore.getBoolean(PUBLISH_FIRST_ENTER, true)
        set(value) = MmkvStore.put(PUBLISH_FIRST_ENTER, value)
    //编辑活动首次进入
    var isEditEventEnter: Boolean
        get() = MmkvStore.getBoolean(EIDT_EVENT_ENTER, true)
        set(value) = MmkvStore.put(EIDT_EVENT_ENTER, value)
    //消息首次进入
    var isMessageFirstEnter: Boolean
        get() = MmkvStore.getBoolean(MESSAGE_FIRST_ENTER, true)
        set(value) = MmkvStore.put(MESSAGE_FIRST_ENTER, value)
    //我的宠物
    var setPetFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(PET_FIRST_ENTER, value)
    //编辑宠物
    var setEditPetFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(EDIT_PET_FIRST_ENTER, value)
    //我的提醒
    var setReminderFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(REMINDER_FIRST_ENTER, value)
    //编辑我的提醒
    var setEditReminderFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(EDIT_REMINDER_FIRST_ENTER, value)
    //个人中心
    var setPersonalFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(PERSONAL_FIRST_ENTER, value)
    //编辑个人中心
    var setEditPersonalFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(EDIT_PERSONAL_FIRST_ENTER, value)

    //系统配置
    var systemConfig: SystemConfig
        /**
         * Falls back to a new SystemConfig when the stored object reads as null; the JvmName
         * avoids a clash with getSystemConfig below.
         */
        @JvmName("systemConfigValue") get() = MmkvStore.get(PREF_SYSTEM_CONFIG, SystemConfig::class.java) ?: SystemConfig()
        @JvmName("systemConfigValue") set(value) {
            MmkvStore.put(PREF_SYSTEM_CONFIG, value)
        }

    /**
     * Returns the same stored entry as appConfig() further down.
     */
    fun getSystemConfig(): SystemConfig = systemConfig
    //首次进入设置页面
    var setSettingFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(SETTING_FIRST_ENTER, value)

    //首次进入账号与安全
    var setAccountSettingFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(ACCOUNT_SETTING_FIRST_ENTER, value)

    //首次进入手机绑定
    var setPhoneSettingFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(PHONE_SETTING_FIRST_ENTER, value)
    //首次进入匹配首页
    var setMatchingFirstEnter: Boolean
        get() = false
        set(value) = MmkvStore.put(MATCHING_FIRST_ENTER, value)
    /**
     * Empty string when no token has been stored; its key is written inline rather than taken from
     * the companion constants.
     */
    var wechatLoginToken: String
        get() = MmkvStore.getString("WECHAT_LOGIN_TOKEN", "")
        set(value) = MmkvStore.put("WECHAT_LOGIN_TOKEN", value)

    /**
     * A null read becomes a new WarningAlertInfo; warningAlert, getWarningAlert and versionInfo
     * all come back to this entry.
     */
    var warningAlertInfo: WarningAlertInfo
        get() = MmkvStore.get(PREFS_WARNING_ALERT, WarningAlertInfo::class.java) ?: WarningAlertInfo()
        set(value) {
            MmkvStore.put(PREFS_WARNING_ALERT, value)
        }

    /** Another name of warningAlertInfo: the same stored entry. */
    var warningAlert: WarningAlertInfo
        /**
         * JvmName avoids a clash with getWarningAlert; reads and writes delegate to
         * warningAlertInfo, so both names share PREFS_WARNING_ALERT.
         */
        @JvmName("warningAlertValue") get() = warningAlertInfo
        @JvmName("warningAlertValue") set(value) {
            warningAlertInfo = value
        }

    fun getWarningAlert(): WarningAlertInfo = warningAlertInfo
    /**
     * The key is the account's getIdentity() text followed by a fixed suffix, e.g. identity 42
     * gives 42Save_User_Active_Date; it is rebuilt on every access, so a different stored account
     * reads a different date.
     */
    var saveUserActiveDate: String
        get() = MmkvStore.getString("${AppProviders.getPrefs().getUserAccount().getIdentity()}Save_User_Active_Date", "")
        set(value) = MmkvStore.put("${AppProviders.getPrefs().getUserAccount().getIdentity()}Save_User_Active_Date", value)

    /** The day this account last reported itself active (saveUserActiveDate). */
    fun getLastActiveDate(): String = saveUserActiveDate


    var saveUserMatchingType: UserMatchingPetType
        get() {
            // Same per-account key scheme as saveUserActiveDate but with the suffix constant:
            // identity "42" reads 42SAVE_USER_MATCHING_TYPE, and a null read becomes a new
            // UserMatchingPetType.
            return MmkvStore.get(AppProviders.getPrefs().getUserAccount().getIdentity() + SAVE_USER_MATCHING_TYPE, UserMatchingPetType::class.java)
                    ?: UserMatchingPetType()
        }
        set(value) {
            MmkvStore.put(AppProviders.getPrefs().getUserAccount().getIdentity() + SAVE_USER_MATCHING_TYPE, value)
        }

    /**
     * Defaults to true per account, so each new identity reads as a first login until false is
     * stored under its own key.
     */
    var saveUserFirstLogin: Boolean
        get() = MmkvStore.getBoolean(AppProviders.getPrefs().getUserAccount().getIdentity() + SAVE_USER_FIRST_LOGIN, true)
        set(value) = MmkvStore.put(AppProviders.getPrefs().getUserAccount().getIdentity() + SAVE_USER_FIRST_LOGIN, value)


    //搜索历史数据
    var searchHistoryData: String
        get() = MmkvStore.getString(SEARCH_HISTORY_DATA, "")
        set(value) = MmkvStore.put(SEARCH_HISTORY_DATA, value)


    //选择的城市数据
    var chooseCityData: DistrictData
        get() = MmkvStore.get(CHOOSE_CITY_DATA, DistrictData::class.java) ?: DistrictData()
        set(value) = MmkvStore.put(CHOOSE_CITY_DATA, value)

    //选择城市历史记录
    var chooseCityHistoryData: String
        get() = MmkvStore.getString(CHOOSE_CITY_HISTORY_DATA, "")
        set(value) = MmkvStore.put(CHOOSE_CITY_HISTORY_DATA, Gson().toJson(value))

    /*
     * The stored settings under the names the legacy screens read them by (they reach this store
     * as AppData.getInstance() or App2.session()).
     */
    fun region(): String = region
    /**
     * Each legacy name reads the same entry as the property it returns; none stores anything
     * separately.
     */
    fun user(): UserInfo = loginUser
    fun appConfig(): SystemConfig = systemConfig
    fun versionInfo(): WarningAlertInfo = warningAlertInfo
    fun languageType(): Int = lang
    /** The group history the region switch clears. */
    fun setGroupListener(history: GroupHistoryListModel?) {
        // Writes through historyData's setter, so the same serialization applies as for a direct
        // assignment.
        historyData = history
    }
    /** Push allowed ("1") or not ("0"). */
    fun msgMode(): String = canPush
    /**
     * Writes canPush; pass "1" or "0" to match the values its getter's comment lists.
     */
    fun setMsgMode(mode: String) {
        canPush = mode
    }
    /**
     * soundOn/vibrateOn read and write the same keys as isMsgTone and isMsgVibrate, so both
     * default to true.
     */
    fun soundOn(): Boolean = isMsgTone
    fun setSoundOn(on: Boolean) {
        isMsgTone = on
    }
    fun vibrateOn(): Boolean = isMsgVibrate
    fun setVibrateOn(on: Boolean) {
        isMsgVibrate = on
    }

    /**
     * Key names for MmkvStore; changing any string leaves the value already stored under the old
     * one unreachable, and the case varies, with some keys stored in lowercase.
     */
    companion object {
        private const val IS_SKIP_TO_OTHER_PAGE: String = "IS_SKIP_TO_OTHER_PAGE"
        private const val LAST_UPDATE_TIME: String = "LAST_UPDATE_TIME"
        private const val PREFS_MAC_ADDRESS: String = "PREFS_MAC_ADDRESS"
        private const val PREFS_ANDROID_ID: String = "PREFS_ANDROID_ID"
        private const val PREF_CAN_PUSH: String = "PREF_CAN_PUSH"
        private const val PREF_PUSH_TOKEN: String = "PREF_PUSH_TOKEN"
        private const val PREF_PUSH_TOKEN_FCM: String = "PREF_PUSH_TOKEN_FCM"           //与firebase建立以后获得的id
        private const val PREF_PUSH_TOKEN_JPUSH: String = "PREF_PUSH_TOKEN_JPUSH"           //极光推送
        private const val PREF_PUSH_TOKEN_VIVO: String = "PREF_PUSH_TOKEN_VIVO"
        private const val PREF_PUSH_TOKEN_HUAWEI: String = "PREF_PUSH_TOKEN_HUAWEI"
        private const val PREF_PUSH_TOKEN_XIAOMI: String = "PREF_PUSH_TOKEN_XIAOMI"
        private const val SETTING_IS_WIFI_LOAD_VIDEO: String = "SETTING_IS_WIFI_LOAD_VIDEO"    //是否wifi下自动加载视频
        private const val SETTING_IS_AUTO_PLAY_VIDEO: String = "setting_is_auto_play_video"    //是否自动播放视频
        private const val SETTING_MSG_TONE: String = "setting_msg_tone"                        //消息提示音
        private const val SETTING_MSG_VIBRATE: String = "setting_msg_vibrate"                  //消息震动
        private const val PREF_LANG: String = "PREF_LANG"                                      //语言
        private const val PREF_REGION: String = "PREF_REGION"                                  //地区
        private const val PREF_REGION_DOWNLOAD: String = "PREF_REGION_DOWNLOAD"
        private const val PREF_IS_FIRST_OPEN_APP: String = "PREF_IS_FIRST_OPEN_APP"
        private const val PREF_ADVERT_ENABLED: String = "PREF_ADVERT_ENABLED"
        private const val PREF_SYSTEM_CONFIG: String = "PREF_SYSTEM_CONFIG"
        private const val PREF_HOMEPAGE_FIRST_ENTER: String = "PREF_HOMEPAGE_FIRST_ENTER" //首页首次进入
        private const val VIDEO_DETAIL_FIRST_ENTER: String = "VIDEO_DETAIL_FIRST_ENTER"  //视频详情首次进入
        private const val PUBLISH_FIRST_ENTER: String = "PUBLISH_FIRST_ENTER"  //发布首次进入
        private const val EIDT_EVENT_ENTER: String = "EIDT_EVENT_ENTER"  //编辑活动首次进入
        private const val MESSAGE_FIRST_ENTER: String = "MESSAGE_FIRST_ENTER"  //消息首次进入
        private const val PET_FIRST_ENTER: String = "PET_FIRST_ENTER"  //我的宠物
        private const val EDIT_PET_FIRST_ENTER: String = "EDIT_PET_FIRST_ENTER"  //编辑我的宠物
        private const val REMINDER_FIRST_ENTER: String = "REMINDER_FIRST_ENTER"  //我的提醒
        private const val EDIT_REMINDER_FIRST_ENTER: String = "EDIT_REMINDER_FIRST_ENTER"  //编辑提醒
        private const val PERSONAL_FIRST_ENTER: String = "PERSONAL_FIRST_ENTER"  //个人中心
        private const val EDIT_PERSONAL_FIRST_ENTER: String = "EDIT_PERSONAL_FIRST_ENTER"  //编辑个人中心
        private const val SETTING_FIRST_ENTER: String = "SETTING_FIRST_ENTER"  //设置
        private const val ACCOUNT_SETTING_FIRST_ENTER: String = "ACCOUNT_SETTING_FIRST_ENTER"  //账号与安全
        private const val PHONE_SETTING_FIRST_ENTER: String = "PHONE_SETTING_FIRST_ENTER"  //绑定手机号
        private const val MATCHING_FIRST_ENTER: String = "MATCHING_FIRST_ENTER"  //首次进入匹配
        /**
         * The stored key is PHONE_STATE, without the PREF_ prefix the constant's name carries.
         */
        private const val PREF_PHONE_STATE: String = "PHONE_STATE"
        private const val PREFS_WARNING_ALERT = "PREFS_WARNING_ALERT"  //警告提示


        //选择城市
        private const val CHOOSE_CITY_HISTORY_DATA = "CHOOSE_CITY_HISTORY_DATA"
        //选择城市数据
        private const val CHOOSE_CITY_DATA = "CHOOSE_CITY_DATA"
        //搜索数据
        private const val SEARCH_HISTORY_DATA = "SEARCH_HISTORY_DATA"
        //用户匹配全局数据
        private const val SAVE_USER_MATCHING_TYPE = "SAVE_USER_MATCHING_TYPE"
        //用户是否第一次登陆
        private const val SAVE_USER_FIRST_LOGIN = "SAVE_USER_FIRST_LOGIN"

        private const val REF_FOLLOWER_IN_HOMEPAGE = "REF_FOLLOWER_IN_HOMEPAGE"
        private const val PREF_NOTIFICATION_INFO = "PREF_NOTIFICATION_INFO"
    }

}
