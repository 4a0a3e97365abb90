/*
 * Holds the application instance and a list of activities in companion fields, so any code can
 * reach a Context without being passed one. onCreate stores the instance first and then
 * initialises MmkvStore, so neither is usable before it runs.
 */
package com.ralvotro.arch

import android.app.Activity
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.ralvotro.arch.binding.MmkvStore

open class App : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MmkvStore.init(this)

    }

    companion object {

        private lateinit var instance: Context

        val context: Context
            get() {
                return App.instance
            }


        private val activities = mutableListOf<Activity>()

        fun addActivity(activity: Activity) {
            activities.add(activity)
        }

        val activityList: List<Activity>
            get() = activities

        /**
         * Falls back to the application context when no activity has been added yet.
         */
        val currentContext
            get() =
                if (activities.isEmpty()) {
                   context
                } else {
                    activities.last()
                }

        fun finishActivity(activity: Activity) {
            activity.finish()
            activities.remove(activity)
        }


    }


}
