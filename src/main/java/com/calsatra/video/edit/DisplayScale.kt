/*
 * Three ways of fitting content into a view; FilterRenderer fixes CENTER_CROP.
 */
package com.calsatra.video.edit

enum class DisplayScale {
    CENTER_INSIDE,
    CENTER_CROP,
    FIT_XY
}
