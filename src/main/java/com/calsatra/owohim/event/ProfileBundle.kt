package com.calsatra.owohim.event

import com.calsatra.model.FollowersItem
import com.calsatra.model.Pet
import com.calsatra.model.PostData
import com.calsatra.model.UserInfo

/**
 * Read-only from outside: every property's setter is private to this class.
 */
class ProfileBundle {
    var primaryProfile: FollowersItem? = null
        private set
    var secondaryProfile: FollowersItem? = null
        private set
    var groupInfo: PostData? = null
        private set
    var petInfo: UserInfo? = null
        private set
    var userProfile: Pet? = null
        private set
}
