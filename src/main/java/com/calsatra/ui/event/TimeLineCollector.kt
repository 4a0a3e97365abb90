/*
 * Gson-serializable holder for two timing markers, a stored API string and a Long timestamp
 * defaulting to 0, written out through toJson.
 */
package com.calsatra.ui.event

import com.google.gson.Gson
import com.ralvotro.arch.binding.TextSerializable

data class TimeLineCollector(
    var lastReqRedApi:String = "", // 上一次请求关注的小红点的 API
    var lastPopChangeLocation:Long = 0 // 上一次弹出改变定位的时间
):TextSerializable{
    override fun toJson(): String {
        return Gson().toJson(this)
    }
}
