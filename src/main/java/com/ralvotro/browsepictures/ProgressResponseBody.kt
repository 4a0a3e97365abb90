/*
 * Wraps an OkHttp response body so that each read through source() is counted. When the running
 * total changes, the count is posted to the listener on the main thread. Content type and length
 * come from the wrapped body, and only the source is replaced, buffered once at construction. Near
 * the end of the stream, a body of unknown length reports its own total as the length.
 */
package com.ralvotro.browsepictures

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody(private val url: String, private val listener: ProgressResponseBody.DownloadProgressListener?, responseBody: ResponseBody) : ResponseBody() {

    private val responseBody: ResponseBody
    private val bufferedSource: BufferedSource

    init {
        this.responseBody = responseBody
        bufferedSource = Okio.buffer(wrapSource(responseBody.source()))
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        return bufferedSource
    }

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {

            var bytesRead: Long = 0L
            var lastReported: Long = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // End of stream returns -1, which must not be added to the total.
                bytesRead += if (read == -1L) 0L else read

                // Reads that add no bytes post nothing, except the end-of-stream read of a body of
                // unknown length, which posts the total as the length.
                if (listener != null && (lastReported != bytesRead || read == -1L && contentLength() < 0)) {
                    lastReported = bytesRead
                    val length = if (read == -1L) bytesRead else contentLength()
                    // The runnable reads bytesRead when it runs, so it reports the total at that
                    // moment, while length is fixed at post time.
                    mainHandler.post { listener?.onDownloadProgress(url, bytesRead, length) }
                }
                return read
            }
        }
    }

    interface DownloadProgressListener {
        fun onDownloadProgress(url: String, bytesRead: Long, contentLength: Long)
    }

    companion object {

        /**
         * One Handler on the main Looper is shared by every body instance.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
