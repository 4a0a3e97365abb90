/*
 * Serializable holder pairing an optional path with a Long time; toString prints both quoted
 * inside braces.
 */
package com.calsatra.video

import java.io.Serializable

class VideoEditInfo(var path: String? = null, var time: Long = 0) : Serializable {

    override fun toString(): String {
        return "VideoEditInfo{" +
                "path='" + path + '\''.toString() +
                ", time='" + time + '\''.toString() +
                '}'.toString()
    }
}
