package com.calsatra.util.common

import android.content.Context

/** A string resource formatted with its arguments, in the form the legacy search screen calls it. */
object ResUtils {
    fun format(resId: Int, context: Context, vararg args: Any?): String = context.getString(resId, *args)
}
