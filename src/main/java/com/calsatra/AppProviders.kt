package com.calsatra

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider

/**
 * Reads App fields on each use; reading before App.onCreate throws.
 */
object AppProviders {
    val prefs: PreferenceStore @JvmName("prefsValue") get() = App.prefs
    fun getPrefs(): PreferenceStore = prefs
    fun prefs(): PreferenceStore = prefs

    val resourceProvider: ResourceProvider @JvmName("resourceProviderValue") get() = App.resourceProvider
    fun getResourceProvider(): ResourceProvider = resourceProvider
    fun resourceProvider(): ResourceProvider = resourceProvider
    fun stringProvider(): ResourceProvider = resourceProvider
    val resources: ResourceProvider @JvmName("resourcesValue") get() = resourceProvider

    val instance: App @JvmName("instanceValue") get() = App.instance
    fun getInstance(): App = instance
    fun instance(): App = instance

    fun get(): AppProviders = this
    fun resources(): AppProviders = this
    fun string(@StringRes resId: Int): String = resourceProvider.getString(resId)
    fun color(@ColorRes resId: Int): Int = resourceProvider.getColor(resId)
    fun context(): Context = resourceProvider.getContext()
}
