package com.calsatra.util

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.calsatra.api3.CommonApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * What an update check reports back (the legacy settings screen's version row).
 */
interface UpdateCallback {
    fun onChecking()
    fun onCheckFailed()
    fun onNoUpdate()
}

/**
 * The legacy settings screen's update check: asks the server for the newest version (GET
 * /check-version, the request the settings page makes). A failed check reports onCheckFailed, the
 * status "allow" onNoUpdate, and any other status opens the download dialog over [activity], as the
 * settings page does. The server's status decides whether the update is forced, so [force] and the
 * china-region [url] (the dialog reads its own download address) change nothing here.
 */
class UpdateChecker(private val activity: Activity, private val callback: UpdateCallback) : KoinComponent {

    private val commonApi: CommonApi by inject()

    fun checkUpdate(force: Boolean, url: String? = null) {
        callback.onChecking()
        commonApi.checkVersion(AppUtils.getAppVersionName(), "android")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val info = response.data
                when {
                    response.status != "success" || info == null || info.status.isEmpty() -> callback.onCheckFailed()
                    info.status == "allow" -> callback.onNoUpdate()
                    else -> DownloadDialog().apply {
                        setVersionInfo(info)
                        setSkipWarning(true)
                    }.show(activity)
                }
            }, { callback.onCheckFailed() })
    }
}
