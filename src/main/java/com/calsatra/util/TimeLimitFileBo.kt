package com.calsatra.util

// The default limit is one week in milliseconds.
data class TimeLimitFileBo(val saveTime: Long = System.currentTimeMillis(), val limitTime: Long = 604800000L, val objStr: String = "")
