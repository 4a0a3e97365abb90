/*
 * Receives IM SDK user profiles or an error; NicknameResolver's listener implements it.
 */
package com.calsatra.owohim

import com.tencent.imsdk.TIMUserProfile

interface UserProfileListCallback {
  fun onProfiles(profiles: List<TIMUserProfile>)
  fun onError(code: Int, desc: String)
}
