/*
 * Keeps App.context pointing at the activity most recently created, started or resumed, using the
 * activity's parent when it has one. It clears App.context only when that same activity is
 * destroyed; pause, stop and save-state events leave it unchanged.
 */
package com.calsatra

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity?) {
        // A null activity stores null.
        App.context = if (activity?.parent != null) activity?.parent else activity
    }

    override fun onActivityStarted(activity: Activity?) {
        App.context = if (activity?.parent != null) activity?.parent else activity
    }

    override fun onActivityDestroyed(activity: Activity?) {
        // The identity check means a stored parent stays put when one of its child activities is
        // destroyed.
        if (App.context === activity) App.context = null
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        App.context = if (activity?.parent != null) activity?.parent else activity
    }

    override fun onActivityPaused(activity: Activity?) {
    }
}
