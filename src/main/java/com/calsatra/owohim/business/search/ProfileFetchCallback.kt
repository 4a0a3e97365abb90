/*
 * Adapts the SDK profile-list callback to ProfileFetcher's listener: profiles go straight to the
 * listener, while a failure only shows a long toast and never reaches the listener.
 */
package com.calsatra.owohim.business.search

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.owohim.UserProfileListCallback
import com.tencent.imsdk.TIMUserProfile

class ProfileFetchCallback(
    private val listener: ProfileFetcher.ProfileLoadListener
) : UserProfileListCallback {

    override fun onError(code: Int, desc: String) {
        ToastUtils.showLong(App.appContext.getString(R.string.failed_to_get))
    }

    override fun onProfiles(result: List<TIMUserProfile>) {
        listener.onProfilesLoaded(result)
    }
}
