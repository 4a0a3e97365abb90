/*
 * Gson-mapped reply holding the server's "result" object, which falls back to an empty
 * AddViewCountData when the key is absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.AddViewCountData

data class AddViewCountResponse(@SerializedName("result") private val result: AddViewCountData = AddViewCountData()) :
    BaseResponse() {

    override fun toString(): String {
        return "AddViewCountResponse(result=$result)"
    }
}
