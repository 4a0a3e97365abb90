/*
 * Wraps a context so its resources use a chosen locale, and holds the language ids and preference
 * key that BaseFragmentActivity maps to locales.
 */
package com.ralvotro.libbase.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class MyContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        val simplifiedChineseId = 1
        val englishId = 3
        val traditionalChineseId = 2
        val languageKey = "language"

        /**
         * The configuration taken from the resources is changed in place. On API 24+ the
         * process-wide default locale list is also replaced, on API 19 to 23 only the
         * configuration's locale changes, and below 19 the context is wrapped unchanged.
         */
        fun wrapContext(context: Context, newLocale: Locale): ContextWrapper {

            var context = context
            val res = context.resources
            val configuration = res.configuration

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                configuration.setLocale(newLocale)
                context = context.createConfigurationContext(configuration)
            }

            return ContextWrapper(context)
        }
    }
}
