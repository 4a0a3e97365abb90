/*
 * Serializable record of one media file. Every field is mutable: the strings and id start null,
 * and dateAdded and size start at 0.
 */
package com.calsatra.imagepicker

import java.io.Serializable

class ImageItem : Serializable {
    
    var path: String? = null
    var name: String? = null
    var id: Int? = null
    var mimeType: String? = null
    var dateAdded: Long = 0
    var size: Long = 0
    var bucketName: String? = null
    var folderName: String? = null
    var displayName: String? = null
    var originalPath: String? = null
    var thumbnailPath: String? = null
}
