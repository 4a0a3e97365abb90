/*
 * Runs the IM session for the app's logged-in user: startup configuration, login with a stored
 * signature, logout and profile sync. initialize writes the server URLs and app id into MmkvStore
 * and tracks foreground state under is_background before it starts the SDK. saveUserPrefs and
 * refreshUserInfo copy the login user's id, token, name and picture into MmkvStore, and
 * loginWithSig reads the im_user_sig key to log in. A successful login enables offline push, may
 * start keep-alive services and pushes the avatar and nickname; every SDK result is only logged.
 */
package com.calsatra.ui.im

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.calsatra.AppProviders
import com.calsatra.model.UserInfo
import com.calsatra.owohim.ActionCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.util.ServerConfig
import com.calsatra.util.utilskeepalive.service.KeepLiveService
import com.calsatra.util.utilskeepalive.service.MyJobService
import com.calsatra.util.utilskeepalive.service.OnLineService
import com.ralvotro.arch.binding.MmkvStore

class ImSessionManager {

    fun initialize(context: Context) {
        // Runs before initSdk and setupUserConfig so the stored URLs and app id are already in
        // place when those calls run.
        initConfig()
        ImConfigHelper.enableOfflinePushListener(context)
        // Remember whether the app is currently in the background
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                MmkvStore.put("is_background", false)
            }

            override fun onBackground(activity: Activity?) {
                MmkvStore.put("is_background", true)
            }

        })

        ImConfigHelper.initSdk()
        ImConfigHelper.setupUserConfig(context)
    }

    fun saveUserPrefs(prefs: PreferenceStore) {
        saveUserConfig(prefs)
    }

    fun loginWithSig(context: Context, prefs: PreferenceStore) {
        // A blank or missing signature skips the login entirely and logs nothing; when a signature
        // is present, it is read a second time for the call.
        if (!MmkvStore.getString("im_user_sig", "").isBlank()) {
            loginIm(
                context,
                prefs.getLoginUser(),
                MmkvStore.getString("im_user_sig", "")
            )
        }
    }

    /**
     * user.userId is the IM user id, the same value saveUserConfig stores as im_user_id.
     */
    private fun loginIm(context: Context, user: UserInfo, sig: String?) {
        // A null id or signature is sent as an empty string instead of skipping the call.
        ImConfigHelper.login(
            user.userId ?: "",
            sig ?: "",
            object : ActionCallback {
                override fun onSuccess() {
                    ImConfigHelper.setOfflinePush(context.applicationContext)
                    // Keep-alive services are started only after a successful login, never from
                    // initialize.
                    startKeepAliveServices(context)
                    // The profile picture and name are pushed to the IM profile, matching the
                    // keys written in saveUserConfig.
                    setProfileImage(user.profilePicture)
                    setNickname(user.name)
                }

                // A failed login is only logged; there is no retry and the caller is not told.
                override fun onError(code: Int, desc: String) {
                    Log.d("owoh_debug_tag", "errmsg: $desc")
                }
            })
    }

    fun logout() {
        ImConfigHelper.logout(object : ActionCallback {
            override fun onSuccess() {
                Log.d("owoh_debug_tag", "logout success")
            }

            override fun onError(code: Int, desc: String) {
                Log.d("owoh_debug_tag", "logout fail")
            }

        })
    }

    fun refreshUserInfo(prefs: PreferenceStore) {
        // Refreshes the MmkvStore copy first, then pushes the name and picture to the IM profile
        // as two separate requests.
        saveUserConfig(prefs)
        setNickname(prefs.getLoginUser().name)
        setProfileImage(prefs.getLoginUser().profilePicture)
    }

    fun setProfileImage(imageUrl: String?) {
        // A null URL is skipped without a log entry, but an empty string is still sent to the SDK.
        if (imageUrl != null) {
            ImConfigHelper.modifyAvatar(imageUrl,
                object : ActionCallback {
                    override fun onSuccess() {
                        Log.d("owoh_debug_tag", "set profile img success")
                    }

                    override fun onError(code: Int, desc: String) {
                        Log.d("owoh_debug_tag", "profile img errmsg: $desc")
                    }
                }
            )
        }
    }

    fun setNickname(nickName: String?) {
        // Follows the same null rule as setProfileImage: only a null nickname is skipped.
        if (nickName != null) {
            ImConfigHelper.modifyNickname(nickName,
                object : ActionCallback {
                    override fun onSuccess() {
                        Log.d("owoh_debug_tag", "set nickname success")
                    }

                    override fun onError(code: Int, desc: String) {
                        Log.d("owoh_debug_tag", "nickname errmsg: $desc")
                    }
                }
            )
        }
    }

    private fun initConfig() {
        MmkvStore.put("owoh_base_url", ServerConfig.getApiBaseUrl())
        MmkvStore.put("im_base_url", ServerConfig.getUtilApiUrl())
        // The app id is stored as an Int under im_sdk_app_id.
        MmkvStore.put("im_sdk_app_id", ServerConfig.getImAppId().toInt())
    }

    private fun saveUserConfig(prefs: PreferenceStore) {
        // Only the token comes from the prefs argument; the other fields come from
        // AppProviders.prefs. A null token or id is stored as "".
        MmkvStore.put("im_user_id", AppProviders.prefs.getLoginUser().userId ?: "")
        // This is the only field that is read from the prefs argument rather than from
        // AppProviders.prefs.
        MmkvStore.put("im_user_token", prefs.getLoginUser().token ?: "")
        MmkvStore.put("im_self_nickname", AppProviders.prefs.getLoginUser().name)
        MmkvStore.put("img_self_head_img", AppProviders.prefs.getLoginUser().profilePicture)
    }

    /**
     * ==============================保活=========================================
     */

    private fun startKeepAliveServices(context: Context) {
        // Services start only below API 24; on API 24 and above this method does nothing.
        // MyJobService also needs API 21, so API 19 starts two services and API 22 starts three.
        if (Build.VERSION.SDK_INT < 24) {
            context.startService(Intent(context, OnLineService::class.java))
            context.startService(Intent(context, KeepLiveService::class.java))
            if (Build.VERSION.SDK_INT >= 21) {
                context.startService(
                    Intent(context, MyJobService::class.java)
                )
            }
        }
    }
}
