/*
 * Gives every model a toJson that serializes the whole object through one shared Gson, formatting
 * dates as yyyy-MM-dd HH:mm:ss.
 */
package com.calsatra.api

import com.google.gson.GsonBuilder

/**
 * 一般用于基础model项目的Gson序列化等
 *
 */
open class GsonModel {
    companion object {
        private val gson =
            GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
    }

    open fun toJson(): String {
        return gson.toJson(this)
    }
}
