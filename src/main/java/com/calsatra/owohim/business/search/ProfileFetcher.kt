/*
 * Starts a profile lookup for a list of ids; results come back only through the listener, via a
 * ProfileFetchCallback.
 */
package com.calsatra.owohim.business.search

import com.calsatra.owohim.event.ImConfigHelper
import com.tencent.imsdk.TIMUserProfile

object ProfileFetcher {
    interface ProfileLoadListener {
        fun onProfilesLoaded(profiles: List<TIMUserProfile>)
    }

    fun fetchProfiles(idList: List<String>, listener: ProfileLoadListener) {

        ImConfigHelper.getUserProfiles(idList, ProfileFetchCallback(listener))
    }
}
