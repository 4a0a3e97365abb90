package com.calsatra.media.video.compress

import com.vincent.videocompressor.VideoCompress

/**
 * Compresses a picked or recorded video to [VideoCompressor.compress]'s destination before it is
 * uploaded or sent, reporting start, progress (0-100), finish or error on the main thread.
 */
object VideoCompressor {

    interface VideoCompressListener {
        fun onStart()

        fun onFinish()

        fun onError()

        fun onProgress(percent: Float)
    }

    fun compress(srcPath: String, destPath: String, listener: VideoCompressListener) {
        VideoCompress.compressVideoLow(srcPath, destPath, object : VideoCompress.CompressListener {
            override fun onStart() = listener.onStart()

            override fun onSuccess() = listener.onFinish()

            override fun onFail() = listener.onError()

            override fun onProgress(percent: Float) = listener.onProgress(percent)
        })
    }
}
