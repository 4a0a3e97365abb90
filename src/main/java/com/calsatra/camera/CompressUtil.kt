/*
 * Compresses one image with Luban into the camera temp folder and reports the outcome through a
 * CompressCallback. The nested listener adapts Luban's callbacks and turns a null result file into
 * an error with no throwable, so callers only handle a path or a failure.
 */
package com.calsatra.camera

import android.content.Context
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CompressUtil(private val context: Context) {

    /**
     * 压缩图片
     * @param path 原图路径
     * @param callback 压缩回调
     */
    fun compress(path: String, callback: CompressCallback?) {
        Luban.with(context)
            .load(path)
            .ignoreBy(100)
            .setTargetDir(CameraPaths.getTempDir())
            .setCompressListener(CompressListener(callback))
            .launch()
    }

    private class CompressListener(private val callback: CompressCallback?) : OnCompressListener {
        override fun onStart() {}

        override fun onSuccess(file: File?) {
            if (file == null) {
                callback?.onError(null)
            } else {
                callback?.onSuccess(file.path)
            }
        }

        override fun onError(e: Throwable?) {
            callback?.onError(e)
        }
    }
}
