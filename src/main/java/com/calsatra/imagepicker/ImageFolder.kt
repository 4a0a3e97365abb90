/*
 * Mutable folder record with id, name, path and a nullable image list.
 */
package com.calsatra.imagepicker

class ImageFolder(var id: Int, var name: String?, var path: String?, images: ArrayList<ImageItem>?) {

    var images: ArrayList<ImageItem>? = images


}
