package com.calsatra.model

/**
 * What a web page passes along with an owoh:// link it routes: the share type, whether sharing
 * calls the points API (1) or not (0), and the id that call needs.
 */
data class RouteShareData(
    val shareType: Int,
    val isShare: Int,
    val eId: String
)
