package com.calsatra

import android.app.Application
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider

/**
 * The app-wide preferences, resources and application, set by App.onCreate; reading one before
 * then throws.
 */
object AppProviders {
    @get:JvmName("prefsValue")
    lateinit var prefs: PreferenceStore
    fun getPrefs(): PreferenceStore = prefs
    fun prefs(): PreferenceStore = prefs

    @get:JvmName("resourceProviderValue")
    lateinit var resourceProvider: ResourceProvider
    fun getResourceProvider(): ResourceProvider = resourceProvider
    fun resourceProvider(): ResourceProvider = resourceProvider
    fun stringProvider(): ResourceProvider = resourceProvider
    val resources: ResourceProvider @JvmName("resourcesValue") get() = resourceProvider

    @get:JvmName("instanceValue")
    lateinit var instance: Application
    fun getInstance(): Application = instance
    fun instance(): Application = instance

    fun get(): AppProviders = this
    fun resources(): AppProviders = this
    fun string(@StringRes resId: Int): String = resourceProvider.getString(resId)
    fun color(@ColorRes resId: Int): Int = resourceProvider.getColor(resId)
    fun context(): Context = resourceProvider.getContext()
}
