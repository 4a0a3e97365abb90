package com.calsatra.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 一般用户定义后端返回的 status && msg 属性
 */
open class BaseResponse : GsonModel(), Serializable {
    @SerializedName("status")
    var status: String = ""
        /**
         * Private setter: callers only read these, and Gson fills them by reflection.
         */
        private set

    @SerializedName("msg")
    var msg: String = ""
        private set

    /** msg under the name the legacy view models read it by. */
    val message: String get() = msg
}
