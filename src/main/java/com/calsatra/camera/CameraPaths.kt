/*
 * Builds camera file paths by joining strings under the external storage root: a picture folder, a
 * temp folder inside it, and temp-folder file names taken from a source file's name. Nothing here
 * creates the directories.
 */
package com.calsatra.camera

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils

object CameraPaths {
    /**
     * 获取图片保存根目录
     */
    fun getPictureDir(): String {
        return PathUtils.getExternalStoragePath() + "/OwohPicture/"
    }

    /**
     * 获取临时文件目录
     */
    fun getTempDir(): String {
        return getPictureDir() + "/temp/"
    }

    /**
     * 获取临时文件路径
     * @param path 原始文件路径
     */
    fun getTempFilePath(path: String): String {
        return getTempDir() + FileUtils.getFileName(path)
    }

    /**
     * 获取圆形图片保存路径
     */
    fun getCirclePath(): String {
        return getTempDir() + "circle.png"
    }

    /**
     * 获取擦除后的文件路径
     * @param path 原始文件路径
     */
    fun getEraseFilePath(path: String): String {
        return getTempDir() + FileUtils.getFileName(path) + "-erase.png"
    }
}
