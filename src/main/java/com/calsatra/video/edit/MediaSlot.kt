package com.calsatra.video.edit

class MediaSlot {
    var index: Int = 0
    var path: String? = null
    /**
     * A second release passes null to FileUtils.deleteFile, because path is already cleared.
     */
    fun release() {
        com.cgfay.filterlibrary.utils.FileUtils.deleteFile(path)
        index = 0
        path = null
    }
}
