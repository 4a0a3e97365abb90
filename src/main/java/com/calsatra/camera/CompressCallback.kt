package com.calsatra.camera

/**
 * 压缩回调接口
 */
interface CompressCallback {

    /**
     * 压缩成功回调
     */
    fun onSuccess(path: String)

    /**
     * 压缩失败回调
     */
    fun onError(e: Throwable?)
}
