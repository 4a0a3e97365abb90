/*
 * Process-wide holder of the application context, used to resolve string resources.
 */
package com.calsatra.ui.base

import android.content.Context

class ResourceProvider(context: Context) {

    companion object {
        @Volatile
        private var instance:ResourceProvider? = null

        /**
         * Uses double-checked locking on the volatile field, so only the first caller's context is
         * used and later ones are ignored.
         */
        fun getOrCreate(context: Context):ResourceProvider{
            if (instance == null){
                synchronized(this){
                    if (instance == null){
                        instance = ResourceProvider(context)
                    }
                }
            }
            return instance!!
        }
    }

    val context: Context by lazy {
        context.applicationContext
    }


    fun getString2(resId: Int): String {
        return context.getString(resId)
    }

}
