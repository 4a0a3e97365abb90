/*
 * A generic ToastState that carries either a list or a single value of type T with its API tag,
 * refresh and load-finished flags, and three spare slots for each primitive type, all zero, empty
 * or false by default.
 */
package com.calsatra.api2

import com.calsatra.ui.ToastState

data class AnyListResult<T>(
    var isRefresh : Boolean = true,
    var resultList : List<T>? = null,
    var resultT : T? = null,
    var apiTag: String? = "",
    val loadFinish: Boolean = false,
    var int1 : Int = 0,
    var int2 : Int = 0,
    var int3 : Int = 0,
    var str1 : String = "",
    var str2 : String = "",
    var str3 : String = "",
    var boolean1 : Boolean = false,
    var boolean2 : Boolean = false,
    var boolean3 : Boolean = false,
    var float1 : Float = 0f,
    var float2 : Float = 0f,
    var float3 : Float = 0f,
    var long1 : Long = 0,
    var long2 : Long = 0,
    var long3 : Long = 0
) : ToastState()
