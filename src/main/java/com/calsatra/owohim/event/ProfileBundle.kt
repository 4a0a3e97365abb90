package com.calsatra.owohim.event

import com.calsatra.model.FollowersItem
import com.calsatra.model.Pet
import com.calsatra.model.PostData
import com.calsatra.model.UserInfo

/**
 * A follow state that changed, carried by whichever of these the poster has; the others stay null.
 * Read-only once posted.
 */
class ProfileBundle(
    val primaryProfile: FollowersItem? = null,
    val secondaryProfile: FollowersItem? = null,
    val groupInfo: PostData? = null,
    val petInfo: UserInfo? = null,
    val userProfile: Pet? = null
)
