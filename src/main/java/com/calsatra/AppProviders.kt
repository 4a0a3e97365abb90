package com.calsatra

import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider

/**
 * Reads App fields on first use and caches them; reading before App.onCreate throws.
 */
private val prefsLazy = lazy { App.prefs }
val prefs: PreferenceStore by prefsLazy

private val resourceLazy = lazy { App.resourceProvider }
val resourceProvider: ResourceProvider by resourceLazy

private val appLazy = lazy { App.instance }
