package com.calsatra.model

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.annotations.SerializedName
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.util.AuthPrompt
import com.ralvotro.arch.binding.TextSerializable

/**
 * Class to store user authentication information.
 */
open class UserAccount(
    @SerializedName("token")
    var token: String? = "",

    @SerializedName("userID")
    var userId: String? = "",

    @SerializedName("id")
    var accountId: String? = "",

    @SerializedName("profilePicture")
    var profilePicture: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("level")
    var level: Int = 0,

    @SerializedName("currentExp")
    var currentExp: Int = 0,

    @SerializedName("levelUpExp")
    var levelUpExp: Int = 0,

    @SerializedName("region")
    var region: String = "china",

    @SerializedName("method")
    var method: String = "",

    @SerializedName("isDefaultName")
    var isDefaultName: Boolean = true,

    @SerializedName("cloth")
    var cloth: ClothesItem? = ClothesItem(),

    @SerializedName("achNickname")
    var achNickname: AchNickName? = AchNickName(),

    @SerializedName("lastLat")
    var lastLat: Float? = 0.0f,

    @SerializedName("lastLong")
    var lastLong: Float? = 0.0f,

    @SerializedName("isFirstLogin")
    var isFirstLogin: Boolean = false,

    @SerializedName("isActivatedPassword")
    var isActivatedPassword: Boolean = false,

    @SerializedName("isActivatedPhone")
    var isActivatedPhone: Boolean? = false
) : BaseResponse(), TextSerializable {

    /**
     * Updates this account from a UserInfo object.
     */
    fun updateFrom(userInfo: UserInfo) {
        // Null token and ids become "", so getIdentity and isLoggedIn see empty strings, not null.
        // The location and activation flags are not copied and keep their current values.
        this.token = userInfo.token ?: ""
        this.userId = userInfo.userId ?: ""
        this.accountId = userInfo.accountId ?: ""
        this.profilePicture = userInfo.profilePicture
        this.name = userInfo.name
        this.level = userInfo.level
        this.currentExp = userInfo.currentExp
        this.levelUpExp = userInfo.levelUpExp
        this.region = userInfo.region
        this.method = userInfo.method
        this.isDefaultName = userInfo.isDefaultName
        this.cloth = userInfo.cloth
        this.achNickname = userInfo.achNickname
    }

    /**
     * Gets unique identifier for the user.
     */
    /** The account's id as the screens read it: the same value as getIdentity(). */
    val id: String get() = getIdentity()

    fun getIdentity(): String = if ((userId ?: "").isEmpty()) accountId ?: "" else userId ?: ""

    override fun equals(other: Any?): Boolean {
        // Equality rests on identity alone and holds when the other object is a UserAccount or a UserInfo.
        if (other is UserAccount) return other.getIdentity() == getIdentity()
        return other != null && other is UserInfo && other.getIdentity() == getIdentity()
    }

    /**
     * Hashes identity only, in step with equals.
     */
    override fun hashCode(): Int = getIdentity().hashCode()

    /**
     * Checks if user is logged in.
     */
    fun isLoggedIn(): Boolean {
        // Both checks are needed. For example, a restored account with a userId but an empty token
        // counts as logged out. Identity falls back to accountId when userId is empty.
        return getIdentity().isNotEmpty() && !token.isNullOrEmpty()
    }

    /**
     * Checks if this account belongs to current user.
     */
    fun isCurrentUser(): Boolean = getIdentity() == AppProviders.prefs.user.getIdentity()

    /**
     * Executes the provided callback only if user is logged in, otherwise shows the message and a login prompt.
     */
    fun checkLoginBeforeAction(
        message: Int = R.string.user_not_login,
        callback: () -> Unit
    ) {
        // The callback runs synchronously and only when logged in. Otherwise it is never called.
        if (isLoggedIn()) {
            callback()
        } else {
            // message is a string resource id, defaulting to R.string.user_not_login.
            ToastUtils.showLong(message)
            AuthPrompt.showAuthDialog()
        }
    }

    /**
     * Converts this UserAccount to a UserInfo object.
     */
    fun toUserInfo(): UserInfo = with(UserInfo()) {
        // Copies the same fields as updateFrom. lastLat, lastLong, isFirstLogin and the activation
        // flags keep UserInfo's defaults.
        token = this@UserAccount.token ?: ""
        userId = this@UserAccount.userId ?: ""
        accountId = this@UserAccount.accountId ?: ""
        profilePicture = this@UserAccount.profilePicture
        name = this@UserAccount.name
        isDefaultName = this@UserAccount.isDefaultName
        level = this@UserAccount.level
        currentExp = this@UserAccount.currentExp
        levelUpExp = this@UserAccount.levelUpExp
        region = this@UserAccount.region
        method = this@UserAccount.method
        cloth = this@UserAccount.cloth
        achNickname = this@UserAccount.achNickname
        this
    }
}
