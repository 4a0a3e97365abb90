/*
 * Receives a compressed image's path, or an error that may be null.
 */
package com.calsatra.owohim.util

interface CompressListener {
    fun onSuccess(path: String)
    fun onError(e: Throwable?)
}
