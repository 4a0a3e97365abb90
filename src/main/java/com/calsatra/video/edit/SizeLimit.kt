/*
 * Four size bound constants that carry no values, only identity and order.
 */
package com.calsatra.video.edit

enum class SizeLimit {
    Min,
    Max,
    Larger,
    Lower
}
