/*
 * Process-wide holder of the application context that resolves string and color resources, created
 * once through double-checked locking.
 */
package com.calsatra.ui.basenew

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceProvider(context: Context) {
    companion object {
        @Volatile
        private var instance: ResourceProvider? = null

        /** Same as get: the one ResourceProvider, made from the first context given. */
        fun create(context: Context): ResourceProvider = get(context)

        /**
         * The volatile field and the second null check inside the lock keep concurrent first calls
         * from building two instances. Contexts passed after the first are ignored.
         */
        fun get(context: Context): ResourceProvider {
            return instance ?: synchronized(this) {
                instance ?: ResourceProvider(context).also { instance = it }
            }
        }
    }

    private val appContext by lazy {
        context.applicationContext
    }

    fun getContext(): Context {
        return appContext
    }

    fun getString(@StringRes resId: Int): String {
        return getContext().getString(resId)
    }

    fun getColor(@ColorRes resId: Int): Int {
        // ContextCompat keeps this call working below API 23.
        return ContextCompat.getColor(getContext(), resId)
    }

}
