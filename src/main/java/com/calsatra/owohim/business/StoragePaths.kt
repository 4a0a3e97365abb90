package com.calsatra.owohim.business

import com.blankj.utilcode.util.o

/**
 * Each getter rebuilds its path on every access instead of caching it.
 */
object StoragePaths {
    val pictureDir: String
        get() = o.b() + "/SampleappPicture/"

    val shareDir: String
        get() = pictureDir + "/share/"

    val downloadDir: String
        get() = o.b() + "/Download/"
}
