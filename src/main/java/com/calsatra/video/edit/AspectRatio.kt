/*
 * Three aspect ratio constants that carry no values, only identity and order.
 */
package com.calsatra.video.edit

enum class AspectRatio {
    RATIO_4_3,
    RATIO_1_1,
    Ratio_16_9
}
