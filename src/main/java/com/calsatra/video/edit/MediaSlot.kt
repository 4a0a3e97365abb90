package com.calsatra.video.edit

class MediaSlot {
    var index: Int = 0
    var path: String? = null
    /**
     * A second release passes null to c_2.a, because path is already cleared.
     */
    fun release() {
        com.cgfay.filterlibrary.c.c_2.a(path)
        index = 0
        path = null
    }
}
