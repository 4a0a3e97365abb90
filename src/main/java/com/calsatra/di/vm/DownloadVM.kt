/*
 * Turns a VersionInfo into the texts and flags an update dialog binds to: the changelog as the
 * message, the two button labels, whether the ignore button shows, and whether the stored region
 * is "china". A "warning" status lets the user ignore the update. A "force-update" status hides
 * that option and uses a different label. Any other status only sets isChina and leaves the other
 * values as they were.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.VersionInfo
import com.calsatra.api3.CommonApi
import com.calsatra.util.rx.SchedulerProvider

class DownloadVM(private val generalService: CommonApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    override val tag = "DownloadVM"

    private val title = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val ignoreLabel = MutableLiveData<String>()
    val updateLabel = MutableLiveData<String>()
    val showIgnore = MutableLiveData<Boolean>()
    val isChina = MutableLiveData<Boolean>()

    fun applyDownloadInfo(downloadInfo: VersionInfo) {
        val info = downloadInfo
        isChina.value = "china" == AppProviders.prefs.region
        when (info.status) {
            "warning" -> {
                message.value = downloadInfo.changelog
                ignoreLabel.value = App.instance.getString(R.string.common_ignore)
                updateLabel.value = App.instance.getString(R.string.alert_update_now)
                showIgnore.value = true
            }
            "force-update" -> {
                message.value = downloadInfo.changelog
                ignoreLabel.value = App.instance.getString(R.string.version_check_force_no)
                updateLabel.value = App.instance.getString(R.string.alert_update_now)
                showIgnore.value = false
            }
        }
    }
}
