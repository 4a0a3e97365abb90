/*
 * Listener with four callbacks, where only onSeek carries data, a Long position.
 */
package com.calsatra.video.edit

interface ProgressListener {
    fun onStart()

    fun onSeek(position: Long)

    fun onPause()

    fun onStop()
}
