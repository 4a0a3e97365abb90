/*
 * Compresses one image with the Luban library into a target directory and forwards the result to a
 * CompressListener through an adapter.
 */
package com.calsatra.owohim.util

import android.content.Context
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * 压缩图片
 */
class CompressUtil(private val context: Context) {

    fun compress(path: String, listener: CompressListener?, targetDir: String) {
        // ignoreBy(100) tells Luban to skip files below 100 KB.
        Luban.with(context)
            .load(path)
            .ignoreBy(100)
            .setTargetDir(targetDir)
            .setCompressListener(LubanListenerAdapter(listener))
            .launch()
    }

    private class LubanListenerAdapter(private val listener: CompressListener?) : OnCompressListener {
        override fun onStart() {

        }

        override fun onSuccess(file: File?) {
            // A null file is reported as an error with no cause; a null listener drops every
            // result.
            if (file == null) {
                listener?.onError(null)
            } else {
                listener?.onSuccess(file.path)
            }
        }

        override fun onError(e: Throwable?) {
            listener?.onError(e)
        }

    }
}
