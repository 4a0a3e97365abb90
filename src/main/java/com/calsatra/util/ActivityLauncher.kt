package com.calsatra.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts one of the app's older activities, handing it the caller's bundle under "bundle_tag",
 * where those screens read their arguments (intent.getBundleExtra("bundle_tag")).
 */
object ActivityLauncher {

    fun start(context: Context, cls: Class<*>, bundle: Bundle? = null) {
        context.startActivity(intentFor(context, cls, bundle))
    }

    /** With a request code the caller must be an Activity, which then gets the result. */
    fun navigate(context: Context, cls: Class<*>, bundle: Bundle? = null, requestCode: Int? = null) {
        if (requestCode != null && context is Activity) {
            context.startActivityForResult(intentFor(context, cls, bundle), requestCode)
        } else {
            start(context, cls, bundle)
        }
    }

    fun navigateTo(context: Context, cls: Class<*>, bundle: Bundle? = null) = start(context, cls, bundle)

    fun launch(context: Context, cls: Class<*>, bundle: Bundle? = null) = start(context, cls, bundle)

    private fun intentFor(context: Context, cls: Class<*>, bundle: Bundle?): Intent {
        val intent = Intent(context, cls)
        // A context that is not an activity has no task to start the screen in.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtra("bundle_tag", it) }
        return intent
    }
}
