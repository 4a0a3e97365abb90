/*
 * Looks up IM profiles for a list of user ids and reports their nicknames joined by "、".
 * resolveNicknames passes the ids to ImConfigHelper with a NicknameFetchListener holding a new
 * builder, the target id and the caller's callback. On profiles the listener fills the builder,
 * picks out the target's nickname and hands everything on; on error it only logs, and the callback
 * is never called.
 */
package com.calsatra.owohim.event

import android.util.Log
import com.calsatra.owohim.UserProfileListCallback
import com.tencent.imsdk.TIMUserProfile

/**
 * Resolves user nicknames from IM profiles.
 */
object NicknameResolver {

    /** Fetches user profiles from IM and delivers them via [NicknameCallback]. */
    fun resolveNicknames(
        userList: List<String>,
        targetId: String?,
        listener: NicknameCallback
    ) {
        val sb = StringBuilder()
        val name = targetId
        ImConfigHelper.getUserProfiles(userList, NicknameFetchListener(sb, name, listener))
    }

    // ── Callbacks and listeners ─────────────────────────────────────────────────

    fun interface NicknameCallback {
        fun onNicknamesResolved(
            nicknames: StringBuilder,
            count: Int,
            targetName: String?,
            profiles: MutableList<out TIMUserProfile>?
        )
    }

    /** Holds all state needed to build the "Name1、Name2、..." string. */
    private class NicknameFetchListener(
        private val sb: StringBuilder,
        private val targetId: String?,
        private val listener: NicknameCallback
    ) : UserProfileListCallback {
        override fun onError(code: Int, desc: String) {
            Log.e("im_tecent", "$code    $desc")
        }

        override fun onProfiles(profiles: List<TIMUserProfile>) {
            var targetName: String? = null
            for (index in profiles.indices) {
                // The separator follows every name but the last: A, B, C gives A、B、C, while an
                // empty list leaves the builder empty with count 0 and targetName null.
                if (index == profiles.size - 1) {
                    sb.append(profiles[index].nickName)
                } else {
                    sb.append(profiles[index].nickName + "、")
                }
                // When several profiles match targetId, the last match's nickname wins.
                if (profiles[index].identifier == targetId) {
                    targetName = profiles[index].nickName
                }
            }
            listener.onNicknamesResolved(sb, profiles.size, targetName, ArrayList(profiles))
        }
    }
}
