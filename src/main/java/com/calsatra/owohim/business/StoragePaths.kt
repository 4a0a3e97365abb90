/*
 * Gives picture, share and download folder paths under external storage; each getter rebuilds its
 * string on every read instead of caching it.
 */
package com.calsatra.owohim.business

import com.blankj.utilcode.util.PathUtils

object StoragePaths {
    val pictureDir: String
        get() = PathUtils.getExternalStoragePath() + "/SampleappPicture/"

    val shareDir: String
        get() = pictureDir + "/share/"

    val downloadDir: String
        get() = PathUtils.getExternalStoragePath() + "/Download/"
}
