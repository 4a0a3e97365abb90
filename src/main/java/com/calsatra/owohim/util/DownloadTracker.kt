/*
 * Keeps one shared map from file name to a non-blank marker, so callers can check, mark and clear
 * downloads by name; the instance is created lazily under a lock.
 */
package com.calsatra.owohim.util

/**
 * 记录正在下载的文件
 */
class DownloadTracker {

    private val downloads = mutableMapOf<String, String>()

    companion object {
        @Volatile
        private var instance: DownloadTracker? = null

        fun getInstance(): DownloadTracker {
            return instance ?: synchronized(this) {
                instance ?: DownloadTracker().also {
                    instance = it
                }
            }
        }
    }

    fun isDownloading(fileName: String): Boolean {
        return downloads[fileName]?.isNotBlank() == true
    }

    fun markDownloading(fileName: String) {
        // Marking a name that is already tracked changes nothing.
        if (!isDownloading(fileName)) {
            downloads[fileName] = "DOWNLOADING_FILE"
        }
    }

    fun removeDownload(fileName: String) {
        downloads.remove(fileName)
    }
}
