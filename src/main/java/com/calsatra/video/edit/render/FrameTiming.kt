package com.calsatra.video.edit.render

class FrameTiming {
    private val unit = 1L
    /**
     * With unit 1 this is 1000 ms, and maxDurationMs is twice that, 2000 ms.
     */
    private val frameDurationMs = 1000 * unit
    private val maxDurationMs = 2 * frameDurationMs
    private var frameCount = 0
    private var speed = 0f
    private var lastTime: Long = 0

}
