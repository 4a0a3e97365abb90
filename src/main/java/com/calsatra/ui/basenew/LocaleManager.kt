/*
 * Keeps the app language as a stored integer (1 traditional Chinese, 2 simplified Chinese, 3
 * English) and applies the matching Locale to contexts and resources. wrapContext reads that
 * setting, and applyLocale writes it back, sets the default Locale and updates the application
 * resources. From API 24 it returns a new configuration context; on older versions it updates the
 * given context's resources in place and returns that same context. getLocaleTag and
 * getLanguageCode turn the same setting into string codes and fall back to the traditional Chinese
 * values.
 */
package com.calsatra.ui.basenew

import android.content.Context
import com.calsatra.AppProviders
import java.util.Locale

object LocaleManager {

    /** The object itself, for callers that reach it through an instance. */
    @JvmStatic
    val instance: LocaleManager get() = this

    fun wrapContext(base: Context): Context {
        // An unset or unknown setting uses the context's current locale. For example, a French
        // device locale is applied as it is but stored as 3, so the next call takes the English
        // branch.
        val locale = when (getLanguageSetting()) {
            1 -> Locale.TRADITIONAL_CHINESE
            2 -> Locale.SIMPLIFIED_CHINESE
            3 -> Locale.ENGLISH
            else -> getCurrentLocale(base)
        }
        return applyLocale(base, locale)
    }

    fun getLanguageSetting(): Int = AppProviders.getPrefs().lang

    /** applyLocale under the name the legacy language screen calls it by. */
    fun setAppLocale(context: Context, locale: Locale): Context = applyLocale(context, locale)

    fun applyLocale(context: Context, locale: Locale): Context {
        // Store the language setting; anything not Chinese counts as English
        val prefs = AppProviders.getPrefs()
        // Simplified is tested before traditional, so "zh_CN" maps to 2 and "zh_TW" maps to 1.
        // Both the English test and the fallback give 3.
        val compositeValue = when {
            isSimplifiedLocale(locale) -> 2
            isTraditionalLocale(locale) -> 1
            isEnglishLocale(locale) -> 3
            else -> 3
        }
        prefs.lang = compositeValue

        Locale.setDefault(locale)
        // Both branches update the application-level resources first, so that strings read through
        // the application context follow the new locale as well.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            updateAppLocale(context, locale)
            createConfigContext(context, locale)
        } else {
            updateAppLocale(context, locale)
            updateResourcesConfig(context, locale)
        }
    }

    fun getLocaleTag(): String {
        return when (getLanguageSetting()) {
            1 -> "zh-HK"
            2 -> "zh-CN"
            3 -> "en-US"
            else -> "zh-HK"
        }
    }

    fun getLanguageCode(): String = when (AppProviders.getPrefs().lang) {
        1 -> "tc"
        2 -> "sc"
        3 -> "en"
        else -> "tc"
    }

    private fun createConfigContext(context: Context, locale: Locale): Context {
        val config = context.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }

    private fun updateResourcesConfig(context: Context, locale: Locale): Context {
        val resources = context.resources
        val config = resources.configuration
        config.locale = locale
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale)
        }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }

    private fun updateAppLocale(context: Context, locale: Locale) {
        val res = context.applicationContext.resources
        val config = res.configuration
        Locale.setDefault(locale)
        config.locale = locale
        @Suppress("DEPRECATION")
        context.applicationContext.resources.updateConfiguration(
            config,
            context.applicationContext.resources.displayMetrics
        )
    }

    private fun getCurrentLocale(context: Context): Locale {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }

    private fun isSimplifiedLocale(locale: Locale): Boolean {
        // Locale.toString gives forms such as "zh_CN_#Hans", which becomes "zh_cn_#hans" here.
        // That contains "hans" after the "zh_" prefix, so it counts as simplified.
        val tag = locale.toString().lowercase(Locale.getDefault())
        return (tag.startsWith("zh_") && tag.contains("hans")) || tag == "zh_cn" || tag == "zh_sg"
    }

    private fun isTraditionalLocale(locale: Locale): Boolean {
        val tag = locale.toString().lowercase(Locale.getDefault())
        return (tag.startsWith("zh_") && tag.contains("hant")) || tag == "zh_hk" || tag == "zh_tw" || tag == "zh_mo"
    }

    private fun isEnglishLocale(locale: Locale): Boolean {
        return locale.language == Locale.ENGLISH.language
    }
}
