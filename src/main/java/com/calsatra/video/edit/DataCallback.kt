/*
 * Callback pairing a no-argument onStart with byte array deliveries through onData.
 */
package com.calsatra.video.edit

interface DataCallback {
    fun onStart()
    fun onData(data: ByteArray)
}
