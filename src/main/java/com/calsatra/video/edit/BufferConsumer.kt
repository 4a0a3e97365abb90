/*
 * Single-method callback that receives one byte array per onBuffer call.
 */
package com.calsatra.video.edit

interface BufferConsumer {
    fun onBuffer(data: ByteArray)
}
