package com.calsatra.ui.community.post

import com.calsatra.AppProviders

/**
 * The signed-in user's following count after a follow reply: one more on "Followed", one less
 * otherwise (pets and users are counted apart), stored back with the user.
 */
internal object FollowCount {
    fun update(isPet: Boolean, followed: Boolean) {
        val user = AppProviders.prefs.userInfo
        val delta = if (followed) 1 else -1
        if (isPet) user.followingPet += delta else user.followingUser += delta
        AppProviders.prefs.saveUserInfo(user)
    }
}
