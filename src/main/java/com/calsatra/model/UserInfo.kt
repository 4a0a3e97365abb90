/*
 * UserInfo holds a user's profile as Gson reads it from JSON, extending UserAccount, which
 * supplies the token, ids, name, level and experience fields. Getters derive display text:
 * CountFormatter turns counters into labels, and resource strings stand in for a blank district,
 * phone or email. mergeFrom and updateInfo change this instance in place and then save it through
 * AppProviders.prefs().saveUserInfo, so the stored copy tracks each call. clear saves a fresh
 * default UserInfo without touching this object.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.util.CountFormatter

/**
 * Several defaults act as "unset" markers that mergeFrom checks, such as areaCode -1 and a null
 * credit. The gender default "M" makes isMale true until a gender arrives.
 */
data class UserInfo(
    @SerializedName("userType") var userType: String? = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("email") var email: String? = "",
    @SerializedName("phone") var phone: String? = "",
    @SerializedName("createdDate") var createdDate: String? = "",
    @SerializedName("profilePictureToken") var profilePictureToken: String? = "",
    @SerializedName("banner") var banner: String? = "",
    @SerializedName("bannerToken") var bannerToken: String? = "",
    @SerializedName("about") var about: String? = "",
    @SerializedName("gender") var gender: String? = "M",
    @SerializedName("dateOfBirth") var dateOfBirth: String? = "",
    @SerializedName("districtID") var districtID: String? = "",
    @SerializedName("districtName") var districtName: String? = "",
    @SerializedName("personalStatus") var personalStatus: String? = "",
    @SerializedName("facebookName") var facebookName: String? = "",
    @SerializedName("wechatName") var wechatName: String? = "",
    @SerializedName("areaCode") var areaCode: Int = -1,
    @SerializedName("credit") var credit: Int? = 0,
    @SerializedName("follower") var follower: Int = 0,
    @SerializedName("followingPet") var followingPet: Int = 0,
    @SerializedName("followingUser") var followingUser: Int = 0,
    @SerializedName("imageCount") var imageCount: Int = 0,
    @SerializedName("isActivatedEmail") var isActivatedEmail: Boolean? = false,
    @SerializedName("isFacebookAccount") var isFacebookAccount: Boolean? = false,
    @SerializedName("isFollowed") var isFollowed: Boolean = false,
    @SerializedName("isFollowedYou") var isFollowedYou: Boolean = false,
    @SerializedName("isMutualFollowing") var isMutualFollowing: Boolean = false,
    @SerializedName("isAboutInputted") var isAboutInputted: Boolean = false,
    @SerializedName("isEmailValid") var isEmailValid: Boolean = false,
    @SerializedName("pets") var pets: List<Pet> = emptyList()
) : UserAccount() {

    val isMale get() = gender == "M"

    val followerText: String get() = CountFormatter.formatCount(follower)

    // The following count sums both kinds of follow, so followingPet 3 and followingUser 4 are
    // formatted as 7.
    val followingText: String get() = CountFormatter.formatCount(followingPet + followingUser)

    val imageCountText: String get() = CountFormatter.formatCount(imageCount)

    val displayDistrictName: String?
        get() {
            // A null or empty district name shows the blank placeholder string; any other value is
            // returned unchanged.
            return if (districtName.isNullOrEmpty()) {
                AppProviders.resources().string(R.string.user_profile_blank)
            } else {
                districtName
            }
        }

    // Walks the whole list with no early exit and is true if any pet id matches; an empty list
    // gives false.
    fun hasPet(id: String): Boolean {
        var has = false
        pets.forEachIndexed { _, it ->
            if (it.id == id) {
                has = true
            }
        }
        return has
    }


    //have wechat
    fun hasWechatName() = wechatName?.isNotEmpty() ?: false

    val maskedPhone: String
        get() {
            if (phone.isNullOrBlank()) return AppProviders.resources().string(R.string.not_bind)

            // Indices 3 to 6 become four asterisks, so "12345678901" shows as "123****8901". A
            // non-blank phone shorter than 7 characters makes replaceRange throw
            // IndexOutOfBoundsException.
            return (phone ?: "").replaceRange(3, 7, "****").toString()
        }

    val displayEmail: String
        get() {
            return when {
                email.isNullOrBlank() -> {
                    AppProviders.resources().string(R.string.not_bind)
                }
                // A valid email is shown bare; otherwise the unverified suffix is appended to the
                // address.
                isEmailValid -> email ?: ""
                else -> (email ?: "") + AppProviders.resources().string(R.string.unverified)
            }
        }

    // Only the stored profile is reset; this in-memory instance keeps its current values.
    fun clear() {
        AppProviders.prefs().saveUserInfo(UserInfo())
    }

    fun logout() = clear()

    // Strings are copied only when other's value is non-null and non-empty, and counters only when
    // >= 0, so an incomplete response cannot blank existing data. A null other returns this
    // unchanged and skips the save.
    fun mergeFrom(other: UserInfo?): UserInfo {
        if (other == null) return this

        if (!other.token.isNullOrEmpty()) {
            token = other.token
        }

        if (!other.userId.isNullOrEmpty()) {
            userId = other.userId
        }

        if (!other.accountId.isNullOrEmpty()) {
            accountId = other.accountId
        }

        if (!other.profilePicture.isNullOrEmpty()) {
            profilePicture = other.profilePicture
        }

        if (!other.name.isNullOrEmpty()) {
            name = other.name
        }

        if (!other.region.isNullOrEmpty()) {
            region = other.region
        }

        if (!other.method.isNullOrEmpty()) {
            method = other.method
        }

        if (!other.userType.isNullOrEmpty()) {
            userType = other.userType
        }

        if (other.type.isNotEmpty()) {
            type = other.type
        }

        if (!other.email.isNullOrEmpty()) {
            email = other.email
        }

        if (!other.phone.isNullOrEmpty()) {
            phone = other.phone
        }

        if (!other.createdDate.isNullOrEmpty()) {
            createdDate = other.createdDate
        }

        if (!other.profilePictureToken.isNullOrEmpty()) {
            profilePictureToken = other.profilePictureToken
        }

        if (!other.banner.isNullOrEmpty()) {
            banner = other.banner
        }

        if (!other.bannerToken.isNullOrEmpty()) {
            bannerToken = other.bannerToken
        }

        // Unlike its neighbours, about is copied even when null or empty, so it can be cleared.
        about = other.about

        if (!other.gender.isNullOrEmpty()) {
            gender = other.gender
        }

        if (!other.dateOfBirth.isNullOrEmpty()) {
            dateOfBirth = other.dateOfBirth
        }

        if (!other.districtID.isNullOrEmpty()) {
            districtID = other.districtID
        }

        if (!other.districtName.isNullOrEmpty()) {
            districtName = other.districtName
        }

        if (!other.personalStatus.isNullOrEmpty()) {
            personalStatus = other.personalStatus
        }

        if (!other.facebookName.isNullOrEmpty()) {
            facebookName = other.facebookName
        }

        if (!other.wechatName.isNullOrEmpty()) {
            wechatName = other.wechatName
        }

        // Level and experience come from UserAccount; negative values are treated as absent and
        // skipped.
        if (other.level >= 0) {
            level = other.level
        }

        if (other.currentExp >= 0) {
            currentExp = other.currentExp
        }

        if (other.levelUpExp >= 0) {
            levelUpExp = other.levelUpExp
        }

        // -1 is the areaCode default and means "not supplied", while 0 is still copied.
        if (other.areaCode != -1) {
            areaCode = other.areaCode
        }

        // A null credit is read as -1 and skipped, while a credit of 0 is copied.
        if ((other.credit ?: -1) >= 0) {
            credit = other.credit
        }

        if (other.follower >= 0) {
            follower = other.follower
        }

        if (other.followingPet >= 0) {
            followingPet = other.followingPet
        }

        if (other.followingUser >= 0) {
            followingUser = other.followingUser
        }

        if (other.imageCount >= 0) {
            imageCount = other.imageCount
        }

        // isDefaultName is copied only when false, so a merge can clear this flag but never set
        // it.
        if (!other.isDefaultName) {
            isDefaultName = other.isDefaultName
        }

        // These nullable flags are copied only when exactly true, so a merge can switch them on
        // but never off.
        if (other.isActivatedEmail == true) {
            isActivatedEmail = other.isActivatedEmail
        }

        if (other.isActivatedPhone == true) {
            isActivatedPhone = other.isActivatedPhone
        }

        if (other.isFacebookAccount == true) {
            isFacebookAccount = other.isFacebookAccount
        }

        // isFollowed likewise only moves to true here; updating it to false needs another path.
        if (other.isFollowed) {
            isFollowed = other.isFollowed
        }

        // These three flags are copied as they are and can turn false.
        isMutualFollowing = other.isMutualFollowing
        isAboutInputted = other.isAboutInputted
        isEmailValid = other.isEmailValid

        // cloth and achNickname are overwritten even when other's values are empty.
        cloth = other.cloth
        achNickname = other.achNickname

        // The pet list is replaced whole, so an empty list from other empties it.
        pets = other.pets

        // The save comes after every assignment, so the stored profile includes the whole merge.
        AppProviders.prefs().saveUserInfo(this)
        return this
    }

    // A null argument leaves its field alone, but an empty string or empty list still overwrites
    // it. The result is saved and this is returned for chaining.
    fun updateInfo(
            pets: List<Pet>? = null,
            email: String? = null,
            phone: String? = null,
            followingUser: Int? = null,
            followingPet: Int? = null
    ): UserInfo {
        if (pets != null) {
            this.pets = pets
        }

        if (email != null) {
            this.email = email
        }

        if (phone != null) {
            this.phone = phone
        }

        if (followingUser != null) {
            this.followingUser = followingUser
        }

        if (followingPet != null) {
            this.followingPet = followingPet
        }

        AppProviders.prefs().saveUserInfo(this)
        return this
    }
}
