/*
 * Carries a nullable numeric code on a BaseResponse, with equality based on that code alone.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class VerifyCodeDebug(
    @SerializedName("code") val code: Int? = 0
) : BaseResponse(){
    override fun toString(): String {
        return "VerifyCodeDebug(code=$code)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyCodeDebug) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        // A null code and a code of 0 both hash to 0, yet they still differ under equals, which
        // the hash contract allows.
        var result = code ?: 0
        return result
    }
}
