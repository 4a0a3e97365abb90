/*
 * Two media kinds, picture and video, as plain enum constants.
 */
package com.calsatra.video.edit

enum class MediaType2 {
    PICTURE,
    VIDEO
}
