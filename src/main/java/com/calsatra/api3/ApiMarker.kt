package com.calsatra.api3

/**
 * 空的标记接口
 */
interface ApiMarker
