package com.calsatra

import com.calsatra.ui.basenew.PreferenceStore

/** The app's stored settings, under the name the push receivers and the city and feed screens use. */
object AppConfig {
    fun settings(): PreferenceStore = AppProviders.prefs
    fun getInstance(): PreferenceStore = AppProviders.prefs
}
