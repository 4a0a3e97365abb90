package com.calsatra.util

import android.content.Context
import com.baidu.mobstat.StatService
import com.ralvotro.arch.binding.MmkvStore

/** Small stored values and page-duration statistics, under the name the camera, group and base screens use. */
object AnalyticsUtil2 {

    fun put(key: String, value: Any) = MmkvStore.put(key, value)

    fun get(key: String, defaultValue: Int): Int = MmkvStore.getInt(key, defaultValue)

    fun onPageStart(context: Context, page: String) = StatService.onPageStart(context, page)

    fun onPageEnd(context: Context, page: String) = StatService.onPageEnd(context, page)
}
