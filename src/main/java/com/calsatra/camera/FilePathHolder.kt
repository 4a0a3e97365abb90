/*
 * A Serializable wrapper that carries a single file path.
 */
package com.calsatra.camera

import java.io.Serializable

/**
 * 文件路径持有类
 */
class FilePathHolder(private val filePath: String) : Serializable {

    fun getFilePath(): String {
        return filePath
    }
}
