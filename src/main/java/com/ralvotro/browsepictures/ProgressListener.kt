/*
 * Callback receiving a URL, a done flag, a percentage, bytes read and content length.
 */
package com.ralvotro.browsepictures

interface ProgressListener {
    fun onProgress(url: String, done: Boolean, percent: Int, bytesRead: Long, contentLength: Long)
}
