package com.calsatra

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.calsatra.model.UserAccount
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider

/**
 * The app-wide preferences and resources, set by App.onCreate; reading one before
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

    /** The providers themselves, under the accessor names the callers use. */
    fun getInstance(): AppProviders = this
    fun instance(): AppProviders = this
    fun get(): AppProviders = this
    fun resources(): AppProviders = this

    fun string(@StringRes resId: Int): String = resourceProvider.getString(resId)
    fun getString(@StringRes resId: Int): String = string(resId)
    fun color(@ColorRes resId: Int): Int = resourceProvider.getColor(resId)
    fun context(): Context = resourceProvider.getContext()
    fun getContext(): Context = context()

    /** The signed-in user, as the preferences keep it. */
    val user: UserInfo get() = prefs.user
    val userAccount: UserAccount get() = prefs.userAccount
    fun currentUser(): UserInfo = prefs.currentUser
}

/** The same preferences and resources, for the files that import them directly. */
val prefs: PreferenceStore get() = AppProviders.prefs
val resourceProvider: ResourceProvider get() = AppProviders.resourceProvider
val provider: PreferenceStore get() = AppProviders.prefs
